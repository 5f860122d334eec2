/*
 * Concrete database that builds the open helper for the configured file, lists its two tables and
 * lazily creates each data-access object once per database instance. Both getters lock on this, so
 * they share one monitor during first creation.
 */
package com.eldario.wifigenie.roomdb;

import android.content.Context;

import b.v.g;
import b.v.s;

import app.dao.MacAddressVendorDao;
import app.dao.MacAddressVendorDaoImpl;
import app.dao.SpeedTestDbCallback;
import app.dao.SpeedTestInfoDao;
import app.dao.SpeedTestInfoDaoImpl;

import java.util.HashMap;
import java.util.Set;

public final class WiFiGenieDatabase_Impl extends WiFiGenieDatabase {
  public volatile MacAddressVendorDao _macAddressVendorDao;

  public volatile SpeedTestInfoDao _speedTestInfoDao;

  @Override
  public b.x.a.c_2 a(b.v.a_2 config) {
    // The open callback receives this database and the number 8; the two hash strings are passed
    // to s unchanged.
    final SpeedTestDbCallback _openCallback = new SpeedTestDbCallback(this, 8);
    final s _roomOpenHelper = new s(config, _openCallback, "82555f5cd0fe6dda42359d6210e7edc9", "8c0ad4bc47ee5e1439016ee0e5f9f412");
    Context context = config.b;
    String name = config.c;
    // Checked before the helper configuration is built, so a missing context fails with this
    // message rather than inside config.a.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.x.a.c_2.b_2 _sqliteConfig = new b.x.a.c_2.b_2(context, name, _roomOpenHelper);
    final b.x.a.c_2 _db = config.a.a(_sqliteConfig);
    return _db;
  }

  @Override
  public g d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both the shadow-table map and the view map are empty, created with capacity 0.
    return new g(this, _shadowTablesMap, _viewTables, "mac_address_vendor","speed_test_info");
  }

  @Override
  public MacAddressVendorDao getMacAddressVendorDao() {
    // Fast path without locking; the volatile field makes a DAO built by another thread fully
    // visible, and the second check inside the lock keeps two racing threads from both creating
    // one.
    if (_macAddressVendorDao != null) {
      return _macAddressVendorDao;
    } else {
      synchronized(this) {
        if(_macAddressVendorDao == null) {
          _macAddressVendorDao = new MacAddressVendorDaoImpl(this);
        }
        return _macAddressVendorDao;
      }
    }
  }

  @Override
  public SpeedTestInfoDao getSpeedTestDao() {
    // Same pattern as getMacAddressVendorDao, with its own field but the same lock on this.
    if (_speedTestInfoDao != null) {
      return _speedTestInfoDao;
    } else {
      synchronized(this) {
        if(_speedTestInfoDao == null) {
          _speedTestInfoDao = new SpeedTestInfoDaoImpl(this);
        }
        return _speedTestInfoDao;
      }
    }
  }
}
