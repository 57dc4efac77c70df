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
        void a(View drawerView);

        /** The drawer closed. */
        void b(View drawerView);
    }

    /** Whether drawers cast their shadow by elevation instead of by C. */
    public static boolean M;

    /** The shadow drawn beside an open drawer. */
    public Drawable C;
    public List<DrawerListener> u;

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
    public boolean d(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /** Closes the drawer. */
    public void a(View drawer, boolean animate) {
        if (d(drawer)) {
            drawer.setVisibility(GONE);
            for (DrawerListener listener : listeners()) {
                listener.b(drawer);
            }
        }
    }

    /** Opens the drawer. */
    public void b(View drawer, boolean animate) {
        if (!d(drawer)) {
            drawer.setVisibility(VISIBLE);
            for (DrawerListener listener : listeners()) {
                listener.a(drawer);
            }
        }
    }

    /** Takes up a new shadow. */
    public void c() {
        invalidate();
    }

    private List<DrawerListener> listeners() {
        return u == null ? new ArrayList<>() : new ArrayList<>(u);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View drawer = getChildAt(getChildCount() - 1);
        if (C != null && getChildCount() > 1 && d(drawer)) {
            C.setBounds(drawer.getRight(), drawer.getTop(), drawer.getRight() + C.getIntrinsicWidth(), drawer.getBottom());
            C.draw(canvas);
        }
    }
}
