// Stand-in for the support library's Fragment. The framework's fragment manager holds its peer, an
// android.app.Fragment that hands each lifecycle step on to it.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /** Set by each lifecycle method, as the support library's "called" check expects. */
    public boolean mCalled;
    /** The arguments given with setArguments(Bundle). */
    public Bundle mArguments;
    /** The host's fragment manager, set on attach. */
    public FragmentManager mFragmentManager;
    /** The host activity, null while detached. */
    public FragmentActivity mHost;
    /** The child fragment manager; the app clears it by reflection on detach. */
    public FragmentManager u;
    /** What the framework's fragment manager holds for this fragment. */
    Peer peer = new Peer(this);

    /**
     * The peer forwards no onStart, onStop or onDestroyView, which the support library calls on
     * its fragments.
     */
    public static class Peer extends android.app.Fragment {

        Fragment fragment;

        /** For the framework, which makes the peer again when it restores an activity. */
        public Peer() {
        }

        Peer(Fragment fragment) {
            this.fragment = fragment;
            Bundle args = new Bundle();
            args.putString("fragment", fragment.getClass().getName());
            setArguments(args);
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            if (fragment == null) {
                try {
                    fragment = (Fragment) Class.forName(getArguments().getString("fragment")).newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                fragment.peer = this;
            }
            fragment.mHost = (FragmentActivity) activity;
            fragment.mFragmentManager = fragment.mHost.getSupportFragmentManager();
            fragment.onAttach(activity);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            fragment.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            fragment.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onResume() {
            super.onResume();
            fragment.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            fragment.onPause();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            fragment.onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            fragment.onDetach();
            fragment.mHost = null;
        }
    }

    public void onAttach(Activity activity) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void setArguments(Bundle args) {
        // No check that the fragment is inactive; the support library throws IllegalStateException
        // then.
        mArguments = args;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }
}
