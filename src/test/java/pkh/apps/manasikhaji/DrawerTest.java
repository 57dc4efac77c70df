/*
 * Robolectric tests of the navigation drawer and the toolbar on the main screen. Drawer items are
 * picked by position through the list's shadow, so the tests depend on the order Beranda,
 * Pengantar, Pengaturan, Keluar. They also cover the home button, the Tentang pop-up, the
 * transition setting and search.
 */
package pkh.apps.manasikhaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pkh.apps.manasikhaji.BrowseTest.ROOT;
import static pkh.apps.manasikhaji.Screens.*;
import static pkh.apps.manasikhaji.Start.rows;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.Collections;

import app.renritor.ui.IntroFragment;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Clicks the drawer row at that position, then runs the queued work so that the new content is
     * in place.
     */
    static void item(KajianUtama main, int position) {
        shadowOf(main.drawerList).performItemClick(position);
        idle();
    }

    @Test
    public void berandaAndPengantar() {
        KajianUtama main = main();
        tap(main, "IHRAM");
        item(main, 0);
        assertEquals(ROOT, rows(main));

        item(main, 1);
        IntroFragment intro = (IntroFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals("Pengantar", intro.titleView.getText().toString());
        assertEquals("file:///android_asset/konten/pengantar.html", shadowOf(intro.webView).getLastLoadedUrl());
        // The intro's home button and a back press both return to the root list.
        intro.homeButton.performClick();
        idle();
        assertEquals(ROOT, rows(main));

        item(main, 1);
        back(main);
        assertEquals(ROOT, rows(main));
    }

    @Test
    public void pengaturanAndKeluar() {
        KajianUtama main = main();
        item(main, 2);
        // Pengaturan starts the settings screen and leaves the main screen running, while Keluar
        // finishes it.
        assertEquals(Preferences.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.isFinishing());
        item(main, 3);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeButtonTogglesDrawer() {
        KajianUtama main = main();
        // Each press of the action bar's home button opens or closes the drawer.
        MenuItem home = new RoboMenuItem(android.R.id.home);
        main.onOptionsItemSelected(home);
        assertEquals(View.VISIBLE, main.drawerView.getVisibility());
        main.onOptionsItemSelected(home);
        assertEquals(View.GONE, main.drawerView.getVisibility());
    }

    @Test
    public void tentangOpensPopUpFromOpenDrawer() {
        KajianUtama main = main();
        // Child 1 of the drawer view is the Tentang entry, and clicking it while the drawer is
        // closed starts nothing.
        View tentang = main.drawerView.getChildAt(1);
        tentang.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // With the drawer open, the click closes the drawer and starts PopUp, which is built from
        // that intent, and child 1 of its content finishes it.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        tentang.performClick();
        assertEquals(View.GONE, main.drawerView.getVisibility());
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity popUp = Robolectric.buildActivity(PopUp.class, intent).setup().get();
        ViewGroup about = (ViewGroup) ((ViewGroup) popUp.findViewById(android.R.id.content)).getChildAt(0);
        about.getChildAt(1).performClick();
        assertTrue(popUp.isFinishing());
    }

    @Test
    public void transitionSetting() {
        // Transitions are on by default, which gives the topic list a layout animation.
        assertTrue(Preferences.isTransitionEnabled(main()));
        assertNotNull(topics(main()).listView.getLayoutAnimation());
        Preferences settings = Robolectric.buildActivity(Preferences.class).setup().get();
        // Row 0 of the settings list is the transition switch. One click turns it off, and a main
        // screen built after that has no animation on its list.
        shadowOf(settings.getListView()).performItemClick(0);
        assertFalse(Preferences.isTransitionEnabled(settings));
        assertNull(topics(main()).listView.getLayoutAnimation());
    }

    @Test
    public void searchListsMatchingTopics() {
        KajianUtama main = main();
        Toolbar toolbar = (Toolbar) main.getActionBar().getCustomView().getParent();
        MenuItem search = toolbar.getMenu().findItem(R.id.search);
        search.expandActionView();
        // Lowercase sa'i finds the row SA'I, a term with no match empties the list, and collapsing
        // search brings back the root.
        main.searchEditText.setText("sa'i");
        idle();
        assertEquals(Arrays.asList("SA'I"), rows(main));
        main.searchEditText.setText("umrah");
        idle();
        assertEquals(Collections.emptyList(), rows(main));
        search.collapseActionView();
        idle();
        assertEquals(ROOT, rows(main));
    }
}
