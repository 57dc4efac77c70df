// Stand-in for the support library's RtlSpacingHelper (a Toolbar's content insets) under its shrunk
// name.
package b.b.h.g;

public class q1 {
    /** Left and right insets in use. */
    public int a;
    public int b;
    /** Explicit left and right insets. */
    public int e;
    public int f;
    /** Whether start and end insets are in use. */
    public boolean h;
}
