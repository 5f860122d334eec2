// Stand-in for the database configuration of the app's persistence library.
package b.v;

import android.content.Context;

public class a_2 {
    public final b.x.a.c_2.c_3 a;
    public final Context b;
    public final String c;
    public final boolean requireMigration;
    public final boolean allowDestructiveMigrationOnDowngrade;

    public a_2(b.x.a.c_2.c_3 factory, Context context, String name, boolean requireMigration,
            boolean allowDestructiveMigrationOnDowngrade) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.requireMigration = requireMigration;
        this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
    }

    /** Whether going from one version to another needs a migration; else the tables are remade. */
    public boolean isMigrationRequired(int fromVersion, int toVersion) {
        if (fromVersion > toVersion && allowDestructiveMigrationOnDowngrade) {
            return false;
        }
        // No set of versions that are exempt from migration is consulted, unlike the library's
        // configuration.
        return requireMigration;
    }
}
