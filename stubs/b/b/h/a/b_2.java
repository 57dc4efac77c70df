// Stand-in for the support library's ActionBarDrawerToggle under its shrunk name: it follows the
// drawer's state and tells it through the action bar's home button description.
package b.b.h.a;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class b_2 implements DrawerLayout.DrawerListener {

    /** Reaches the activity's action bar. */
    public static class Delegate {
        private final Activity activity;

        Delegate(Activity activity) {
            this.activity = activity;
        }

        /** Sets the home button's description. */
        public void a(int descriptionRes) {
            activity.getActionBar().setHomeActionContentDescription(descriptionRes);
        }

        /** The theme's up indicator. */
        public Drawable c() {
            TypedArray values = activity.obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
            Drawable indicator = values.getDrawable(0);
            values.recycle();
            return indicator;
        }
    }

    public final Delegate a_4;
    /** Whether the drawer indicator is on. */
    public boolean e = true;
    /** The open and close descriptions. */
    public int f;
    public int g;

    private final DrawerLayout drawerLayout;

    public b_2(Activity activity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
        a_4 = new Delegate(activity);
        this.drawerLayout = drawerLayout;
        f = openDescription;
        g = closeDescription;
    }

    /** The drawer opened. */
    @Override
    public void a(View drawerView) {
        a(1.0f);
        if (e) {
            a_4.a(g);
        }
    }

    /** The drawer closed. */
    @Override
    public void b(View drawerView) {
        a(0.0f);
        if (e) {
            a_4.a(f);
        }
    }

    /** The indicator's position, from 0 (closed) to 1 (open); this stand-in draws no indicator. */
    public void a(float position) {
    }

    /** Syncs the indicator with the drawer's state. */
    public void a() {
        boolean open = drawerLayout.d(drawer());
        a(open ? 1.0f : 0.0f);
        if (e) {
            a_4.a(open ? g : f);
        }
    }

    /** Opens a closed drawer and closes an open one. */
    public void b() {
        View drawer = drawer();
        if (drawerLayout.d(drawer)) {
            drawerLayout.a(drawer, true);
        } else {
            drawerLayout.b(drawer, true);
        }
    }

    private View drawer() {
        return drawerLayout.getChildAt(drawerLayout.getChildCount() - 1);
    }
}
