package pkh.apps.manasikhaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pkh.apps.manasikhaji.Screens.*;
import static pkh.apps.manasikhaji.Start.rows;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.renritor.ui.ResultFragment;
import d.b.c.w;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    static final List<String> ROOT = Arrays.asList("IHRAM", "TAWAF", "SA'I", "WUKUF DI ARAFAH");
    static final List<String> IHRAM = Arrays.asList("NIAT IHRAM", "LARANGAN IHRAM");

    static ResultFragment result(KajianUtama main) {
        return (ResultFragment) main.getFragmentManager().findFragmentByTag("HASIL");
    }

    @Test
    public void browsesToResultAndBack() {
        KajianUtama main = main();
        assertEquals(ROOT, rows(main));
        tap(main, "IHRAM");
        assertEquals(IHRAM, rows(main));
        assertEquals(Arrays.asList("TEMA BESAR", "Ihram"), trail(main));

        tap(main, "NIAT IHRAM");
        ResultFragment result = result(main);
        assertEquals("Niat Ihram", result.viewTopik.getText().toString());
        assertEquals("file:///android_asset/konten/niat_ihram.html", shadowOf(result.webView).getLastLoadedUrl());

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
        assertEquals(R.drawable.audio_btn_pressed, shadowOf(result.audioButton.getDrawable()).getCreatedFromResId());
        result.audioButton.performClick();
        assertFalse(result.mediaPlayer.isPlaying());
        assertEquals(R.drawable.audio_btn, shadowOf(result.audioButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void leafWithoutClipHidesAudioButton() {
        KajianUtama main = main();
        tap(main, "SA'I");
        assertEquals(View.INVISIBLE, result(main).audioButton.getVisibility());
    }

    @Test
    public void shareCopiesAndOffersTheText() {
        KajianUtama main = main();
        tap(main, "SA'I");
        result(main).shareButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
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
        main.getSharedPreferences("Renritor Haji", 0).edit().putString("dataObjects", "[\"TEMA BESAR\"] x").apply();
        assertThrows(w.class, () -> topics(main).restoreState());
    }

    @Test
    public void backTwiceAtRootCloses() {
        KajianUtama main = main();
        back(main);
        assertEquals("Tekan tombol kembali lagi untuk menutup aplikasi", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }
}
