/*
 * Opens KajianUtama and finishes itself at once, so it is not kept on the back stack.
 */
package pkh.apps.manasikhaji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Intro extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// buka layar utama
		startActivity(new Intent(this, KajianUtama.class));
		finish();
	}

}
