/*
 * Keeps one static database on the file wifigenie.db and one static manager, and routes MAC-vendor
 * and speed-test reads and writes through the two DAO implementations. Both insert methods drive
 * the DAO's insert adapter and statement themselves, between the database's b() and c() calls and
 * its k() and e() calls. The read methods only delegate.
 */
package app.dao;

import android.content.Context;

import app.network.model.NetworkReport;

import b.v.r;

import com.eldario.wifigenie.roomdb.WiFiGenieDatabase;

import java.util.List;

public class DatabaseManager {
    public static DatabaseManager instance;
    public static WiFiGenieDatabase database;

    /**
     * The database is static, so only the first constructor call builds it, using that caller's
     * context. Later managers, even ones made directly with new, share it.
     */
    public DatabaseManager(Context context) {
        if (database == null) {
            r.a_2 builder = a.a.a.a.c_2.a(context, WiFiGenieDatabase.class, "wifigenie.db");
            // Builder flags are set directly before building the database
            builder.k = false;
            builder.l = true;
            database = (WiFiGenieDatabase) builder.a();
        }
    }

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public void insertMacVendors(List<MacAddressVendor> macVendors) {
        // Each method casts the DAO to its implementation class to reach fields such as database
        // and insertAdapter; a DAO of any other class would throw ClassCastException.
        MacAddressVendorDaoImpl dao = (MacAddressVendorDaoImpl) database.getMacAddressVendorDao();
        dao.database.b();
        dao.database.c();
        try {
            b.v.c_2<MacAddressVendor> adapter = dao.insertAdapter;
            b.x.a.f statement = adapter.a();
            // Insert every row with the same statement inside one transaction
            try {
                // Each vendor is bound into the one statement and executed before the next is
                // bound. An empty list runs no rows but still reaches k(). A null list throws
                // here; the finally blocks still hand the statement back and reach e(), but k() is
                // skipped.
                for (MacAddressVendor vendor : macVendors) {
                    adapter.a(statement, vendor);
                    ((b.x.a.a.h) statement).a();
                }
            } finally {
                adapter.a(statement);
            }
            dao.database.k();
        } finally {
            dao.database.e();
        }
    }

    public void insertSpeedTest(NetworkReport speedTestInfo) {
        SpeedTestInfoDaoImpl dao = (SpeedTestInfoDaoImpl) database.getSpeedTestDao();
        dao.__db.b();
        dao.__db.c();
        try {
            b.v.c_2<NetworkReport> adapter = dao.insertAdapter;
            b.x.a.f statement = adapter.a();
            b.x.a.a.h frameworkStatement;
            // On failure the catch hands the statement back to adapter.a and rethrows before k()
            // is reached. On success it is not handed back; only a_5 is cleared, and only when the
            // statement is the adapter's c_4.
            try {
                adapter.a(statement, speedTestInfo);
                frameworkStatement = (b.x.a.a.h) statement;
                frameworkStatement.a();
            } catch (Throwable e) {
                adapter.a(statement);
                throw e;
            }
            // Unlock the adapter's cached statement
            if (frameworkStatement == adapter.c_4) {
                adapter.a_5.set(false);
            }
            dao.__db.k();
        } finally {
            dao.__db.e();
        }
    }

    public int getMacVendorCount() {
        return ((MacAddressVendorDaoImpl) database.getMacAddressVendorDao()).count();
    }

    public List<NetworkReport> getSpeedTestsSince(long timestamp) {
        return ((SpeedTestInfoDaoImpl) database.getSpeedTestDao()).getSpeedTestsSince(timestamp);
    }

    public MacAddressVendor findMacVendor(String prefix) {
        return ((MacAddressVendorDaoImpl) database.getMacAddressVendorDao()).findByMacPrefix(prefix);
    }
}
