/*
 * Reads stored speed test rows and maps them into objects, and keeps update and insert adapters
 * built around the shared database object. getSpeedTestsSince prepares a one-argument query and
 * binds the timestamp into slot 1. It then opens a cursor, resolves every column index by name
 * once, and turns each row into a NetworkReport. Each of the three nested parts (wifi stats,
 * internet stats and app experience) is built only when at least one of its flattened columns is
 * non-null, and is otherwise left null. The cursor and statement are released in a finally block,
 * on return and on exception alike.
 */
package app.dao;

import android.database.Cursor;

import b.v.r;
import b.v.t;
import b.v.c_2;

import app.network.model.AppExperience;
import app.network.model.InternetStats;
import app.network.model.NetworkReport;
import app.network.model.WifiStats;

import java.util.ArrayList;
import java.util.List;

public final class SpeedTestInfoDaoImpl implements SpeedTestInfoDao {
  /**
   * Passed to both adapters and used directly by the query method.
   */
  public final r __db;

  /**
   * Both adapters receive this DAO and __db at construction and are kept for the object's
   * lifetime.
   */
  public final b.v.b_2<NetworkReport> __updateAdapter;

  public final c_2<NetworkReport> insertAdapter;

  public SpeedTestInfoDaoImpl(r __db) {
    this.__db = __db;
    this.__updateAdapter = new SpeedTestUpdateAdapter(this,__db);
    this.insertAdapter = new SpeedTestInsertAdapter(this, __db);
    new SpeedTestDeleteAdapter(this, __db);
    new SpeedTestClearStatement(this, __db);
  }

  @Override
  public List<NetworkReport> getSpeedTestsSince(long timestamp) {
    // The bound is inclusive and rows come newest first: with stored timestamps 100, 200 and 300
    // and an argument of 200, the result holds the 300 row, then the 200 row.
    final String _sql = "SELECT * FROM speed_test_info WHERE timestamp >= ? ORDER BY timestamp DESC";
    // The 1 matches the single ? placeholder in the SQL.
    final t _statement = t.a(_sql, 1);
    // Slots are numbered from 1, as in SQL parameter binding, so index 1 is the first and only
    // placeholder.
    int _argIndex = 1;
    // bind the timestamp as a long argument
    _statement.g[_argIndex] = 2;
    // The value goes into the same slot index as the marker written above; both writes must use
    // the same index to describe one argument.
    _statement.c[_argIndex] = timestamp;
    __db.b();
    final Cursor _cursor = b.v.b.b_2.a(__db, _statement, false, null);
    // Everything after the cursor is opened runs inside try, so the finally block releases it
    // whatever happens while mapping.
    try {
      // Indices are looked up by name once, before iterating, so the per-row loop reads by
      // position only.
      final int _cursorIndexOfTimestamp = a.a.a.a.c_2.a(_cursor, "timestamp");
      final int _cursorIndexOfFormattedDate = a.a.a.a.c_2.a(_cursor, "formattedDate");
      final int _cursorIndexOfDeviceId = a.a.a.a.c_2.a(_cursor, "device_id");
      final int _cursorIndexOfDeviceLat = a.a.a.a.c_2.a(_cursor, "deviceLat");
      final int _cursorIndexOfDeviceLong = a.a.a.a.c_2.a(_cursor, "deviceLong");
      final int _cursorIndexOfIsp = a.a.a.a.c_2.a(_cursor, "isp");
      final int _cursorIndexOfDeviceModel = a.a.a.a.c_2.a(_cursor, "device_model");
      final int _cursorIndexOfAndroidVersion = a.a.a.a.c_2.a(_cursor, "android_version");
      final int _cursorIndexOfAnalysis = a.a.a.a.c_2.a(_cursor, "analysis");
      final int _cursorIndexOfSsid = a.a.a.a.c_2.a(_cursor, "wifi_stats_ssid");
      final int _cursorIndexOfBssid = a.a.a.a.c_2.a(_cursor, "wifi_stats_bssid");
      final int _cursorIndexOfRssi = a.a.a.a.c_2.a(_cursor, "wifi_stats_rssi");
      final int _cursorIndexOfFrequency = a.a.a.a.c_2.a(_cursor, "wifi_stats_frequency");
      final int _cursorIndexOfBitrate = a.a.a.a.c_2.a(_cursor, "wifi_stats_bitrate");
      final int _cursorIndexOfMinLatency = a.a.a.a.c_2.a(_cursor, "wifi_stats_minLatency");
      final int _cursorIndexOfLatency = a.a.a.a.c_2.a(_cursor, "wifi_stats_latency");
      final int _cursorIndexOfJitter = a.a.a.a.c_2.a(_cursor, "wifi_stats_jitter");
      final int _cursorIndexOfBandwidth = a.a.a.a.c_2.a(_cursor, "wifi_stats_bandwidth");
      final int _cursorIndexOfCalculatedScore = a.a.a.a.c_2.a(_cursor, "wifi_stats_calculated_score");
      final int _cursorIndexOfDualBand = a.a.a.a.c_2.a(_cursor, "wifi_stats_dual_band");
      // The _1 suffix keeps the internet_stats indices apart from the wifi_stats ones that share
      // the same base names.
      final int _cursorIndexOfMinLatency_1 = a.a.a.a.c_2.a(_cursor, "internet_stats_minLatency");
      final int _cursorIndexOfLatency_1 = a.a.a.a.c_2.a(_cursor, "internet_stats_latency");
      final int _cursorIndexOfJitter_1 = a.a.a.a.c_2.a(_cursor, "internet_stats_jitter");
      final int _cursorIndexOfDownloadBw = a.a.a.a.c_2.a(_cursor, "internet_stats_download_bw");
      final int _cursorIndexOfUploadBw = a.a.a.a.c_2.a(_cursor, "internet_stats_upload_bw");
      final int _cursorIndexOfVideoStreamingQui = a.a.a.a.c_2.a(_cursor, "app_experience_video_streaming_qui");
      final int _cursorIndexOfUserVideoStreamingQui = a.a.a.a.c_2.a(_cursor, "app_experience_user_video_streaming_qui");
      final int _cursorIndexOfGamingQui = a.a.a.a.c_2.a(_cursor, "app_experience_gaming_qui");
      final int _cursorIndexOfUserGamingQui = a.a.a.a.c_2.a(_cursor, "app_experience_user_gaming_qui");
      final int _cursorIndexOfVoiceCallQui = a.a.a.a.c_2.a(_cursor, "app_experience_voice_call_qui");
      final int _cursorIndexOfUserVoiceCallQui = a.a.a.a.c_2.a(_cursor, "app_experience_user_voice_call_qui");
      // Presized to the row count; with no matching rows the loop never runs, and an empty list,
      // not null, is returned.
      final List<NetworkReport> _result = new ArrayList<NetworkReport>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WifiStats _tmpWifiStats;
        // WifiStats is left null only when all eleven of its columns are NULL. A row with only
        // wifi_stats_ssid set still gets a WifiStats, and its numeric fields are then read with
        // getInt and getDouble from NULL columns.
        if (!(_cursor.isNull(_cursorIndexOfSsid) && _cursor.isNull(_cursorIndexOfBssid) && _cursor.isNull(_cursorIndexOfRssi) && _cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfBitrate) && _cursor.isNull(_cursorIndexOfMinLatency) && _cursor.isNull(_cursorIndexOfLatency) && _cursor.isNull(_cursorIndexOfJitter) && _cursor.isNull(_cursorIndexOfBandwidth) && _cursor.isNull(_cursorIndexOfCalculatedScore) && _cursor.isNull(_cursorIndexOfDualBand))) {
          _tmpWifiStats = new WifiStats();
          _tmpWifiStats.setSsid(_cursor.getString(_cursorIndexOfSsid));
          _tmpWifiStats.setBssid(_cursor.getString(_cursorIndexOfBssid));
          _tmpWifiStats.setRssi(_cursor.getInt(_cursorIndexOfRssi));
          _tmpWifiStats.setFrequency(_cursor.getDouble(_cursorIndexOfFrequency));
          _tmpWifiStats.setBitrate(_cursor.getDouble(_cursorIndexOfBitrate));
          _tmpWifiStats.setMinLatency(_cursor.getDouble(_cursorIndexOfMinLatency));
          _tmpWifiStats.setLatency(_cursor.getDouble(_cursorIndexOfLatency));
          _tmpWifiStats.setJitter(_cursor.getDouble(_cursorIndexOfJitter));
          _tmpWifiStats.setBandwidth(_cursor.getDouble(_cursorIndexOfBandwidth));
          _tmpWifiStats.setCalculated_score(_cursor.getString(_cursorIndexOfCalculatedScore));
          _tmpWifiStats.setDual_band(_cursor.getInt(_cursorIndexOfDualBand));
        }  else  {
          _tmpWifiStats = null;
        }
        final InternetStats _tmpInternetStats;
        // Same all-NULL test over the five internet_stats columns.
        if (!(_cursor.isNull(_cursorIndexOfMinLatency_1) && _cursor.isNull(_cursorIndexOfLatency_1) && _cursor.isNull(_cursorIndexOfJitter_1) && _cursor.isNull(_cursorIndexOfDownloadBw) && _cursor.isNull(_cursorIndexOfUploadBw))) {
          _tmpInternetStats = new InternetStats();
          _tmpInternetStats.setMinLatency(_cursor.getDouble(_cursorIndexOfMinLatency_1));
          _tmpInternetStats.setLatency(_cursor.getDouble(_cursorIndexOfLatency_1));
          _tmpInternetStats.setJitter(_cursor.getDouble(_cursorIndexOfJitter_1));
          _tmpInternetStats.setDownload_bw(_cursor.getDouble(_cursorIndexOfDownloadBw));
          _tmpInternetStats.setUpload_bw(_cursor.getDouble(_cursorIndexOfUploadBw));
        }  else  {
          _tmpInternetStats = null;
        }
        final AppExperience _tmpAppExperience;
        // Same test over the six app_experience columns; all are TEXT, so when any one is non-null
        // an object is built whose other fields may hold null strings.
        if (!(_cursor.isNull(_cursorIndexOfVideoStreamingQui) && _cursor.isNull(_cursorIndexOfUserVideoStreamingQui) && _cursor.isNull(_cursorIndexOfGamingQui) && _cursor.isNull(_cursorIndexOfUserGamingQui) && _cursor.isNull(_cursorIndexOfVoiceCallQui) && _cursor.isNull(_cursorIndexOfUserVoiceCallQui))) {
          _tmpAppExperience = new AppExperience();
          _tmpAppExperience.setVideo_streaming_qui(_cursor.getString(_cursorIndexOfVideoStreamingQui));
          _tmpAppExperience.setUser_video_streaming_qui(_cursor.getString(_cursorIndexOfUserVideoStreamingQui));
          _tmpAppExperience.setGaming_qui(_cursor.getString(_cursorIndexOfGamingQui));
          _tmpAppExperience.setUser_gaming_qui(_cursor.getString(_cursorIndexOfUserGamingQui));
          _tmpAppExperience.setVoice_call_qui(_cursor.getString(_cursorIndexOfVoiceCallQui));
          _tmpAppExperience.setUser_voice_call_qui(_cursor.getString(_cursorIndexOfUserVoiceCallQui));
        }  else  {
          _tmpAppExperience = null;
        }
        // Top-level fields are always filled; deviceLat and deviceLong are NOT NULL in the schema,
        // so getDouble reads stored values for them.
        final NetworkReport _item = new NetworkReport();
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _item.setFormattedDate(_cursor.getString(_cursorIndexOfFormattedDate));
        _item.setDevice_id(_cursor.getString(_cursorIndexOfDeviceId));
        _item.setDeviceLat(_cursor.getDouble(_cursorIndexOfDeviceLat));
        _item.setDeviceLong(_cursor.getDouble(_cursorIndexOfDeviceLong));
        _item.setIsp(_cursor.getString(_cursorIndexOfIsp));
        _item.setDevice_model(_cursor.getString(_cursorIndexOfDeviceModel));
        _item.setAndroid_version(_cursor.getString(_cursorIndexOfAndroidVersion));
        _item.setAnalysis(_cursor.getString(_cursorIndexOfAnalysis));
        _item.setWifi_stats(_tmpWifiStats);
        _item.setInternet_stats(_tmpInternetStats);
        _item.setApp_experience(_tmpAppExperience);
        // Items are appended in cursor order, so the list keeps the descending timestamp order of
        // the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before b is called on the statement.
      _cursor.close();
      _statement.b();
    }
  }
}
