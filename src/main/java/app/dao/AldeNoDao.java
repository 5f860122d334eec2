package app.dao;

/**
 * Access to mac_address_vendor; AldeNoDaoImpl holds the queries.
 */
public interface AldeNoDao {
}
