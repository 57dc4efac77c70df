// Stand-in for the support library's FragmentTransaction.
package android.support.v4.app;

public abstract class FragmentTransaction {

    /** Replaces what the container shows. */
    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        return doAddOp(containerId, fragment, tag, BackStackRecord.OP_REPLACE);
    }

    /** OP_ADD adds the fragment to the container, OP_REPLACE replaces what it shows. */
    public abstract FragmentTransaction doAddOp(int containerId, Fragment fragment, String tag, int op);

    public abstract FragmentTransaction addToBackStack(String backStackName);

    public abstract int commit();
}
