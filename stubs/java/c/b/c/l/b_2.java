// Stand-in for the remote config's activation: the fetched values become the active ones; true
// if they were not active yet.
package c.b.c.l;

import c.b.a.a.i.g;
import c.b.a.a.i.h;

import java.util.Map;

public class b_2 implements g<Void, Boolean> {
    private final f config;

    public b_2(f config) {
        this.config = config;
    }

    @Override
    public h<Boolean> a(Void unused) {
        Map<String, String> fetched = config.f.h.get();
        // Compares the map objects; the remote config compares fetch times.
        boolean activated = fetched != null && fetched != config.g.c.get();
        if (activated) {
            config.g.c.put(fetched);
        }
        return h.done(activated);
    }
}
