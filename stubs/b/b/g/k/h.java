// Stand-in for the support library's SimpleCursorAdapter under its shrunk name, on the framework's.
package b.b.g.k;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

public class h extends SimpleCursorAdapter {

    public h(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }
}
