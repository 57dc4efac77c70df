// Stand-in for Gson under its shrunk name, on the real Gson.
package d.b.c;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public class j {

    private final Gson gson = new Gson();
    /** Whether reads are lenient. */
    public boolean j;

    /** The object as JSON. */
    public String a(Object src) {
        return gson.toJson(src);
    }

    /** The adapter for the type. */
    public Adapter a(d.b.c.d0.a type) {
        return new Adapter(gson.getAdapter(TypeToken.get(type.b)));
    }

    public static class Adapter {
        private final TypeAdapter<?> adapter;

        Adapter(TypeAdapter<?> adapter) {
            this.adapter = adapter;
        }

        /** Reads one value, with the reader's lenient flag in force. */
        public Object a(d.b.c.e0.a reader) throws IOException {
            reader.setLenient(reader.c);
            return adapter.read(reader);
        }
    }
}
