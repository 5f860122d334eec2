// Stand-in for the update/delete adapter of the app's persistence library.
package b.v;

public abstract class b_2<T> extends w {
    /**
     * Only binding is declared; the library's adapter also runs the statement through its handle
     * methods.
     */
    public b_2(r database) {
        super(database);
    }

    /** Binds the entity's values to the statement's placeholders. */
    public abstract void a(b.x.a.f statement, T entity);
}
