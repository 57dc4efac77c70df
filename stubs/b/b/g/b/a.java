// Stand-in for the support library's ContextCompat under its shrunk name.
package b.b.g.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a {

    public static Drawable b(Context context, int id) {
        return context.getDrawable(id);
    }
}
