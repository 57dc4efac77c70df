/*
 * Launches the app from its launcher intent under Robolectric and prints the main screen, either
 * as a JUnit test or from main, which runs that test and turns its outcome into the exit code.
 * launch follows each started activity until one is KajianUtama, and start builds each one from
 * its intent. rows reads the topic list's texts and is shared with the other tests.
 */
package pkh.apps.manasikhaji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.renritor.ui.TopikFragment;

/**
 * Starts the app with Robolectric as its host and prints the main screen:
 * mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Runs this class under its Robolectric runner and prints each failure's stack trace to
        // stderr.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when every test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the launcher activity and follows the activities it starts to the main screen. */
    public static KajianUtama launch() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        while (!(activity instanceof KajianUtama)) {
            // Splash starts Intro from its timer, after 2000 ms
            long end = System.currentTimeMillis() + 5000;
            Intent next;
            // Polls every 50 ms of real time until an intent appears or the limit passes.
            while ((next = shadowOf(activity).getNextStartedActivity()) == null) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError(activity + " started nothing");
                }
                Thread.sleep(50);
            }
            activity = start(next);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (KajianUtama) activity;
    }

    static Activity start(Intent intent) {
        try {
            // The class is loaded by the name of the intent's component, so the intent must be
            // explicit, and a class that is not an Activity makes asSubclass throw
            // ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the rows that the topic list shows. */
    public static List<String> rows(KajianUtama main) {
        ListView list = ((TopikFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame)).listView;
        List<String> rows = new ArrayList<>();
        // Only the list's child views are read, so rows that have scrolled out of sight are left
        // out.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((Button) list.getChildAt(i).findViewById(R.id.topik)).getText().toString());
        }
        return rows;
    }

    @Test
    public void show() throws InterruptedException {
        KajianUtama main = launch();
        System.out.println("Main screen: " + main.getClass().getSimpleName());
        System.out.println("Title: " + ((TextView) main.getActionBar().getCustomView()).getText());
        System.out.println("Topics: " + rows(main));
    }
}
