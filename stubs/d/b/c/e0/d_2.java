// Stand-in for Gson's MalformedJsonException under its shrunk name.
package d.b.c.e0;

import java.io.IOException;

public class d_2 extends IOException {

    public d_2(Throwable cause) {
        super(cause);
    }
}
