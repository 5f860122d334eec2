/*
 * Statement object that clears speed_test_info. It is built over the same database as the speed
 * test DAO and keeps no reference to the DAO.
 */
package app.dao;

import b.v.r;
import b.v.w;

public class SpeedTestClearStatement extends w {
    public SpeedTestClearStatement(SpeedTestInfoDaoImpl speedTestInfoDaoImpl, r InfoDatabase) {
        super(InfoDatabase);
    }

    @Override
    public String c() {
        // Clears every stored speed test.
        return "DELETE FROM speed_test_info";
    }
}
