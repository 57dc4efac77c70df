// Stand-in for Gson's TypeToken under its shrunk name.
package d.b.c.d0;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a<T> {

    /** The type this token stands for. */
    public final Type b;

    /** Takes the type from an anonymous subclass's type argument. */
    protected a() {
        b = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public a(Type type) {
        b = type;
    }
}
