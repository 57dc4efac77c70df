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
		// The timer is never cancelled, so Intro still launches if the user leaves the splash
		// before 2000 ms.
		Timer ts = new Timer();
		ts.schedule(showSplash, delayMillis);
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

}
