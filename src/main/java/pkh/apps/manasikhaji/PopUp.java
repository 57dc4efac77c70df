/*
 * Shows the about layout as an activity with no title over a transparent window, sliding in with
 * the push-right animations; tutupJendela, a click handler, finishes it.
 */
package pkh.apps.manasikhaji;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class PopUp extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		this.setContentView(R.layout.about);

	}

	public void tutupJendela(View v) {
		this.finish();
	}
	
}
