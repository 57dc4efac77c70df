package app.renritor.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The drawer menu: one row per item text.
 */
public class MenuAdapter extends ArrayAdapter<String> {

    public MenuAdapter(Context context, String[] items) {
        // This layout highlights the row that a choice-mode list marks as checked.
        super(context, android.R.layout.simple_list_item_activated_1, items);
    }
}
