// Stand-in for the support library's AppCompatActivity under its shrunk name: its action bar lives
// in a Toolbar above the content.
package b.b.h.a;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

public class j extends b.b.g.a.g {

    private LinearLayout root;
    private a actionBar;

    /** The action bar, made on the first call, before the content if need be. */
    public a i() {
        if (actionBar == null) {
            root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            Toolbar toolbar = new Toolbar(this);
            root.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            super.setContentView(root);
            setActionBar(toolbar);
            actionBar = new a(getActionBar());
        }
        return actionBar;
    }

    /** Puts the layout below the action bar. */
    @Override
    public void setContentView(int layoutResID) {
        i();
        while (root.getChildCount() > 1) {
            root.removeViewAt(1);
        }
        getLayoutInflater().inflate(layoutResID, root);
    }
}
