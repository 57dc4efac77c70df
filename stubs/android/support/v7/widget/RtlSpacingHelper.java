// Stand-in for the support library's RtlSpacingHelper: a Toolbar's content insets.
package android.support.v7.widget;

/**
 * Holds fields only, unlike the real helper.
 */
public class RtlSpacingHelper {
    /** Left and right insets in use. */
    public int mLeft;
    public int mRight;
    /** Explicit left and right insets. */
    public int mExplicitLeft;
    public int mExplicitRight;
    /** Whether start and end insets are in use. */
    public boolean mIsRelative;
}
