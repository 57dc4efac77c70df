// Stand-in for Gson's JsonSyntaxException under its shrunk name.
package d.b.c;

import com.google.gson.JsonParseException;

public class w extends JsonParseException {

    public w(Throwable cause) {
        super(cause);
    }
}
