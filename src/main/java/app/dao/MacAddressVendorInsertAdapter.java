/*
 * Insert statement for mac_address_vendor rows. c() supplies the SQL and a binds one
 * MacAddressVendor into it. The update adapter reuses a for its first two parameters, so the
 * column order here fixes the order there.
 */
package app.dao;

import b.v.r;
import b.x.a.f;

public class MacAddressVendorInsertAdapter extends b.v.c_2<MacAddressVendor> {
    public MacAddressVendorInsertAdapter(MacAddressVendorDaoImpl macAddressVendorDaoImpl, r InfoDatabase) {
        super(InfoDatabase);
    }

    @Override
    public String c() {
        // With OR REPLACE, a row that clashes on a unique key is overwritten instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `mac_address_vendor` (`macPrefix`,`vendorName`) VALUES (?,?)";
    }

    /**
     * Example: a vendor with prefix AA:BB:CC binds that prefix at index 1 and its vendor name at
     * index 2.
     */
    @Override
    public void a(f statement, MacAddressVendor macAddressVendor) {
        // Indexes 1 and 2 follow the column order in c(). A null field goes through the
        // one-argument a call.
        if (macAddressVendor.getMacPrefix() == null) {
            statement.a(1);
        } else {
            statement.a(1, macAddressVendor.getMacPrefix());
        }
        String vendorName = macAddressVendor.vendorName;
        if (vendorName == null) {
            statement.a(2);
        } else {
            statement.a(2, vendorName);
        }
    }
}
