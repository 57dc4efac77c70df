/*
 * Robolectric tests of browsing the topic tree on the main screen. Each test starts a fresh
 * KajianUtama through Screens, taps rows or crumbs or presses back, and then checks the list's
 * rows, the trail of crumbs or the views of the result page. The Screens helpers idle the main
 * looper after each action, so each check sees the fragment that the action put in place.
 */
package pkh.apps.manasikhaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pkh.apps.manasikhaji.Screens.*;
import static pkh.apps.manasikhaji.Start.rows;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import app.renritor.ui.ResultFragment;
import app.renritor.ui.TopikFragment;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    static final List<String> ROOT = Arrays.asList("IHRAM", "TAWAF", "SA'I", "WUKUF DI ARAFAH");
    static final List<String> IHRAM = Arrays.asList("NIAT IHRAM", "LARANGAN IHRAM");

    /**
     * Casts the fragment in the content frame to the result page, so call it only after a leaf row
     * has been tapped.
     */
    static ResultFragment result(KajianUtama main) {
        return (ResultFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void browsesToResultAndBack() {
        KajianUtama main = main();
        assertEquals(ROOT, rows(main));
        tap(main, "IHRAM");
        assertEquals(IHRAM, rows(main));
        // Opening a branch adds a crumb after TEMA BESAR, and the crumb's text is cased
        // differently from the row's.
        assertEquals(Arrays.asList("TEMA BESAR", "Ihram"), trail(main));

        tap(main, "NIAT IHRAM");
        ResultFragment result = result(main);
        assertEquals("Niat Ihram", result.viewTopik.getText().toString());
        assertEquals("file:///android_asset/konten/niat_ihram.html", shadowOf(result.webView).getLastLoadedUrl());

        // Back from the result page restores the branch list and its trail, and a second back
        // returns to the root and drops the crumb.
        back(main);
        assertEquals(IHRAM, rows(main));
        assertEquals(Arrays.asList("TEMA BESAR", "Ihram"), trail(main));
        back(main);
        assertEquals(ROOT, rows(main));
        assertEquals(Arrays.asList("TEMA BESAR"), trail(main));
    }

    @Test
    public void audioButtonPlaysAndPauses() {
        KajianUtama main = main();
        tap(main, "IHRAM");
        tap(main, "NIAT IHRAM");
        ResultFragment result = result(main);
        result.audioButton.performClick();
        assertTrue(result.mediaPlayer.isPlaying());
        // getCreatedFromResId shows which image the button holds: the pressed image while the clip
        // plays, and the plain one once it is paused.
        assertEquals(R.drawable.audio_btn_pressed, shadowOf(result.audioButton.getDrawable()).getCreatedFromResId());
        result.audioButton.performClick();
        assertFalse(result.mediaPlayer.isPlaying());
        assertEquals(R.drawable.audio_btn, shadowOf(result.audioButton.getDrawable()).getCreatedFromResId());
        // A third click starts playback again, so leaving the page must release a player that is
        // still playing, and END is the state that follows release().
        result.audioButton.performClick();
        back(main);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(result.mediaPlayer).getState());
    }

    @Test
    public void recycledRowShowsItsOwnArrow() {
        KajianUtama main = main();
        tap(main, "IHRAM");
        TopikFragment topics = topics(main);
        // In IHRAM, row 0 is a leaf and row 1 a branch. Passing each as convertView for the other
        // position checks that getView sets the right-hand arrow for its own row instead of
        // keeping the recycled one.
        View leaf = topics.listView.getChildAt(0);
        View branch = topics.listView.getChildAt(1);
        Button asBranch = topics.listAdapter.getView(1, leaf, topics.listView).findViewById(R.id.topik);
        assertNotNull(asBranch.getCompoundDrawables()[2]);
        Button asLeaf = topics.listAdapter.getView(0, branch, topics.listView).findViewById(R.id.topik);
        assertNull(asLeaf.getCompoundDrawables()[2]);
    }

    @Test
    public void backInPageGoesToThePreviousPage() {
        KajianUtama main = main();
        tap(main, "SA'I");
        WebView page = result(main).webView;
        // Two history entries are pushed so that back has a previous page to return to.
        shadowOf(page).pushEntryToHistory("file:///android_asset/konten/sai.html");
        shadowOf(page).pushEntryToHistory("file:///android_asset/konten/404.html");
        // Robolectric's WebView hands no key to its listener: call the listener itself
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(page, "getListenerInfo"), "mOnKeyListener");
        // A true result means the listener consumed back and moved within the page instead of
        // leaving it.
        assertTrue(keys.onKey(page, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("file:///android_asset/konten/sai.html", page.copyBackForwardList().getCurrentItem().getUrl());
    }

    @Test
    public void leafWithoutClipHidesAudioButton() {
        KajianUtama main = main();
        tap(main, "SA'I");
        // INVISIBLE rather than GONE, so the button still takes its room in the layout.
        assertEquals(View.INVISIBLE, result(main).audioButton.getVisibility());
    }

    @Test
    public void shareCopiesAndOffersTheText() {
        KajianUtama main = main();
        tap(main, "SA'I");
        result(main).shareButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The text is checked only in part: it must start with the topic title and contain a
        // phrase from the page.
        assertTrue(text, text.startsWith("Sa'i") && text.contains("bukit Shafa dan Marwah"));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void loadErrorShowsRoot() {
        KajianUtama main = main();
        tap(main, "TAWAF");
        tap(main, "TAWAF QUDUM");
        ResultFragment result = result(main);
        // The client's error callback is called directly, and after idling the list must be back
        // at the root.
        shadowOf(result.webView).getWebViewClient().onReceivedError(result.webView, -6, "gagal", "file:///x");
        idle();
        assertEquals(ROOT, rows(main));
    }

    @Test
    public void crumbShowsItsLevel() {
        KajianUtama main = main();
        tap(main, "IHRAM");
        tap(main, "LARANGAN IHRAM");
        assertEquals(Arrays.asList("LARANGAN BAGI PRIA", "LARANGAN BAGI WANITA"), rows(main));
        // Crumb 1 is the IHRAM level, so tapping it leaves LARANGAN IHRAM and removes that entry
        // from the trail.
        crumb(main, 1);
        assertEquals(IHRAM, rows(main));
        assertEquals(Arrays.asList("TEMA BESAR", "Ihram"), trail(main));
        back(main);
        assertEquals(ROOT, rows(main));
        tap(main, "TAWAF");
        crumb(main, 0);
        assertEquals(ROOT, rows(main));
        assertEquals(Arrays.asList("TEMA BESAR"), trail(main));
    }

    @Test
    public void corruptSavedTrailIsASyntaxError() {
        KajianUtama main = main();
        // Trailing text after a valid JSON array in the saved trail must make restoreState throw
        // instead of being ignored.
        main.getSharedPreferences("Renritor Haji", 0).edit().putString("dataObjects", "[\"TEMA BESAR\"] x").apply();
        assertThrows(JsonSyntaxException.class, () -> topics(main).restoreState());
    }

    @Test
    public void backTwiceAtRootCloses() {
        KajianUtama main = main();
        back(main);
        // At the root, the first back only shows a toast, and the second one finishes the
        // activity.
        assertEquals("Tekan tombol kembali lagi untuk menutup aplikasi", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }
}
