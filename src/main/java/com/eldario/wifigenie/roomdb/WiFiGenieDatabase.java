package com.eldario.wifigenie.roomdb;

import b.v.r;

import app.dao.AldeNoDao;
import app.dao.SpeedTestInfoDao;

/**
 * WiFiGenieDatabase_Impl supplies both DAO accessors; callers go through this abstract type.
 */
public abstract class WiFiGenieDatabase extends r {
    public abstract AldeNoDao getAldeNoDao();
    public abstract SpeedTestInfoDao getSpeedTestDao();
}
