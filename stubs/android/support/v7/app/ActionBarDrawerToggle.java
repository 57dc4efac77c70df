// Stand-in for the support library's ActionBarDrawerToggle: it follows the drawer's state and
// tells it through the action bar's home button description.
package android.support.v7.app;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /** Reaches the activity's action bar. */
    public static class Delegate {
        private final Activity activity;

        Delegate(Activity activity) {
            this.activity = activity;
        }

        /** Sets the home button's description. */
        public void setActionBarDescription(int descriptionRes) {
            activity.getActionBar().setHomeActionContentDescription(descriptionRes);
        }

        /** The theme's up indicator. */
        public Drawable getThemeUpIndicator() {
            TypedArray values = activity.obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
            Drawable indicator = values.getDrawable(0);
            values.recycle();
            return indicator;
        }
    }

    public final Delegate mActivityImpl;
    /** Whether the drawer indicator is on. */
    public boolean mDrawerIndicatorEnabled = true;
    /** The open and close descriptions. */
    public int mOpenDrawerContentDescRes;
    public int mCloseDrawerContentDescRes;

    private final DrawerLayout drawerLayout;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
        mActivityImpl = new Delegate(activity);
        this.drawerLayout = drawerLayout;
        mOpenDrawerContentDescRes = openDescription;
        mCloseDrawerContentDescRes = closeDescription;
    }

    /** The drawer opened. */
    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1.0f);
        if (mDrawerIndicatorEnabled) {
            mActivityImpl.setActionBarDescription(mCloseDrawerContentDescRes);
        }
    }

    /** The drawer closed. */
    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0.0f);
        if (mDrawerIndicatorEnabled) {
            mActivityImpl.setActionBarDescription(mOpenDrawerContentDescRes);
        }
    }

    /** The indicator's position, from 0 (closed) to 1 (open); this stand-in draws no indicator. */
    public void setPosition(float position) {
    }

    /** Syncs the indicator with the drawer's state. */
    public void syncState() {
        boolean open = drawerLayout.isDrawerOpen(drawer());
        setPosition(open ? 1.0f : 0.0f);
        if (mDrawerIndicatorEnabled) {
            mActivityImpl.setActionBarDescription(open ? mCloseDrawerContentDescRes : mOpenDrawerContentDescRes);
        }
    }

    /** Opens a closed drawer and closes an open one. */
    public void toggle() {
        View drawer = drawer();
        // Lock modes are ignored here, while the real class leaves a locked drawer as it is.
        if (drawerLayout.isDrawerOpen(drawer)) {
            drawerLayout.closeDrawer(drawer, true);
        } else {
            drawerLayout.openDrawer(drawer, true);
        }
    }

    private View drawer() {
        // Takes the last child as the drawer, while the real class finds the drawer by its start
        // gravity.
        return drawerLayout.getChildAt(drawerLayout.getChildCount() - 1);
    }
}
