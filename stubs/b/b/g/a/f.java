// Stand-in for the support library's Fragment under its shrunk name, on android.app.Fragment.
package b.b.g.a;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class f extends Fragment {

    /** Set by each hook, as the support library's "called" check expects. */
    public boolean H;
    /** The arguments given with g(Bundle). */
    public Bundle h;
    /** The host's fragment manager, set on attach. */
    public l s;
    /** The host activity, null while detached. */
    public FragmentActivity t;
    /** The child fragment manager; the app clears it by reflection on detach. */
    public l u;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        t = (FragmentActivity) activity;
        s = t.getSupportFragmentManager();
        a(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        v();
    }

    @Override
    public void onPause() {
        super.onPause();
        w();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        u();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        t();
        t = null;
    }

    public void a(Activity activity) {
        H = true;
    }

    public void b(Bundle savedInstanceState) {
        H = true;
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void a(Bundle savedInstanceState) {
        H = true;
    }

    public void t() {
        H = true;
    }

    public void u() {
        H = true;
    }

    public void v() {
        H = true;
    }

    public void w() {
        H = true;
    }

    public void g(Bundle args) {
        h = args;
    }

    public final FragmentActivity e() {
        return t;
    }
}
