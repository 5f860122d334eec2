/*
 * Abstract database declaring getters for its two data-access objects, which
 * WiFiGenieDatabase_Impl supplies.
 */
package com.eldario.wifigenie.roomdb;

import b.v.r;

import app.dao.MacAddressVendorDao;
import app.dao.SpeedTestInfoDao;

public abstract class WiFiGenieDatabase extends r {
    public abstract MacAddressVendorDao getMacAddressVendorDao();
    public abstract SpeedTestInfoDao getSpeedTestDao();
}
