/*
 * Turns one NetworkReport into the 31 bind values of an INSERT OR REPLACE into speed_test_info,
 * flattening its nested WifiStats, InternetStats and AppExperience objects into prefixed columns.
 * The DAO's insert path calls c() for the SQL and a() for each row. The update adapter reuses a()
 * for its first 31 placeholders, so the index order here also fixes the order of its SET list.
 * Nullable strings and absent nested objects go through the one-argument a(index) call instead of
 * passing a value.
 */
package app.dao;

import app.network.model.AppExperience;
import app.network.model.InternetStats;
import app.network.model.NetworkReport;
import app.network.model.WifiStats;

import b.v.r;
import b.x.a.f;

/**
 * Binds one NetworkReport to the 31 placeholders. Indexes must follow the column list in c()
 * exactly, so adding a column means renumbering both.
 */
public class SpeedTestInsertAdapter extends b.v.c_2<NetworkReport> {
    /**
     * The DAO argument is accepted but not stored; only the database reaches the superclass.
     */
    public SpeedTestInsertAdapter(SpeedTestInfoDaoImpl speedTestInfoDaoImpl, r InfoDatabase) {
        super(InfoDatabase);
    }

    @Override
    public String c() {
        // With OR REPLACE, a row that clashes with an existing row on a unique constraint replaces
        // that row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `speed_test_info` (`timestamp`,`formattedDate`,`device_id`,`deviceLat`,`deviceLong`,`isp`,`device_model`,`android_version`,`analysis`,`wifi_stats_ssid`,`wifi_stats_bssid`,`wifi_stats_rssi`,`wifi_stats_frequency`,`wifi_stats_bitrate`,`wifi_stats_minLatency`,`wifi_stats_latency`,`wifi_stats_jitter`,`wifi_stats_bandwidth`,`wifi_stats_calculated_score`,`wifi_stats_dual_band`,`internet_stats_minLatency`,`internet_stats_latency`,`internet_stats_jitter`,`internet_stats_download_bw`,`internet_stats_upload_bw`,`app_experience_video_streaming_qui`,`app_experience_user_video_streaming_qui`,`app_experience_gaming_qui`,`app_experience_user_gaming_qui`,`app_experience_voice_call_qui`,`app_experience_user_voice_call_qui`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void a(f statement, NetworkReport value) {
        NetworkReport speedTestInfo = value;
        // Indexes 1, 4 and 5 are bound with no null check, as are the numeric WifiStats and
        // InternetStats values further down. Each field that is checked takes the one-argument
        // call with only its index when it is null.
        statement.a(1, speedTestInfo.getTimestamp());
        if (speedTestInfo.getFormattedDate() == null) {
            statement.a(2);
        } else {
            statement.a(2, speedTestInfo.getFormattedDate());
        }
        if (speedTestInfo.getDevice_id() == null) {
            statement.a(3);
        } else {
            statement.a(3, speedTestInfo.getDevice_id());
        }
        statement.a(4, speedTestInfo.getDeviceLat());
        statement.a(5, speedTestInfo.getDeviceLong());
        if (speedTestInfo.getIsp() == null) {
            statement.a(6);
        } else {
            statement.a(6, speedTestInfo.getIsp());
        }
        if (speedTestInfo.getDevice_model() == null) {
            statement.a(7);
        } else {
            statement.a(7, speedTestInfo.getDevice_model());
        }
        if (speedTestInfo.getAndroid_version() == null) {
            statement.a(8);
        } else {
            statement.a(8, speedTestInfo.getAndroid_version());
        }
        if (speedTestInfo.getAnalysis() == null) {
            statement.a(9);
        } else {
            statement.a(9, speedTestInfo.getAnalysis());
        }
        // A null WifiStats sends all eleven indexes 10 through 20 through the one-argument call,
        // so no placeholder is skipped.
        WifiStats wiFiStats = speedTestInfo.getWifi_stats();
        if (wiFiStats != null) {
            if (wiFiStats.getSsid() == null) {
                statement.a(10);
            } else {
                statement.a(10, wiFiStats.getSsid());
            }
            if (wiFiStats.getBssid() == null) {
                statement.a(11);
            } else {
                statement.a(11, wiFiStats.getBssid());
            }
            statement.a(12, wiFiStats.getRssi());
            statement.a(13, wiFiStats.getFrequency());
            statement.a(14, wiFiStats.getBitrate());
            statement.a(15, wiFiStats.getMinLatency());
            statement.a(16, wiFiStats.getLatency());
            statement.a(17, wiFiStats.getJitter());
            statement.a(18, wiFiStats.getBandwidth());
            // Among the WifiStats fields, only the SSID, BSSID and calculated score are
            // null-checked.
            if (wiFiStats.getCalculated_score() == null) {
                statement.a(19);
            } else {
                statement.a(19, wiFiStats.getCalculated_score());
            }
            statement.a(20, wiFiStats.getDual_band());
        } else {
            statement.a(10);
            statement.a(11);
            statement.a(12);
            statement.a(13);
            statement.a(14);
            statement.a(15);
            statement.a(16);
            statement.a(17);
            statement.a(18);
            statement.a(19);
            statement.a(20);
        }
        // A null InternetStats takes the one-argument call for indexes 21 to 25.
        InternetStats internetStats = speedTestInfo.getInternet_stats();
        if (internetStats != null) {
            statement.a(21, internetStats.getMinLatency());
            statement.a(22, internetStats.getLatency());
            statement.a(23, internetStats.getJitter());
            statement.a(24, internetStats.getDownload_bw());
            statement.a(25, internetStats.getUpload_bw());
        } else {
            statement.a(21);
            statement.a(22);
            statement.a(23);
            statement.a(24);
            statement.a(25);
        }
        // Index 31 is handled by fall-through. Only a present AppExperience with a non-null user
        // voice-call value binds it and returns early; a null AppExperience or a null user
        // voice-call value both reach the single call at the end. For example, an AppExperience
        // with only the gaming value set takes the one-argument call for 26, 27, 29 and 30, binds
        // 28, then drops to the last line for 31.
        AppExperience appExperience = speedTestInfo.getApp_experience();
        if (appExperience != null) {
            if (appExperience.getVideo_streaming_qui() == null) {
                statement.a(26);
            } else {
                statement.a(26, appExperience.getVideo_streaming_qui());
            }
            if (appExperience.getUser_video_streaming_qui() == null) {
                statement.a(27);
            } else {
                statement.a(27, appExperience.getUser_video_streaming_qui());
            }
            if (appExperience.getGaming_qui() == null) {
                statement.a(28);
            } else {
                statement.a(28, appExperience.getGaming_qui());
            }
            if (appExperience.getUser_gaming_qui() == null) {
                statement.a(29);
            } else {
                statement.a(29, appExperience.getUser_gaming_qui());
            }
            if (appExperience.getVoice_call_qui() == null) {
                statement.a(30);
            } else {
                statement.a(30, appExperience.getVoice_call_qui());
            }
            if (appExperience.getUser_voice_call_qui() != null) {
                statement.a(31, appExperience.getUser_voice_call_qui());
                return;
            }
        } else {
            statement.a(26);
            statement.a(27);
            statement.a(28);
            statement.a(29);
            statement.a(30);
        }
        // This is the shared end point for index 31, reached from the null-AppExperience branch
        // and from a null user voice-call value.
        statement.a(31);
    }
}
