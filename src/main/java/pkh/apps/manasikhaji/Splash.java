package pkh.apps.manasikhaji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity {

	/**
	 * Milliseconds before Intro starts.
	 */
	public long delayMillis = 2000;

	/**
	 * Runs the splash task; cancelled when the splash is destroyed.
	 */
	public Timer timer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		
		// splash screen selama 2 detik
		TimerTask showSplash = new TimerTask() {
			@Override
			public void run() {
				
				Splash.this.finish();
				Intent mainIntent = new Intent().setClass(Splash.this, Intro.class);
				startActivity(mainIntent);
			}
		};
		// The timer is cancelled in onDestroy, so a splash that is left or rotated before
		// 2000 ms starts no Intro of its own.
		timer = new Timer();
		timer.schedule(showSplash, delayMillis);
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

}
