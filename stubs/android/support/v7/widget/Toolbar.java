// Stand-in for the support library's Toolbar, on the framework's: the content insets u, once made
// by a(), are what the bar lays out with.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

import b.b.h.g.q1;

public class Toolbar extends android.widget.Toolbar {

    public q1 u;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the content insets if there are none yet. */
    public void a() {
        if (u == null) {
            u = new q1();
            u.a = u.e = getContentInsetLeft();
            u.b = u.f = getContentInsetRight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (u != null) {
            setContentInsetsAbsolute(u.a, u.b);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
