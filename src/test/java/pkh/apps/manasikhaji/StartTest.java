/*
 * Checks that the launch chain reaches the main screen with its title, the root topics and Keluar
 * as drawer item 3.
 */
package pkh.apps.manasikhaji;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToMainScreenWithRootTopics() throws InterruptedException {
        KajianUtama main = Start.launch();
        assertEquals("Manasik Haji", ((TextView) main.getActionBar().getCustomView()).getText().toString());
        assertEquals(BrowseTest.ROOT, Start.rows(main));
        // Item 3 is the drawer entry that DrawerTest clicks to finish the activity.
        assertEquals("Keluar", main.drawerList.getAdapter().getItem(3));
    }
}
