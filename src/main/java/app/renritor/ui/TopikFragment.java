/*
 * Shows one level of a topic tree stored in the SQLite table topik: either the rows whose
 * parent_id equals the current topic id, or, when a search keyword is passed in, every row whose
 * title contains it, ordered by urutan. Each level is a new instance of this fragment, built by
 * openTopic with the level's ids and title trail in its arguments, and it replaces the previous
 * level on the back stack. When the arguments carry a hyperlink, ResultFragment is also added on
 * top. A horizontal breadcrumb strip shows the trail, and tapping an entry cuts the trail back to
 * that entry and reopens that level. The preference file "Renritor Haji" is the state shared
 * between instances: numRun holds the current level, keys suffixed with a level number hold that
 * level's ids and title, FragName names the screen in front, and dataObjects keeps the trail as
 * JSON so restoreState can step back.
 */
package app.renritor.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.BackStackRecord;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import app.renritor.data.DatabaseHelper;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;

import pkh.apps.databases.HorizontialListView;
import pkh.apps.manasikhaji.Preferences;
import pkh.apps.manasikhaji.R;

/**
 * Lifecycle callbacks below set the Fragment field mCalled instead of calling super, so the
 * support library's check that the superclass method ran still passes.
 */
@SuppressLint("InflateParams")
public class TopikFragment extends Fragment {
    /**
     * Set in onAttach, so every method that uses it needs the fragment to be attached first.
     */
    public FragmentActivity activity;

    /**
     * "0" is the root level, whose children are the top-level rows. It is kept when no arguments
     * arrive.
     */
    public String topicId = "0";
    public View rootView;
    public String parentId;
    public String urutan;
    public String topic;
    public String hyperlink;
    public String branch;
    public String depth;
    public HorizontialListView breadcrumbList;
    public SimpleCursorAdapter listAdapter;

    public DatabaseHelper dbHelper;
    public Cursor cursor;
    public ListView listView;

    /**
     * Titles from the root to the current level, where the index equals the level number. The
     * breadcrumb adapter sizes itself from this list, so it must be non-null before that adapter
     * is attached.
     */
    public ArrayList<String> breadcrumbs;
    public ArrayList<String> tempBreadcrumbs;
    /**
     * Level of this screen in the trail, with the root at 0. It is stored as numRun and used as
     * the suffix of the per-level preference keys.
     */
    public int runCount;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String prefsName = "Renritor Haji";

    /**
     * When set from the arguments, the list becomes search results across the whole table and
     * topicId is ignored.
     */
    public String keyword;
    public String query;

    /**
     * Opens level c as a new TopikFragment. All values travel in the arguments bundle that
     * onCreateView reads, and c is also written to numRun.
     */
    public void openTopic(String id, String parentId, String urutan, String hyperlink, String topik, String depth, String percabangan, int c, ArrayList<String> dataObjects) {

        // Each level gets a fresh instance, so the back stack holds one entry per level visited.
        Fragment fragment = new TopikFragment();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            throw new NullPointerException();
        }
        @SuppressLint("CommitTransaction")
        FragmentTransaction transaction = new BackStackRecord(fragmentManager);
        // back stack entry count is used as the back stack name
        int id1 = mFragmentManager.getBackStackEntryCount();
        // Replacing, rather than adding, removes the current level's view from content_frame, and
        // the tag "TOPIK" lets the new level be found by name.
        transaction.replace(R.id.content_frame, fragment, "TOPIK");
        transaction.addToBackStack(String.valueOf(id1));
        Bundle args = new Bundle();
        args.putString("_id", id);
        args.putString("parent_id", parentId);
        args.putString("urutan", urutan);
        args.putString("hyperlink", hyperlink);
        args.putString("topik", topik);
        args.putString("depth", depth);
        args.putString("percabangan", percabangan);
        args.putStringArrayList("dataObjects", dataObjects);
        args.putInt("c", c);
        // Uses the prefs already loaded in onCreate, because the reassignment only comes after the
        // commit.
        prefs.edit().putInt("numRun", c).apply();
        fragment.setArguments(args);
        transaction.commit();
        prefs = activity.getSharedPreferences("Renritor Haji", Context.MODE_PRIVATE);
        // Marks a topic list as the screen in front. openResult writes "HASIL" in the same key.
        prefs.edit().putString("FragName", "TOPIK").apply();
    }

    @Override
    public void onDetach() {
        // Clears the field named "u" in Fragment by reflection. If that field is renamed, both
        // catches turn it into a RuntimeException and the callback fails.
        mCalled = true;
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("u");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Closes the list's cursor and its database when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        // The cursor is opened in onCreateView and stays open while the list shows it, so it is
        // only closed here.
        mCalled = true;
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
    }

    @Override
    public void onResume() {
        mCalled = true;
    }

    @Override
    public void onPause() {
        mCalled = true;
    }

    /**
     * Steps back one level using only stored state. Example: with numRun 3 it keeps trail entries
     * 0 to 2, reads "ambil_id2" and "ortu2", and opens level 2 with breadcrumbs.get(2) as its
     * title.
     */
    public void restoreState() {

        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        runCount = prefs.getInt("numRun", 0);

        Gson gson = new Gson();
        String json = prefs.getString("dataObjects", null);
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        // Null when no trail was ever stored. That is only harmless when runCount ends at 0 or
        // below, since the else branch replaces the list.
        breadcrumbs = fromJson(gson, json, type);

        // Moves from the stored level to its parent, so numRun 1 or 0 leads to the root branch
        // below.
        runCount--;

        if (runCount > 0) {

            tempBreadcrumbs = new ArrayList<>();
            tempBreadcrumbs.clear();

            // The inclusive bound keeps runCount + 1 entries, the root through the target level.
            // The stored trail must hold at least that many entries, or get throws
            // IndexOutOfBoundsException.
            for (int i = 0; i <= runCount; i++) {
                tempBreadcrumbs.add(breadcrumbs.get(i));
            }

            breadcrumbs = new ArrayList<>();
            breadcrumbs.clear();

            for (String s : tempBreadcrumbs) {
                breadcrumbs.add(s);
            }

            if (runCount <= 0) {
                runCount = 0;

                prefs.edit().putInt("numRun", runCount).apply();

                prefsEditor.clear();
                breadcrumbs.clear();

                openTopic("0", null, null, null, null, null, null, 0, breadcrumbs);
                return;
            }

            // Only the two ids and the title come from storage. urutan, hyperlink, depth and
            // branch are passed through from this instance's own fields.
            openTopic(prefs.getString("ambil_id" + runCount, ""),
                    prefs.getString("ortu" + runCount, ""),
                    urutan, hyperlink, breadcrumbs.get(runCount), depth, branch, runCount, breadcrumbs);

            prefs.edit().putInt("numRun", runCount).apply();
        } else {

            // Returns to the root with an empty trail and stores level 0.
            breadcrumbs = new ArrayList<>();
            breadcrumbs.clear();

            openTopic("0", null, null, null, null, null, null, 0, breadcrumbs);

            prefs.edit().putInt("numRun", 0).apply();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = (FragmentActivity) activity;
        mCalled = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.topik_fragment, container, false);
        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        breadcrumbList = (HorizontialListView) rootView.findViewById(R.id.horizontallistview_breadcrumb);

        // mArguments holds the arguments set with setArguments(args) by openTopic or openResult.
        // Without them the screen starts at the root trail.
        Bundle bundle = mArguments;

        if (bundle != null) {

            // getInt gives 0 when "c" is absent, which puts the screen at the root level.
            runCount = bundle.getInt("c");
            topicId = bundle.getString("_id");
            parentId = bundle.getString("parent_id");
            topic = bundle.getString("topik");
            depth = bundle.getString("depth");
            urutan = bundle.getString("urutan");
            hyperlink = bundle.getString("hyperlink");
            branch = bundle.getString("percabangan");
            breadcrumbs = bundle.getStringArrayList("dataObjects");
            keyword = bundle.getString("keyword");

            // replace every occurrence of ' to '' for sql syntax
            if (keyword != null) {
                if (keyword.contains("'"))
                    keyword = keyword.replaceAll("'", "''");
            }

            // The result screen is added on top, but this fragment still goes on to build its own
            // list underneath.
            if (hyperlink != null) {
                openResult(topicId, parentId, urutan, hyperlink, topic, depth, branch, runCount, breadcrumbs);
            }

            if (topicId != null) {
                // At the root, the trail is reset to the single root title, and the root ids are
                // stored under this level's suffix so a later breadcrumb tap or restoreState can
                // read them back.
                if (topicId.equals("0")) {

                    breadcrumbs = new ArrayList<>();
                    breadcrumbs.clear();
                    breadcrumbs.add("TEMA BESAR");

                    prefs.edit().putString("ambil_id" + runCount, "0").apply();
                    prefs.edit().putString("ortu" + runCount, "0").apply();
                    prefs.edit().putString("topik" + runCount, "TEMA BESAR").apply();

                    breadcrumbList.setAdapter(breadcrumbAdapter);
                    breadcrumbList.getDrawingCache(false);
                    breadcrumbList.setSelected(true);

                    breadcrumbAdapter.notifyDataSetChanged();
                }
            }

            // A trail passed in the arguments is shown as it is. A missing one falls back to the
            // root title and root keys, the same as when no arguments arrive.
            if (breadcrumbs != null) {

                breadcrumbList.setAdapter(breadcrumbAdapter);
                breadcrumbList.getDrawingCache(false);
                breadcrumbList.setSelected(true);

                breadcrumbAdapter.notifyDataSetChanged();


            } else {

                breadcrumbs = new ArrayList<>();
                breadcrumbs.clear();
                breadcrumbs.add("TEMA BESAR");

                breadcrumbList.setAdapter(breadcrumbAdapter);
                breadcrumbAdapter.notifyDataSetChanged();

                prefs.edit().putString("ambil_id" + runCount, "0").apply();
                prefs.edit().putString("ortu" + runCount, "0").apply();
                prefs.edit().putString("topik" + runCount, "TEMA BESAR").apply();
            }


        } else {

            breadcrumbs = new ArrayList<>();
            breadcrumbs.clear();
            breadcrumbs.add("TEMA BESAR");

            breadcrumbList.setAdapter(breadcrumbAdapter);
            breadcrumbAdapter.notifyDataSetChanged();

            prefs.edit().putString("ambil_id" + runCount, "0").apply();
            prefs.edit().putString("ortu" + runCount, "0").apply();
            prefs.edit().putString("topik" + runCount, "TEMA BESAR").apply();
        }

        // Scrolls the strip toward entry runCount - 1 and relays it out when the call returns a
        // non-negative value. For example, runCount 3 targets entry 2.
        if (breadcrumbList.scrollToPosition(runCount - 1, 0) >= 0) {
            breadcrumbList.requestLayout();
        }
        breadcrumbAdapter.notifyDataSetChanged();

        // A new helper replaces the one made in onCreate, and onDestroy closes whichever one is
        // current.
        dbHelper = new DatabaseHelper(activity);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // The keyword matches anywhere in the title. For example, ihram gives LIKE '%ihram%',
        // after single quotes were doubled above.
        if (keyword != null) {
            query = "SELECT _id, parent_id, topik, depth, urutan, hyperlink, percabangan FROM topik WHERE topik LIKE '%" + keyword + "%' ORDER BY urutan ASC";
        } else {
            // topicId is put into the SQL as it is, so "0" lists the rows whose parent_id is 0.
            query = "SELECT _id, parent_id, topik, depth, urutan, hyperlink, percabangan FROM topik WHERE parent_id=" + topicId + " ORDER BY urutan ASC";
        }

        // The cursor is used after the transaction ends and is closed only in onDestroy.
        database.beginTransaction();
        try {
            cursor = database.rawQuery(query, null);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        // Binds the topik column of each row to the R.id.topik view of row_topik.
        String[] from = new String[]{"topik"};
        int[] to = new int[]{R.id.topik};

        listAdapter = new TopicListAdapter(this, activity, R.layout.row_topik, cursor, from, to, 0);

        listView = (ListView) rootView.findViewById(R.id.list_topik);
        listView.setAdapter(listAdapter);

        // The slide-in animation depends on a user setting read through Preferences.
        Boolean isTransitionEnabled = Preferences.isTransitionEnabled(activity);

        Log.d(prefsName, "Transition status : " + isTransitionEnabled);

        if (isTransitionEnabled) {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_bottom_to_top_slide);
            listView
                    .setLayoutAnimation(controller);
        }

        listView.setFastScrollEnabled(true);
        listView.getDrawingCache(false);
        // Turns the scrolling cache off for the list. Fast scroll is on and one row at a time can
        // be chosen.
        listView.setScrollingCacheEnabled(false);
        listView.setItemsCanFocus(true);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setSelected(true);
        // setDividerHeight takes pixels, so the gap changes with screen density.
        listView.setDividerHeight(15);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs after onAttach, so activity is already set when the helper and preferences are
        // created here.
        super.onCreate(savedInstanceState);

        dbHelper = new DatabaseHelper(activity);
        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        prefs.edit().putString("FragName", "TOPIK").apply();

    }

    public class TopicHolder {
        public Button button;
    }

    /**
     * Renders the breadcrumb trail. Each entry is a button that reopens its level.
     */
    public BaseAdapter breadcrumbAdapter = new BaseAdapter() {

        public BreadcrumbHolder holder;

        @Override
        public int getCount() {
            return breadcrumbs.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new view is inflated on every call, and convertView is not reused.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_breadcrumb_topik, null);
            holder = new BreadcrumbHolder();

            holder.button = (Button) convertView.findViewById(R.id.bc_title_topik);

            convertView.setTag(holder);

            holder.button.setOnClickListener(v -> holder.button.requestFocusFromTouch());

            // Each button's click handler uses the position captured for that entry.
            holder.button.setOnClickListener(v -> {

                tempBreadcrumbs = new ArrayList<>();
                tempBreadcrumbs.clear();

                // Keeps entries 0 to position. Example: tapping position 1 of [TEMA BESAR, A, B]
                // leaves [TEMA BESAR, A].
                for (int i = 0; i < position + 1; i++) {
                    tempBreadcrumbs.add(breadcrumbs.get(i));
                }

                breadcrumbs.clear();

                for (String s : tempBreadcrumbs) {
                    breadcrumbs.add(s);
                }

                prefs.edit().putInt("numRun", runCount).apply();

                // Position 0 is the root, which resets the level and the trail instead of reading
                // stored ids.
                if (position - 1 < 0) {
                    runCount = 0;
                    prefs.edit().putInt("numRun", runCount).apply();

                    breadcrumbs.clear();
                    breadcrumbs.add("TEMA BESAR");
                    // Clearing the editor removes every key in the preference file, including the
                    // per-level ids and the stored trail. openTopic then writes numRun and
                    // FragName again.
                    prefsEditor.clear().apply();
                    // After the clear, the lookup of "ortu-1" gives "", and the title is the root
                    // title at index 0.
                    openTopic("0", prefs.getString("ortu" + (position - 1), ""),
                            urutan, hyperlink, breadcrumbs.get(position), depth, branch, runCount, breadcrumbs);
                } else {
                    // Level n's ids are read from the keys suffixed n, where the row tap wrote
                    // them, and n becomes the count. Example: position 2 reads "ambil_id2" and
                    // "ortu2".
                    openTopic(prefs.getString("ambil_id" + position, ""),
                            prefs.getString("ortu" + position, ""),
                            urutan, hyperlink, breadcrumbs.get(position), depth, branch, position, breadcrumbs);
                }
            });

            holder.button.setText(breadcrumbs.get(position));

            return convertView;
        }
    };

    public class BreadcrumbHolder {
        public Button button;
    }

    /**
     * Puts ResultFragment over the topic list with the same kind of argument bundle openTopic
     * builds. It also saves this fragment's trail as JSON for restoreState.
     */
    private void openResult(String ambilId, String ortu, String urutan, String hyperlink, String topik, String depth, String percabangan, int c, ArrayList<String> dataObjects) {

        Fragment result = new ResultFragment();

        // The manager this fragment is attached to. Its back stack entry count names the
        // transaction below.
        FragmentManager fragmentManager = mFragmentManager;
        if (fragmentManager == null) {
            throw new NullPointerException();
        }
        @SuppressLint("CommitTransaction")
        FragmentTransaction transaction = new BackStackRecord(fragmentManager);

        // back stack entry count is used as the back stack name
        int id1 = mFragmentManager.getBackStackEntryCount();

        Bundle args = new Bundle();
        args.clear();
        args.remove("dataObjects");
        args.putString("_id", ambilId);
        args.putString("parent_id", ortu);
        args.putString("urutan", urutan);
        args.putString("hyperlink", hyperlink);
        args.putString("topik", topik);
        args.putString("depth", depth);
        args.putString("percabangan", percabangan);
        args.putStringArrayList("dataObjects", dataObjects);
        args.putInt("c", c);

        prefs.edit().putInt("numRun", c).apply();

        result.setArguments(args);

        transaction.addToBackStack(String.valueOf(id1));
        // An add rather than a replace, so the topic list stays in content_frame beneath the
        // result, which is tagged "HASIL".
        transaction.doAddOp(R.id.content_frame, result, "HASIL", BackStackRecord.OP_ADD);
        transaction.addToBackStack("hasil");
        transaction.commit();

        prefs.edit().putString("FragName", "HASIL").apply();

        // Saves the trail as a JSON array of strings, for example ["TEMA BESAR","A"], which
        // restoreState reads back through fromJson.
        Gson gson = new Gson();
        String json = gson.toJson(breadcrumbs);
        prefs.edit().putString("dataObjects", json).apply();
    }

    /**
     * Turns the stored trail JSON back into a list. A null string or an empty document gives null.
     * Malformed input throws JsonSyntaxException, and a document with trailing content throws
     * JsonIOException.
     */
    private ArrayList<String> fromJson(final Gson gson, final String json, final Type typeOfT) throws JsonSyntaxException {
        if (json == null) {
            return null;
        } else {
            StringReader json1 = new StringReader(json);
            JsonReader jsonReader = gson.newJsonReader(json1);
            // Leniency is turned on only for reading the first value, and the finally block
            // restores the reader's own setting.
            boolean oldLenient = jsonReader.isLenient();
            jsonReader.setLenient(true);
            boolean isEmpty = true;

            ArrayList<String> object;
            try {
                // peek splits two cases. An EOF here leaves isEmpty true and gives null, while an
                // EOF after this point means a cut-off document and becomes JsonSyntaxException.
                jsonReader.peek();
                isEmpty = false;
                // The cast is unchecked. In restoreState, typeOfT is ArrayList<String>.
                object = (ArrayList<String>) gson.getAdapter(TypeToken.get(typeOfT)).read(jsonReader);
            } catch (EOFException e) {
                if (isEmpty) {
                    object = null;
                } else {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                // Rethrows with a prefixed message and keeps the original error as the cause.
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                jsonReader.setLenient(oldLenient);
            }

            // Trailing content is only checked when a value was read, and it is read with the
            // reader's original leniency.
            if (object != null) {
                try {
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }

            return object;
        }
    }
}
