/*
 * Read access to stored speed test reports, selected by their timestamps.
 */
package app.dao;

import app.network.model.NetworkReport;

import java.util.List;

public interface SpeedTestInfoDao {
    /**
     * Reports with a timestamp at or after the given one, newest first.
     */
    List<NetworkReport> getSpeedTestsSince(long timestamp);
}
