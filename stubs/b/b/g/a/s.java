// Stand-in for the support library's FragmentTransaction under its shrunk name.
package b.b.g.a;

public abstract class s {

    /** Replaces what the container shows. */
    public s a(int containerId, f fragment, String tag) {
        return a(containerId, fragment, tag, 2);
    }

    /** Op 1 adds the fragment to the container, op 2 replaces what it shows. */
    public abstract s a(int containerId, f fragment, String tag, int op);

    public abstract s a(String backStackName);

    public abstract int a();
}
