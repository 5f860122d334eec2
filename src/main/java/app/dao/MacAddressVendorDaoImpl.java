/*
 * Runs the mac_address_vendor queries over the database handle r and builds the statement adapters
 * on that same database. The insert adapter is kept because the update adapter binds its first two
 * values through it. Each query method creates a t with t.a, binds it, opens a cursor, reads at
 * most one row, and then releases the cursor and the query in finally.
 */
package app.dao;

import android.database.Cursor;

import b.v.r;
import b.v.t;

public final class MacAddressVendorDaoImpl implements MacAddressVendorDao {

    public final r database;
    /**
     * MacAddressVendorUpdateAdapter.a calls this directly to bind its SET values, so this
     * adapter's column order must match the update's.
     */
    public final b.v.c_2<MacAddressVendor> insertAdapter;

    public MacAddressVendorDaoImpl(r wiFiGenieDatabase) {
        this.database = wiFiGenieDatabase;
        this.insertAdapter = new MacAddressVendorInsertAdapter(this, this.database);
        new MacAddressVendorUpdateAdapter(this, this.database);
        new MacAddressVendorDeleteAdapter(this, this.database);

    }

    /**
     * The prefix matches case-insensitively and the first hit is returned, or null when no row
     * matches.
     */
    public MacAddressVendor findByMacPrefix(String macPrefix) {
        MacAddressVendor macAddressVendor;
        // One bind slot. With COLLATE NOCASE, a lookup for "aa:bb:cc" finds a row stored as
        // "AA:BB:CC".
        t query = t.a("SELECT * FROM mac_address_vendor WHERE macPrefix = ? COLLATE NOCASE LIMIT 1", 1);
        if (macPrefix == null) {
            // A null prefix takes the one-argument call instead of binding a string.
            query.a(1);
        } else {
            query.a(1, macPrefix);
        }
        this.database.b();
        Cursor cursor = b.v.b.b_2.a(this.database, query, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter.
            int macPrefixIndex = a.a.a.a.c_2.a(cursor, "macPrefix");
            int vendorNameIndex = a.a.a.a.c_2.a(cursor, "vendorName");
            // Only the first row is read, and LIMIT 1 allows no more than one.
            if (cursor.moveToFirst()) {
                macAddressVendor = new MacAddressVendor(cursor.getString(macPrefixIndex), cursor.getString(vendorNameIndex));
            } else {
                macAddressVendor = null;
            }
            return macAddressVendor;
        } finally {
            // Cursor and query are released on every path, including when reading throws.
            cursor.close();
            query.b();
        }

    }

    /**
     * Returns the row count, or 0 if the cursor has no row.
     */
    public int count() {
        int i;
        // COUNT(*) yields exactly one row, so the 0 branch covers only a cursor with no row.
        t query = t.a("SELECT COUNT(*) FROM mac_address_vendor", 0);
        this.database.b();
        Cursor cursor = b.v.b.b_2.a(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            } else {
                i = 0;
            }
            return i;
        } finally {
            cursor.close();
            query.b();
        }
    }

}
