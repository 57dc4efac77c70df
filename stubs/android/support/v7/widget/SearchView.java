// Stand-in for the support library's SearchView, on the framework's: its text field carries the
// app's id search_src_text.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

public class SearchView extends android.widget.SearchView {

    /** Listens for text submitted (a) and text changed (b); true when handled. */
    public interface m {
        default boolean a(String query) {
            return false;
        }

        default boolean b(String newText) {
            return false;
        }
    }

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View text = findViewById(Resources.getSystem().getIdentifier("search_src_text", "id", "android"));
        text.setId(context.getResources().getIdentifier("search_src_text", "id", context.getPackageName()));
    }

    public void setOnQueryTextListener(final m listener) {
        super.setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.a(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.b(newText);
            }
        });
    }
}
