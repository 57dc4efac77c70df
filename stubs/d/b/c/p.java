// Stand-in for Gson's JsonIOException under its shrunk name.
package d.b.c;

import com.google.gson.JsonParseException;

public class p extends JsonParseException {

    public p(String message) {
        super(message);
    }

    public p(Throwable cause) {
        super(cause);
    }
}
