// Stand-in for the support library's ActionBar under its shrunk name, on the framework's.
package b.b.h.a;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.view.View;

public class a {

    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    public void a(int displayOptions) {
        bar.setDisplayOptions(displayOptions);
    }

    public void a(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    public void a(View customView) {
        bar.setCustomView(customView);
    }

    public void c(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void d(boolean showCustom) {
        bar.setDisplayShowCustomEnabled(showCustom);
    }

    public void e(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void f(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    public void g(boolean homeButtonEnabled) {
        bar.setHomeButtonEnabled(homeButtonEnabled);
    }
}
