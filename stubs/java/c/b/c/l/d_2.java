// Stand-in for the remote config's continuation that ends a fetch with no value.
package c.b.c.l;

import c.b.a.a.i.g;
import c.b.a.a.i.h;

import java.util.Map;

public class d_2 implements g<Map<String, String>, Void> {
    public static final d_2 a = new d_2();

    @Override
    public h<Void> a(Map<String, String> fetched) {
        return h.done(null);
    }
}
