// Stand-in for the open-helper callback of the app's persistence library: makes the tables,
// remakes them on a version change that needs no migration, and checks the schema on every open.
package b.v;

public class s extends b.x.a.c_2.a_2 {
    private final b.v.a_2 configuration;
    private final a_2 delegate;

    public s(b.v.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        // identityHash and legacyHash are dropped, so the identity hash is never stored or
        // compared, while the library does both.
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
    }

    @Override
    public void onCreate(b.x.a.b_2 db) {
        delegate.a(db);
        delegate.c(db);
    }

    @Override
    public void onUpgrade(b.x.a.b_2 db, int oldVersion, int newVersion) {
        // No migration is ever run, while the library first tries the configured migrations and
        // calls e and f around them.
        if (configuration.isMigrationRequired(oldVersion, newVersion)) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                    + " was required but not found.");
        }
        delegate.b(db);
        delegate.a(db);
    }

    @Override
    public void onOpen(b.x.a.b_2 db) {
        b_2 result = delegate.g(db);
        if (!result.isValid) {
            throw new IllegalStateException(result.expectedFoundMsg);
        }
        delegate.d(db);
    }

    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        /** Creates all tables. */
        public abstract void a(b.x.a.b_2 db);

        /** Drops all tables. */
        public abstract void b(b.x.a.b_2 db);

        /** After the tables were created. */
        public abstract void c(b.x.a.b_2 db);

        /** As the database opens. */
        public abstract void d(b.x.a.b_2 db);

        /** Before a migration. */
        public abstract void e(b.x.a.b_2 db);

        /** After a migration. */
        public abstract void f(b.x.a.b_2 db);

        /** Checks the schema found in the database against the expected one. */
        public abstract b_2 g(b.x.a.b_2 db);
    }

    public static class b_2 {
        public final boolean isValid;
        public final String expectedFoundMsg;

        public b_2(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
