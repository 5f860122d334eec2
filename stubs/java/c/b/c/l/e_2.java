// Stand-in for the remote config's call that stores its settings in the metadata.
package c.b.c.l;

import java.util.concurrent.Callable;

public class e_2 implements Callable<Void> {
    private final f config;
    private final l settings;

    public e_2(f config, l settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // The remote config also stores the fetch timeout.
        config.f.j.c.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).commit();
        return null;
    }
}
