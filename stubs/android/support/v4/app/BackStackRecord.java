// Stand-in for the support library's BackStackRecord, on the framework's FragmentTransaction.
package android.support.v4.app;

public class BackStackRecord extends FragmentTransaction {

    public static final int OP_ADD = 1;
    public static final int OP_REPLACE = 2;
    public static final int OP_HIDE = 4;

    /** One operation on a fragment; only OP_HIDE is taken. */
    public static class Op {
        final int cmd;
        final Fragment fragment;

        public Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    private final android.app.FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        transaction = manager.manager.beginTransaction();
    }

    public void addOp(Op op) {
        // Any command other than OP_HIDE throws in this stub, whereas the support library records
        // every command.
        if (op.cmd != OP_HIDE) {
            throw new IllegalArgumentException("Unknown command " + op.cmd);
        }
        transaction.hide(op.fragment.peer);
    }

    @Override
    public FragmentTransaction doAddOp(int containerId, Fragment fragment, String tag, int op) {
        if (op == OP_ADD) {
            transaction.add(containerId, fragment.peer, tag);
        } else if (op == OP_REPLACE) {
            transaction.replace(containerId, fragment.peer, tag);
        } else {
            throw new IllegalArgumentException("Unknown op " + op);
        }
        return this;
    }

    @Override
    public FragmentTransaction addToBackStack(String backStackName) {
        transaction.addToBackStack(backStackName);
        return this;
    }

    @Override
    public int commit() {
        return transaction.commit();
    }
}
