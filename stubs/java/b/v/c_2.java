// Stand-in for the insert adapter of the app's persistence library.
package b.v;

public abstract class c_2<T> extends w {
    /**
     * Only binding is declared; the library's adapter also has insert methods.
     */
    public c_2(r database) {
        super(database);
    }

    /** Binds the entity's values to the statement's placeholders. */
    public abstract void a(b.x.a.f statement, T entity);
}
