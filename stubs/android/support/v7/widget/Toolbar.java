// Stand-in for the support library's Toolbar, on the framework's: the content insets, once made by
// ensureContentInsets(), are what the bar lays out with.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public RtlSpacingHelper mContentInsets;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the content insets if there are none yet. */
    public void ensureContentInsets() {
        if (mContentInsets == null) {
            mContentInsets = new RtlSpacingHelper();
            mContentInsets.mLeft = mContentInsets.mExplicitLeft = getContentInsetLeft();
            mContentInsets.mRight = mContentInsets.mExplicitRight = getContentInsetRight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContentInsets != null) {
            // Applies mLeft and mRight only, so mIsRelative is ignored here.
            setContentInsetsAbsolute(mContentInsets.mLeft, mContentInsets.mRight);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
