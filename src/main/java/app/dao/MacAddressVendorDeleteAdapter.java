/*
 * Statement object for clearing mac_address_vendor. The constructor passes the database to w and
 * keeps no reference to the DAO.
 */
package app.dao;

import b.v.r;
import b.v.w;

public class MacAddressVendorDeleteAdapter extends w {
    public MacAddressVendorDeleteAdapter(MacAddressVendorDaoImpl macAddressVendorDaoImpl, r infoDatabase) {
        super(infoDatabase);
    }

    @Override
    public String c() {
        // There is no WHERE clause, so running this empties the whole table.
        return "DELETE FROM mac_address_vendor";
    }
}
