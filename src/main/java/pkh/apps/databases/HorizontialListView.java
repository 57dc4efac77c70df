package pkh.apps.databases;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontal row of the adapter's views, rebuilt whenever the adapter's data changes.
 */
public class HorizontialListView extends HorizontalScrollView {

    /**
     * The only child of the scroll view; every item view is added to this row.
     */
    private final LinearLayout row;
    private ListAdapter adapter;

    /**
     * Both a change and an invalidation rebuild the whole row from the adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        // Stop listening to the old adapter, so its changes no longer refill this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // A null adapter throws here.
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Nothing is recycled: every fill asks for each view anew, with null as the old view.
            row.addView(adapter.getView(i, null, row));
        }
    }

    /**
     * Scrolls so that the item at position, moved by offset pixels, starts the view. Returns the
     * scroll position, or -1 when there is no such item.
     */
    public int scrollToPosition(int position, int offset) {
        if (position < 0 || position >= row.getChildCount()) {
            return -1;
        }
        // Before the first layout pass, getLeft is 0, so x is just offset.
        int x = row.getChildAt(position).getLeft() + offset;
        // HorizontalScrollView clamps to its scroll range, so the actual scroll can be less than
        // the x returned.
        scrollTo(x, 0);
        return x;
    }
}
