// Stand-in for the support library's FragmentActivity under its shrunk name.
package b.b.g.a;

import android.app.Activity;

public class g extends Activity {

    /** Set while a fragment starts an activity through its host. */
    public boolean i;
    private l fragments;

    public l e() {
        if (fragments == null) {
            fragments = new l(getFragmentManager());
        }
        return fragments;
    }

    /** Pops the fragment back stack first, as the support library does. */
    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
