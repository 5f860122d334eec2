/*
 * Update statement for one mac_address_vendor row. It holds the DAO so it can bind the SET values
 * with the insert adapter's code and then add the key itself.
 */
package app.dao;

import b.v.r;
import b.x.a.f;

public class MacAddressVendorUpdateAdapter extends b.v.b_2<MacAddressVendor> {
    /**
     * Gives access to insertAdapter, which binds parameters 1 and 2.
     */
    private final MacAddressVendorDaoImpl macAddressVendorDaoImpl;

    public MacAddressVendorUpdateAdapter(MacAddressVendorDaoImpl macAddressVendorDaoImpl, r InfoDatabase) {
        super(InfoDatabase);
        this.macAddressVendorDaoImpl = macAddressVendorDaoImpl;
    }

    @Override
    public String c() {
        // The WHERE parameter is third, after the two SET values.
        return "UPDATE OR REPLACE `mac_address_vendor` SET `macPrefix` = ?,`vendorName` = ? WHERE `macPrefix` = ?";
    }

    @Override
    public void a(f statement, MacAddressVendor macAddressVendor) {
        // The two SET values bind as the insert binds them; the third is the WHERE macPrefix.
        macAddressVendorDaoImpl.insertAdapter.a(statement, macAddressVendor);
        // The key is the object's own prefix, so a vendor with prefix AA:BB:CC rewrites the row
        // whose prefix is AA:BB:CC.
        if (macAddressVendor.getMacPrefix() == null) {
            statement.a(3);
        } else {
            statement.a(3, macAddressVendor.getMacPrefix());
        }
    }
}
