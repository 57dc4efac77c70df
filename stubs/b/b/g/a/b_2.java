// Stand-in for the support library's BackStackRecord under its shrunk name, on the framework's
// FragmentTransaction.
package b.b.g.a;

import android.app.FragmentTransaction;

public class b_2 extends s {

    /** One operation on a fragment; command 4 hides it. */
    public static class a {
        final int command;
        final f fragment;

        public a(int command, f fragment) {
            this.command = command;
            this.fragment = fragment;
        }
    }

    private final FragmentTransaction transaction;

    public b_2(l manager) {
        transaction = manager.manager.beginTransaction();
    }

    public void a(a op) {
        if (op.command != 4) {
            throw new IllegalArgumentException("Unknown command " + op.command);
        }
        transaction.hide(op.fragment);
    }

    @Override
    public s a(int containerId, f fragment, String tag, int op) {
        if (op == 1) {
            transaction.add(containerId, fragment, tag);
        } else if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            throw new IllegalArgumentException("Unknown op " + op);
        }
        return this;
    }

    @Override
    public s a(String backStackName) {
        transaction.addToBackStack(backStackName);
        return this;
    }

    @Override
    public int a() {
        return transaction.commit();
    }
}
