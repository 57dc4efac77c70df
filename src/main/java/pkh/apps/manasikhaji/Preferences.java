package pkh.apps.manasikhaji;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * Settings screen. Its values live in the default shared preferences, apart from the trail that
 * the topic list keeps (and clears) in its own file.
 */
public class Preferences extends PreferenceActivity {

	/**
	 * The key of the transition switch in the default shared preferences.
	 */
	public static final String KEY_TRANSITION = "transisi";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

	public static boolean isTransitionEnabled(Context context) {
		// Defaults to true, so transitions stay on until the user turns them off.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_TRANSITION, true);
	}

}
