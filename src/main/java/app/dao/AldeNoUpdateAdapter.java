package app.dao;

import b.v.r;

public class AldeNoUpdateAdapter extends b.v.b_2<AldeNo> {
    public AldeNoUpdateAdapter(AldeNoDaoImpl aldeNoDaoImpl, r InfoDatabase) {
        super(InfoDatabase);
    }

    @Override
    public String c() {
        // The WHERE parameter is third, after the two SET values.
        return "UPDATE OR REPLACE `mac_address_vendor` SET `macPrefix` = ?,`vendorName` = ? WHERE `macPrefix` = ?";
    }
}
