/*
 * Builds an UPDATE OR REPLACE of every speed_test_info column for the row whose timestamp matches.
 * It binds the first 31 placeholders by calling the DAO's insert adapter, so both share one column
 * order, and the SET list here must stay in the insert's column order.
 */
package app.dao;

import app.network.model.NetworkReport;

import b.v.r;
import b.x.a.f;

public class SpeedTestUpdateAdapter extends b.v.b_2<NetworkReport> {
    /**
     * Kept only to reach the DAO's insertAdapter at bind time, which must be set before the first
     * bind.
     */
    private final SpeedTestInfoDaoImpl speedTestDaoImpl;

    public SpeedTestUpdateAdapter(SpeedTestInfoDaoImpl speedTestDaoImpl, r InfoDatabase) {
        super(InfoDatabase);
        this.speedTestDaoImpl = speedTestDaoImpl;
    }

    @Override
    public String c() {
        return "UPDATE OR REPLACE `speed_test_info` SET `timestamp` = ?,`formattedDate` = ?,`device_id` = ?,`deviceLat` = ?,`deviceLong` = ?,`isp` = ?,`device_model` = ?,`android_version` = ?,`analysis` = ?,`wifi_stats_ssid` = ?,`wifi_stats_bssid` = ?,`wifi_stats_rssi` = ?,`wifi_stats_frequency` = ?,`wifi_stats_bitrate` = ?,`wifi_stats_minLatency` = ?,`wifi_stats_latency` = ?,`wifi_stats_jitter` = ?,`wifi_stats_bandwidth` = ?,`wifi_stats_calculated_score` = ?,`wifi_stats_dual_band` = ?,`internet_stats_minLatency` = ?,`internet_stats_latency` = ?,`internet_stats_jitter` = ?,`internet_stats_download_bw` = ?,`internet_stats_upload_bw` = ?,`app_experience_video_streaming_qui` = ?,`app_experience_user_video_streaming_qui` = ?,`app_experience_gaming_qui` = ?,`app_experience_user_gaming_qui` = ?,`app_experience_voice_call_qui` = ?,`app_experience_user_voice_call_qui` = ? WHERE `timestamp` = ?";
    }

    @Override
    public void a(f statement, NetworkReport value) {
        // The 31 SET values bind as the insert binds its columns; the 32nd is the WHERE timestamp.
        speedTestDaoImpl.insertAdapter.a(statement, value);
        // SET and WHERE receive the same timestamp, so an update can never move a row to a
        // different timestamp.
        statement.a(32, value.getTimestamp());
    }
}
