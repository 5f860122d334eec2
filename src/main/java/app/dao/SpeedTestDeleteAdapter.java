/*
 * Supplies the SQL that empties speed_test_info; the constructor's DAO argument is not kept.
 */
package app.dao;

import b.v.r;
import b.v.w;

public class SpeedTestDeleteAdapter extends w {
    public SpeedTestDeleteAdapter(SpeedTestInfoDaoImpl speedTestInfoDaoImpl, r InfoDatabase) {
        super(InfoDatabase);
    }

    @Override
    public String c() {
        return "DELETE FROM speed_test_info";
    }
}
