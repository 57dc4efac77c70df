/*
 * Helpers shared by the browsing and drawer tests. Each action clicks a real view of the main
 * screen, as a user would, and then idles the main looper so that the next check sees the result.
 * Rows and crumbs are found by their position among the child views.
 */
package pkh.apps.manasikhaji;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.renritor.ui.TopikFragment;

/** Drives the main screen through its own views. */
class Screens {

    static KajianUtama main() {
        // Robolectric's player plays nothing: give each clip a length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // setup() takes the activity through create, start and resume, and idle() then runs the
        // work those steps queued.
        KajianUtama main = Robolectric.buildActivity(KajianUtama.class).setup().get();
        idle();
        return main;
    }

    /** Runs what the main thread has queued, layout passes included. */
    static void idle() {
        // Advances the main looper by 100 ms of simulated time, so posts that are delayed within
        // that span also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static TopikFragment topics(KajianUtama main) {
        return (TopikFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static ViewGroup crumbs(KajianUtama main) {
        // Child 0 of the breadcrumb view holds one child per crumb.
        return (ViewGroup) topics(main).breadcrumbList.getChildAt(0);
    }

    /** The texts of the trail's crumbs. */
    static List<String> trail(KajianUtama main) {
        ViewGroup crumbs = crumbs(main);
        List<String> trail = new ArrayList<>();
        for (int i = 0; i < crumbs.getChildCount(); i++) {
            trail.add(((Button) crumbs.getChildAt(i).findViewById(R.id.bc_title_topik)).getText().toString());
        }
        return trail;
    }

    /** Taps the topic row with that text. */
    static void tap(KajianUtama main, String row) {
        // A text that no visible row shows gives -1, getChildAt then returns null, and the click
        // fails with a NullPointerException.
        int position = Start.rows(main).indexOf(row);
        topics(main).listView.getChildAt(position).findViewById(R.id.topik).performClick();
        idle();
    }

    static void crumb(KajianUtama main, int position) {
        crumbs(main).getChildAt(position).findViewById(R.id.bc_title_topik).performClick();
        idle();
    }

    static void back(KajianUtama main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
