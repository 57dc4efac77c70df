// Stand-in for the support library's SearchView, on the framework's: its text field carries the
// app's id search_src_text.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

public class SearchView extends android.widget.SearchView {

    /** Listens for text submitted and text changed; true when handled. */
    public interface OnQueryTextListener {
        /**
         * Abstract in the support library; this stub defaults each to false.
         */
        default boolean onQueryTextSubmit(String query) {
            return false;
        }

        default boolean onQueryTextChange(String newText) {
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

    /**
     * Null gets wrapped, not cleared as in the support library.
     */
    public void setOnQueryTextListener(final OnQueryTextListener listener) {
        super.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.onQueryTextSubmit(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.onQueryTextChange(newText);
            }
        });
    }
}
