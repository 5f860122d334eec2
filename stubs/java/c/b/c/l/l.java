// Stand-in for the remote config's settings and their builder.
package c.b.c.l;

public class l {
    final long minimumFetchInterval;

    public l(a_2 builder, Object unused) {
        minimumFetchInterval = builder.c_4;
    }

    /**
     * Has no fetch timeout, unlike the remote config's settings builder.
     */
    public static class a_2 {
        /** Minimum fetch interval in seconds. */
        public long c_4 = c.b.c.l.a.l.a;
    }
}
