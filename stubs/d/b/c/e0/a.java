// Stand-in for Gson's JsonReader under its shrunk name, on the real one.
package d.b.c.e0;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;

public class a extends JsonReader {

    /** Whether this reader is lenient. */
    public boolean c;

    public a(Reader in) {
        super(in);
    }

    /** The next token, read with the lenient flag in force. */
    public b_2 r() throws IOException {
        setLenient(c);
        try {
            return b_2.valueOf(peek().name());
        } catch (MalformedJsonException e) {
            throw new d_2(e);
        }
    }
}
