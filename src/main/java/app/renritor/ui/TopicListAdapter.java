/*
 * Binds topic rows for TopikFragment's list. Each row is a button showing the topic title in upper
 * case with a bundled font, plus an arrow when the row has no hyperlink. Tapping a row raises the
 * fragment's runCount and appends the title to its breadcrumbs. It then stores the row's id,
 * parent id and title under keys suffixed with the new count, calls openTopic and saves the
 * breadcrumbs as JSON. Row data are read through the fragment's listView, not through the cursor
 * passed to the constructor.
 */
package app.renritor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.SimpleCursorAdapter;

import com.google.gson.Gson;

import java.util.Locale;

import pkh.apps.manasikhaji.R;

public class TopicListAdapter extends SimpleCursorAdapter {

    /**
     * Holder of the row bound most recently; each getView call overwrites it before use.
     */
    public TopikFragment.TopicHolder hold;
    public Typeface myriad;
    public final TopikFragment fragment;

    public TopicListAdapter(TopikFragment fragment, Context context,
                            int layout, Cursor c, String[] from, int[] to, int flags) {

        super(context, layout, c, from, to, flags);
        this.fragment = fragment;
        // Loaded once per adapter and reused for every row.
        myriad = Typeface.createFromAsset(fragment.activity.getAssets(),
                "fonts/MYRIADPRO-REGULAR.OTF");
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The item at this position is cast to a Cursor positioned on that row. The topik and
        // hyperlink columns must exist, or getColumnIndexOrThrow throws.
        Cursor cursor = (Cursor) fragment.listView.getItemAtPosition(position);
        String txt = cursor
                .getString(cursor.getColumnIndexOrThrow("topik"));
        String hpl = cursor
                .getString(cursor.getColumnIndexOrThrow("hyperlink"));

        // A new view gets a holder in its tag, and a recycled view reuses it, so findViewById runs
        // once per view.
        if (convertView == null) {
            final LayoutInflater inflater = fragment.activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.row_topik,
                    null);
            hold = fragment.new TopicHolder();
            hold.button = convertView
                    .findViewById(R.id.topik);
            convertView.setTag(hold);
        } else {
            hold = (TopikFragment.TopicHolder) convertView.getTag();
        }

        // The arrow marks an entry without a hyperlink. It is set on every call, so a recycled
        // view drops the arrow of the entry it showed before.
        Drawable drawable = null;
        if (hpl == null) {
            drawable = fragment.activity
                    .getBaseContext().getResources()
                    .getDrawable(R.drawable.arrow);
        }
        hold.button.setCompoundDrawablesWithIntrinsicBounds(null, null,
                drawable, null);
        hold.button.setText(txt.toUpperCase(Locale.getDefault()));
        hold.button.setTypeface(myriad, Typeface.BOLD);
        // The listener is set again on each bind, so it reads the row at the position this view
        // shows now.
        hold.button.setOnClickListener(v -> {
            // runCount is raised before the keys are built: at 2, a tap stores ambil_id3, ortu3,
            // topik3 and c = 3, and passes 3 to openTopic.
            fragment.runCount++;

            Cursor c = (Cursor) fragment.listView.getItemAtPosition(position);
            String id = c.getString(c.getColumnIndexOrThrow("_id"));
            String pid = c.getString(c.getColumnIndexOrThrow("parent_id"));
            String topik = c.getString(c.getColumnIndexOrThrow("topik"));
            String depth = c.getString(c.getColumnIndexOrThrow("depth"));
            String urutan = c.getString(c.getColumnIndexOrThrow("urutan"));
            String hyperlink = c.getString(c.getColumnIndexOrThrow("hyperlink"));
            String perc = c.getString(c.getColumnIndexOrThrow("percabangan"));

            fragment.breadcrumbs.add(topik);

            // Clears focus and hides the keyboard before navigating.
            if (fragment.activity.getCurrentFocus() != null) {
                fragment.activity.getCurrentFocus().clearFocus();

                View view = fragment.activity
                        .getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) fragment.activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            // Each key is written with its own editor and apply(), so the writes are saved
            // asynchronously.
            fragment.prefs.edit().putString("ambil_id" + fragment.runCount, id).apply();

            fragment.prefs.edit().putString("ortu" + fragment.runCount, pid).apply();

            fragment.prefs.edit().putString("topik" + fragment.runCount, topik).apply();

            fragment.prefs.edit().putInt("c", fragment.runCount).apply();

            fragment.openTopic(id, pid, urutan, hyperlink, topik, depth, perc, fragment.runCount,
                    fragment.breadcrumbs);

            // Serialized after openTopic has been called with the same list, and stored under
            // "dataObjects".
            Gson gson = new Gson();
            String obj = gson.toJson(fragment.breadcrumbs);
            fragment.prefs.edit().putString("dataObjects", obj).apply();
        });
        return convertView;
    }
}
