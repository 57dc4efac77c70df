// Stand-in for the support library's ActivityCompat under its shrunk name.
package b.b.g.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class a {

    /** Starts an activity for a result. */
    public static void a(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
