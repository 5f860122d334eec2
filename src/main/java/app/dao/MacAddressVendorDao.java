package app.dao;

/**
 * Access to mac_address_vendor; MacAddressVendorDaoImpl holds the queries.
 */
public interface MacAddressVendorDao {
}
