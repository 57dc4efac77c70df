// Stand-in for the support library's FragmentManager, on the framework's.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public int getBackStackEntryCount() {
        return manager.getBackStackEntryCount();
    }

    /** The fragment shown in the given container. */
    public Fragment findFragmentById(int containerId) {
        Fragment.Peer peer = (Fragment.Peer) manager.findFragmentById(containerId);
        return peer == null ? null : peer.fragment;
    }
}
