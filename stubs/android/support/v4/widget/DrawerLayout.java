// Stand-in for the support library's DrawerLayout: the first child is the content, the others are
// drawers, hidden until opened; listeners hear of each change of state.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        /** The drawer opened. */
        void onDrawerOpened(View drawerView);

        /** The drawer closed. */
        void onDrawerClosed(View drawerView);
    }

    /** Whether drawers cast their shadow by elevation instead of by mShadowStart. */
    public static boolean SET_DRAWER_SHADOW_FROM_ELEVATION;

    /** The shadow drawn beside an open drawer. */
    public Drawable mShadowStart;
    public List<DrawerListener> mListeners;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (getChildCount() > 1) {
            child.setVisibility(GONE);
        }
    }

    /** Whether the drawer is open. */
    public boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /** Closes the drawer. */
    public void closeDrawer(View drawer, boolean animate) {
        // animate is ignored and any view is accepted; DrawerLayout slides the drawer and throws
        // for a view that is not a drawer.
        if (isDrawerOpen(drawer)) {
            drawer.setVisibility(GONE);
            for (DrawerListener listener : listeners()) {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    /** Opens the drawer. */
    public void openDrawer(View drawer, boolean animate) {
        if (!isDrawerOpen(drawer)) {
            drawer.setVisibility(VISIBLE);
            for (DrawerListener listener : listeners()) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    /** Takes up a new shadow. */
    public void resolveShadowDrawables() {
        invalidate();
    }

    private List<DrawerListener> listeners() {
        return mListeners == null ? new ArrayList<>() : new ArrayList<>(mListeners);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View drawer = getChildAt(getChildCount() - 1);
        if (mShadowStart != null && getChildCount() > 1 && isDrawerOpen(drawer)) {
            mShadowStart.setBounds(drawer.getRight(), drawer.getTop(), drawer.getRight() + mShadowStart.getIntrinsicWidth(), drawer.getBottom());
            mShadowStart.draw(canvas);
        }
    }
}
