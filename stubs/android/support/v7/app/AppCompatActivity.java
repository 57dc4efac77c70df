// Stand-in for the support library's AppCompatActivity: its action bar lives in a Toolbar above
// the content.
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

public class AppCompatActivity extends FragmentActivity {

    private LinearLayout root;

    /** The action bar, made on the first call, before the content if need be. */
    public ActionBar getSupportActionBar() {
        if (root == null) {
            root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            Toolbar toolbar = new Toolbar(this);
            root.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            super.setContentView(root);
            setActionBar(toolbar);
        }
        // Returns the framework ActionBar, not the support library's own ActionBar class.
        return getActionBar();
    }

    /** Puts the layout below the action bar. */
    @Override
    public void setContentView(int layoutResID) {
        getSupportActionBar();
        while (root.getChildCount() > 1) {
            root.removeViewAt(1);
        }
        getLayoutInflater().inflate(layoutResID, root);
    }
}
