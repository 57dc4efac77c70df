// Stand-in for the support library's FragmentManager under its shrunk name, on the framework's.
package b.b.g.a;

import android.app.FragmentManager;

public class l {

    final FragmentManager manager;

    public l(FragmentManager manager) {
        this.manager = manager;
    }

    /** The back stack entry count. */
    public int a() {
        return manager.getBackStackEntryCount();
    }

    /** The fragment shown in the given container. */
    public f a(int containerId) {
        return (f) manager.findFragmentById(containerId);
    }
}
