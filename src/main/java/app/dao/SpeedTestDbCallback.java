/*
 * Defines and checks the on-disk layout of two tables: mac_address_vendor, keyed by macPrefix, and
 * speed_test_info, keyed by timestamp. Creation uses CREATE TABLE IF NOT EXISTS, and an INSERT OR
 * REPLACE keeps one row with id 42 and a fixed hash in room_master_table. Methods b, c and d each
 * walk the list in database.g in index order, calling b, a and c on each entry respectively.
 * Method d first records the handle on the database object. Validation in g compares an expected
 * description of each table with the one found, checking the tables one after the other.
 */
package app.dao;

import b.v.r;
import b.v.s;

import com.eldario.wifigenie.roomdb.WiFiGenieDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Only the database reference is added to the superclass state; the version is passed straight up
 * and not kept here.
 */
public class SpeedTestDbCallback extends s.a_2{
    /**
     * Read by b, c and d for its g list, and written by d through a_5; set once in the constructor
     * and held for the object's lifetime.
     */
    public final WiFiGenieDatabase_Impl database;
    public SpeedTestDbCallback(WiFiGenieDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }
    // before migration: nothing to do
    @Override
    public void e(b.x.a.b_2 db) { }
    // after migration
    @Override
    public void f(b.x.a.b_2 db) {
        b.v.b.b_2.a(db);
    }
    // creates all tables
    @Override
    public void a(b.x.a.b_2 db) {
        ((b.x.a.a.c_2)db).b.execSQL("CREATE TABLE IF NOT EXISTS `mac_address_vendor` (`macPrefix` TEXT NOT NULL, `vendorName` TEXT, PRIMARY KEY(`macPrefix`))");
        ((b.x.a.a.c_2)db).b.execSQL("CREATE TABLE IF NOT EXISTS `speed_test_info` " +
                "(`timestamp` INTEGER NOT NULL, `formattedDate` TEXT, `device_id` TEXT, " +
                "`deviceLat` REAL NOT NULL, `deviceLong` REAL NOT NULL, " +
                "`isp` TEXT, `device_model` TEXT, `android_version` TEXT, " +
                "`analysis` TEXT, `wifi_stats_ssid` TEXT, `wifi_stats_bssid` TEXT, " +
                "`wifi_stats_rssi` INTEGER, `wifi_stats_frequency` REAL, " +
                "`wifi_stats_bitrate` REAL, `wifi_stats_minLatency` REAL, " +
                "`wifi_stats_latency` REAL, `wifi_stats_jitter` REAL, " +
                "`wifi_stats_bandwidth` REAL, `wifi_stats_calculated_score` TEXT, " +
                "`wifi_stats_dual_band` INTEGER, `internet_stats_minLatency` REAL, " +
                "`internet_stats_latency` REAL, `internet_stats_jitter` REAL, " +
                "`internet_stats_download_bw` REAL, `internet_stats_upload_bw` REAL, " +
                "`app_experience_video_streaming_qui` TEXT, " +
                "`app_experience_user_video_streaming_qui` TEXT, " +
                "`app_experience_gaming_qui` TEXT, " +
                "`app_experience_user_gaming_qui` TEXT, " +
                "`app_experience_voice_call_qui` TEXT, " +
                "`app_experience_user_voice_call_qui` TEXT, " +
                "PRIMARY KEY(`timestamp`))");
        ((b.x.a.a.c_2)db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table " +
                "(id INTEGER PRIMARY KEY," +
                "identity_hash TEXT)");
        ((b.x.a.a.c_2)db).b.execSQL("INSERT OR REPLACE INTO room_master_table " +
                "(id,identity_hash) VALUES(42, '82555f5cd0fe6dda42359d6210e7edc9')");
    }
    // drops all tables and notifies the database callbacks
    @Override
    public void b(b.x.a.b_2 db) {
        ((b.x.a.a.c_2)db).b.execSQL("DROP TABLE IF EXISTS `mac_address_vendor`");
        ((b.x.a.a.c_2)db).b.execSQL("DROP TABLE IF EXISTS `speed_test_info`");
        // A null list is tolerated: the tables are still dropped and no entry is called. The size
        // is captured once, so entries appended during the loop are not visited. The tables are
        // dropped before any entry runs, so each entry receives a handle whose tables are already
        // gone.
        List<r.b_2> _callbacks = database.g;
        if (_callbacks != null) {
            int _size = _callbacks.size();
            for (int _i = 0; _i < _size; _i++) {
                // Entries are fetched through database.g again rather than through the local, and
                // each is called in list order with the same handle.
                database.g.get(_i).b(db);
            }
        }
    }
    // on create: notifies the database callbacks
    @Override
    public void c(b.x.a.b_2 db) {
        // Same null check and fixed-size walk as in b, but no SQL runs first, and entry method a
        // is the one invoked here.
        List<r.b_2> _callbacks = database.g;
        if (_callbacks != null) {
            int _size = _callbacks.size();
            for (int _i = 0; _i < _size; _i++) {
                database.g.get(_i).a(db);
            }
        }
    }
    // on open: stores the opened database and notifies the database callbacks
    @Override
    public void d(b.x.a.b_2 db) {
        // The handle is stored before database.a runs and before the loop, so that call and every
        // entry run with a_5 already holding it.
        database.a_5 = db;
        database.a(db);
        List<r.b_2> _callbacks = database.g;
        if (_callbacks != null) {
            int _size = _callbacks.size();
            for (int _i = 0; _i < _size; _i++) {
                database.g.get(_i).c(db);
            }
        }
    }
    // validates the schema of both tables
    @Override
    public s.b_2 g(b.x.a.b_2 db) {
        // Expected mac_address_vendor layout, sized for its two columns. The boolean and first
        // integer of each descriptor mirror the CREATE statement: macPrefix is NOT NULL and first
        // in the PRIMARY KEY, so (true, 1); vendorName has neither, so (false, 0).
        final HashMap<String, b.v.b.d_2.a_2> _columnsMacAddressVendor = new HashMap<>(2);
        _columnsMacAddressVendor.put("macPrefix", new b.v.b.d_2.a_2("macPrefix", "TEXT", true, 1, null, 1));
        _columnsMacAddressVendor.put("vendorName", new b.v.b.d_2.a_2("vendorName", "TEXT", false, 0, null, 1));
        // Both sets are empty because the CREATE statement declares no foreign keys and no
        // indices, so the equality test below expects none.
        final HashSet<b.v.b.d_2.b_2> _foreignKeysMacAddressVendor = new HashSet<>(0);
        final HashSet<b.v.b.d_2.d_3> _indicesMacAddressVendor = new HashSet<>(0);
        final b.v.b.d_2 _infoMacAddressVendor = new b.v.b.d_2("mac_address_vendor", _columnsMacAddressVendor, _foreignKeysMacAddressVendor, _indicesMacAddressVendor);
        final b.v.b.d_2 _existingMacAddressVendor = b.v.b.d_2.a(db, "mac_address_vendor");
        // On a mismatch for the first table the method returns at once with false and a message
        // printing the expected and found descriptions, so speed_test_info is not examined in that
        // case.
        if (!_infoMacAddressVendor.equals(_existingMacAddressVendor)) {
            return new s.b_2(false, "mac_address_vendor(com.eldario.wifigenie.roomdb.MacAddressVendor).\n"
                    + " Expected:\n" + _infoMacAddressVendor + "\n"
                    + " Found:\n" + _existingMacAddressVendor);
        }
        // Capacity 31 equals the number of puts below, one per column of speed_test_info.
        final HashMap<String, b.v.b.d_2.a_2> _columnsSpeedTestInfo = new HashMap<>(31);
        // timestamp is the only key column (true, 1). Apart from it, only deviceLat and deviceLong
        // carry true, matching their REAL NOT NULL declarations; every other column is nullable
        // and has 0.
        _columnsSpeedTestInfo.put("timestamp", new b.v.b.d_2.a_2("timestamp", "INTEGER", true, 1, null, 1));
        _columnsSpeedTestInfo.put("formattedDate", new b.v.b.d_2.a_2("formattedDate", "TEXT", false, 0, null, 1));
        _columnsSpeedTestInfo.put("device_id", new b.v.b.d_2.a_2("device_id", "TEXT", false, 0, null, 1));
        _columnsSpeedTestInfo.put("deviceLat", new b.v.b.d_2.a_2("deviceLat", "REAL", true, 0, null, 1));
        _columnsSpeedTestInfo.put("deviceLong", new b.v.b.d_2.a_2("deviceLong", "REAL", true, 0, null, 1));
        _columnsSpeedTestInfo.put("isp", new b.v.b.d_2.a_2("isp", "TEXT", false, 0, null, 1));
        _columnsSpeedTestInfo.put("device_model", new b.v.b.d_2.a_2("device_model", "TEXT", false, 0, null, 1));
        _columnsSpeedTestInfo.put("android_version", new b.v.b.d_2.a_2("android_version", "TEXT", false, 0, null, 1));
        _columnsSpeedTestInfo.put("analysis", new b.v.b.d_2.a_2("analysis", "TEXT", false, 0, null, 1));
        _columnsSpeedTestInfo.put("wifi_stats_ssid", new b.v.b.d_2.a_2("wifi_stats_ssid", "TEXT", false, 0, null, 1));
        _columnsSpeedTestInfo.put("wifi_stats_bssid", new b.v.b.d_2.a_2("wifi_stats_bssid", "TEXT", false, 0, null, 1));
        _columnsSpeedTestInfo.put("wifi_stats_rssi", new b.v.b.d_2.a_2("wifi_stats_rssi", "INTEGER", false, 0, null, 1));
        _columnsSpeedTestInfo.put("wifi_stats_frequency", new b.v.b.d_2.a_2("wifi_stats_frequency", "REAL", false, 0, null, 1));
        _columnsSpeedTestInfo.put("wifi_stats_bitrate", new b.v.b.d_2.a_2("wifi_stats_bitrate", "REAL", false, 0, null, 1));
        _columnsSpeedTestInfo.put("wifi_stats_minLatency", new b.v.b.d_2.a_2("wifi_stats_minLatency", "REAL", false, 0, null, 1));
        _columnsSpeedTestInfo.put("wifi_stats_latency", new b.v.b.d_2.a_2("wifi_stats_latency", "REAL", false, 0, null, 1));
        _columnsSpeedTestInfo.put("wifi_stats_jitter", new b.v.b.d_2.a_2("wifi_stats_jitter", "REAL", false, 0, null, 1));
        _columnsSpeedTestInfo.put("wifi_stats_bandwidth", new b.v.b.d_2.a_2("wifi_stats_bandwidth", "REAL", false, 0, null, 1));
        _columnsSpeedTestInfo.put("wifi_stats_calculated_score", new b.v.b.d_2.a_2("wifi_stats_calculated_score", "TEXT", false, 0, null, 1));
        _columnsSpeedTestInfo.put("wifi_stats_dual_band", new b.v.b.d_2.a_2("wifi_stats_dual_band", "INTEGER", false, 0, null, 1));
        _columnsSpeedTestInfo.put("internet_stats_minLatency", new b.v.b.d_2.a_2("internet_stats_minLatency", "REAL", false, 0, null, 1));
        _columnsSpeedTestInfo.put("internet_stats_latency", new b.v.b.d_2.a_2("internet_stats_latency", "REAL", false, 0, null, 1));
        _columnsSpeedTestInfo.put("internet_stats_jitter", new b.v.b.d_2.a_2("internet_stats_jitter", "REAL", false, 0, null, 1));
        _columnsSpeedTestInfo.put("internet_stats_download_bw", new b.v.b.d_2.a_2("internet_stats_download_bw", "REAL", false, 0, null, 1));
        _columnsSpeedTestInfo.put("internet_stats_upload_bw", new b.v.b.d_2.a_2("internet_stats_upload_bw", "REAL", false, 0, null, 1));
        _columnsSpeedTestInfo.put("app_experience_video_streaming_qui", new b.v.b.d_2.a_2("app_experience_video_streaming_qui", "TEXT", false, 0, null, 1));
        _columnsSpeedTestInfo.put("app_experience_user_video_streaming_qui", new b.v.b.d_2.a_2("app_experience_user_video_streaming_qui", "TEXT", false, 0, null, 1));
        _columnsSpeedTestInfo.put("app_experience_gaming_qui", new b.v.b.d_2.a_2("app_experience_gaming_qui", "TEXT", false, 0, null, 1));
        _columnsSpeedTestInfo.put("app_experience_user_gaming_qui", new b.v.b.d_2.a_2("app_experience_user_gaming_qui", "TEXT", false, 0, null, 1));
        _columnsSpeedTestInfo.put("app_experience_voice_call_qui", new b.v.b.d_2.a_2("app_experience_voice_call_qui", "TEXT", false, 0, null, 1));
        _columnsSpeedTestInfo.put("app_experience_user_voice_call_qui", new b.v.b.d_2.a_2("app_experience_user_voice_call_qui", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected for this table either.
        final HashSet<b.v.b.d_2.b_2> _foreignKeysSpeedTestInfo = new HashSet<>(0);
        final HashSet<b.v.b.d_2.d_3> _indicesSpeedTestInfo = new HashSet<>(0);
        final b.v.b.d_2 _infoSpeedTestInfo = new b.v.b.d_2("speed_test_info", _columnsSpeedTestInfo, _foreignKeysSpeedTestInfo, _indicesSpeedTestInfo);
        final b.v.b.d_2 _existingSpeedTestInfo = b.v.b.d_2.a(db, "speed_test_info");
        // Same fail-fast pattern as for the first table, with this table's descriptions in the
        // message.
        if (!_infoSpeedTestInfo.equals(_existingSpeedTestInfo)) {
            return new s.b_2(false, "speed_test_info(com.eldario.wifigenie.speedtest.model.SpeedTestUploadInfo).\n"
                    + " Expected:\n" + _infoSpeedTestInfo + "\n"
                    + " Found:\n" + _existingSpeedTestInfo);
        }
        // Reached only when both tables compare equal, so the success result carries no message.
        return new s.b_2(true, null);
    }
}
