/*
 * Immutable pair that findByMacPrefix reads back and the insert and update adapters bind, the
 * prefix through its getter and the vendor name as a field.
 */
package app.dao;

/**
 * One row of mac_address_vendor: a MAC prefix such as "AA:BB:CC" and the vendor it belongs to.
 */
public class MacAddressVendor {
    private final String macPrefix;
    public final String vendorName;

    public MacAddressVendor(String macPrefix, String vendorName) {
        this.macPrefix = macPrefix;
        this.vendorName = vendorName;
    }

    public String getMacPrefix() {
        return macPrefix;
    }
}
