/*
 * Runs the app's main screen: a navigation drawer whose four rows either swap fragments into
 * R.id.content_frame or open other screens, and a search action that rebuilds the topic list for
 * each query. Back handling reads shared preferences. The stored "FragName" string picks which
 * screen is treated as current, and the counter "c" is lowered on every back press. onCreate must
 * run first, because it builds the drawer, its toggle and the first TopikFragment.
 * onCreateOptionsMenu then wires the search view, whose text field the collapse listener and
 * onKeyDown both use.
 */
package pkh.apps.manasikhaji;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.BackStackRecord;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RtlSpacingHelper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.renritor.adapter.MenuAdapter;
import app.renritor.ui.IntroFragment;
import app.renritor.ui.TopikFragment;

import java.util.ArrayList;
import java.util.Stack;

public class KajianUtama extends AppCompatActivity implements AdapterView.OnItemClickListener{

    public ListView drawerList = null;
    public DrawerLayout drawerLayout = null;
    public LinearLayout drawerView;
    public ActionBarDrawerToggle drawerToggle = null;

    /**
     * Fragment that back handling restores and search replaces; it is set in onCreate, on each
     * query and on search collapse.
     */
    public TopikFragment currentFragment;

    /**
     * Only onCreate pushes to this stack, with the first TopikFragment; later fragment changes go
     * through the fragment manager alone.
     */
    public Stack<Fragment> fragmentStack;

    /**
     * Also used as the log tag in onBackPressed.
     */
    public String PREFS_NAME = "Renritor Haji";	// setShared Prefs

    /**
     * Set by the first back press on TOPIK once the counter is below zero, and cleared by a
     * handler 5000 ms later; a second press inside that window closes the activity.
     */
    public boolean backPressedOnce;
    public MenuItem searchMenuItem;
    /**
     * Text field inside the SearchView; it stays null until onCreateOptionsMenu finds it.
     */
    public EditText searchEditText;


    @Override
    public void onBackPressed() {	// panggil menu sebelumnya
        // Every press lowers the stored counter "c" by one before any branch runs; with c = 0
        // stored, the first press writes -1.
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String fragName = preferences.getString("FragName", "");
        int counter = preferences.getInt("c", 0);
        Log.d(PREFS_NAME, "nilai c " + counter);
        counter -= 1;
        preferences.edit().putInt("c", counter).apply();

        // A FragName that matches no case, including the "" default, leaves the press with only
        // the counter update.
        if (fragName != null)
            switch (fragName) {
                case "HASIL":
                    // With an empty back stack the system back would close the activity, so the
                    // fragment in the content frame only restores its state.
                    if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
                        currentFragment = (TopikFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
                        if (currentFragment == null) return;
                        currentFragment.restoreState();
                        return;
                    }
                    super.onBackPressed();
                    currentFragment.restoreState();
                    break;
                case "PENGANTAR": 
					FragmentManager fm = getSupportFragmentManager();
					// The transaction is a BackStackRecord built directly and never given
					// addToBackStack, so this replace is not on the back stack.
					FragmentTransaction ft = new BackStackRecord(fm);
					// Going back from the introduction puts a fresh topic list in place under the
					// tag TOPIK; the stored FragName is left as it is.
					ft.replace(R.id.content_frame, new TopikFragment(), "TOPIK");
                    ft.commit();
                    setTitle("");
                    break;
                case "TOPIK":
                    TopikFragment fr = (TopikFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
                    if (fr != null) {
                        fr.restoreState();
                    }
                    // The exit prompt is offered only once the counter is below zero; for example,
                    // stored c = 0 becomes -1 above and reaches this branch.
                    if (counter < 0) {
                        if (backPressedOnce) {
                            // A second press within the 5000 ms window calls the default back and
                            // then finish to close the activity.
                            super.onBackPressed();
                            finish();
                            return;
                        }
                        this.backPressedOnce = true;
                        Toast.makeText(this, "Tekan tombol kembali lagi untuk menutup aplikasi", Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(() -> backPressedOnce = false, 5000);
                    }
                    break;
            }
    }

    /**
     * Opens the PopUp about screen only while the drawer is open, and closes the drawer first; the
     * view argument is not read.
     */
    public void onClickTentang(View anchorView) {
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView, true);
            Intent i = new Intent(this, PopUp.class);
            startActivity(i);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reads the theme's up indicator and resyncs the toggle icon with the drawer state
        // after a configuration change.
        drawerToggle.mActivityImpl.getThemeUpIndicator();
        drawerToggle.syncState();

    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so that it applies when the window is built.
        setTheme(R.style.MyActTheme);
        super.onCreate(savedInstanceState);

        // Setting only DISPLAY_SHOW_CUSTOM clears the other display flags; the calls below turn
        // home, up and the home button back on and keep the title off.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hijaumanasikbg)));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        View customView = View.inflate(this.getBaseContext(), R.layout.window_title, null); // simple "title" text..
        getSupportActionBar().setCustomView(customView);

        // The custom view's parent is the support Toolbar. Its padding and both content insets are
        // zeroed so the title view can span the full width, and mIsRelative false makes the left
        // and right values apply as is instead of start/end.
        Toolbar parent = (Toolbar) customView.getParent();
        parent.setPadding(0, 0, 0, 0);
        parent.ensureContentInsets();
        RtlSpacingHelper mContentInsets = parent.mContentInsets;
        mContentInsets.mIsRelative = false;
        mContentInsets.mExplicitLeft = 0;
        mContentInsets.mLeft = 0;
        mContentInsets.mExplicitRight = 0;
        mContentInsets.mRight = 0;

        parent.setContentInsetStartWithNavigation(0);

        // The enter animation is applied only when the transition preference is on.
        Boolean isTransitionOn = Preferences.isTransitionEnabled(this);
        Log.d("RENRITOR HAJI", "Transition status : " + isTransitionOn);
        if(isTransitionOn) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);

        setContentView(R.layout.menu_drawer);

        fragmentStack = new Stack<>();

        // Row order fixes the positions handled in onItemClick: 0 Beranda, 1 Pengantar, 2
        // Pengaturan, 3 Keluar.
        String[] menuItems = new String[]{"Beranda", "Pengantar", "Pengaturan", "Keluar"};

        drawerList = (ListView) findViewById(R.id.listview_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        Drawable shadow = ContextCompat.getDrawable(drawerLayout.getContext(), R.drawable.drawer_shadow);

        // The shadow drawable is assigned only when DrawerLayout.SET_DRAWER_SHADOW_FROM_ELEVATION is
        // false.
        if (!DrawerLayout.SET_DRAWER_SHADOW_FROM_ELEVATION) {
            // The start shadow is set on the field directly, then resolved and redrawn so that it
            // shows.
            drawerLayout.mShadowStart = shadow;
            drawerLayout.resolveShadowDrawables();
            drawerLayout.invalidate();
        }
        drawerLayout.setBackgroundColor(Color.WHITE);

        drawerView = (LinearLayout) findViewById(R.id.left_drawer_view);

        MenuAdapter menuAdapter = new MenuAdapter(getApplicationContext(), menuItems);
        drawerList.setAdapter(menuAdapter);

        // dengan drawerLayout packadge matrial icon
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {

            // These overrides move the toggle icon fully to open (1.0) or closed (0.0), swap the
            // accessibility description, and open or close drawerView itself.
            @Override
            public void onDrawerOpened(View drawerView) {
                setPosition(1.0f);
                if (mDrawerIndicatorEnabled) {
                    mActivityImpl.setActionBarDescription(mCloseDrawerContentDescRes);
                }
                drawerLayout.openDrawer(KajianUtama.this.drawerView, true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                setPosition(0.0f);
                if (mDrawerIndicatorEnabled) {
                    mActivityImpl.setActionBarDescription(mOpenDrawerContentDescRes);
                }
                drawerLayout.closeDrawer(KajianUtama.this.drawerView, true);
            }
        };

        // The toggle is added straight to the layout's listener list, which is created here if it
        // is absent, so that it receives the drawer's callbacks.
        if (drawerLayout.mListeners == null) {
            drawerLayout.mListeners = new ArrayList<>();
        }
        drawerLayout.mListeners.add(drawerToggle);
        drawerToggle.syncState();		// seting meSyncState ikon default (memanggil drawerToggle.syncState())

        drawerList.setOnItemClickListener(this);

        currentFragment = new TopikFragment();
        fragmentStack.push(currentFragment);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = new BackStackRecord(fm);
        // This first list is added without a tag, so back handling finds it by container id rather
        // than by "TOPIK".
        ft.replace(R.id.content_frame, currentFragment, null);
        ft.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        searchMenuItem = menu.findItem(R.id.search);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // A home item in this menu toggles the drawer and returns at once, which skips the
            // search wiring below.
            if (item != null && item.getItemId() == android.R.id.home && drawerToggle.mDrawerIndicatorEnabled) {
                drawerToggle.toggle();
                return true;
            }
            if (item.getItemId() == R.id.search) {
                SearchView sv = (SearchView) menu.findItem(R.id.search).getActionView();
                // The search view's own text field is looked up by its support id so that
                // listeners and onKeyDown can clear it and change its focus.
                searchEditText = sv.findViewById(R.id.search_src_text);
                // Each typed query shows a new list of the topics whose title holds it.
                sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // The query goes to the new fragment as the "keyword" argument, and it
                        // replaces the content without touching FragName or the counter.
                        Bundle args = new Bundle();
                        args.putString("keyword", newText);
                        currentFragment = new TopikFragment();
                        currentFragment.setArguments(args);
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction ft = new BackStackRecord(fm);
                        ft.replace(R.id.content_frame, currentFragment, null);
                        ft.commit();
                        return true;
                    }
                });
            }
        }

        searchMenuItem = menu.findItem(R.id.search);
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // On collapse the text is cleared, the unfiltered topic list is restored, and
                // focus and the soft keyboard are dropped.
                searchEditText.setText("");
                currentFragment = new TopikFragment();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = new BackStackRecord(fm);
                ft.replace(R.id.content_frame, currentFragment, null);
                ft.commit();
                searchEditText.clearFocus();
                // sembunyikan keyboard
                InputMethodManager ipm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                ipm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // On expand the field takes focus and the keyboard is forced open.
                searchEditText.requestFocus();
                InputMethodManager ipm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                ipm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                return true;
            }
        });

		/* tutup pencarian saat searchEditText kehilangan fokus */
        searchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // Losing focus collapses the search item, which runs onMenuItemActionCollapse above
            // and resets the list.
            if (!hasFocus) {
                searchMenuItem.collapseActionView();
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        FragmentManager fm = getSupportFragmentManager();
        // One transaction is built for every row and committed at the end, even for rows 2 and 3,
        // which add nothing to it.
        FragmentTransaction ft = new BackStackRecord(fm);

        switch (position) {

            case 0: 
				ft.replace(R.id.content_frame, new TopikFragment(), "TOPIK");
                break;
            case 1: 
				ft.replace(R.id.content_frame, new IntroFragment(), "PENGANTAR");
                SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                // Only the introduction row records FragName; the Beranda row leaves the stored
                // name unchanged.
                preferences.edit().putString("FragName", "PENGANTAR").apply();
                break;
            case 2: 
				Intent intent = new Intent(this, Preferences.class);
                startActivity(intent);
                break;
            case 3:
                // Keluar finishes only this activity.
                finish(); // close this activity
                break;
        }

        ft.commit();
        // Marks the tapped row, clears the title and closes the drawer whichever row was chosen.
        drawerList.setItemChecked(position, true);
        setTitle("");
        drawerLayout.closeDrawer(drawerView, true);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle icon after the drawer has restored its open or closed state.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home button opens or closes the drawer itself, and the item still goes on to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(drawerView)) {
                drawerLayout.closeDrawer(drawerView, true);
            } else {
                drawerLayout.openDrawer(drawerView, true);
            }
        } else {
            switch (item.getItemId()) {
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed and consumed, so the counter logic also runs for
        // the hardware key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        // The search key clears the query, drops focus and collapses the search item, and is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            searchEditText.setText("");
            searchEditText.clearFocus();
            searchMenuItem.collapseActionView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
