package app.dao;

import b.v.r;
import b.x.a.f;

public class AldeNoUpdateAdapter extends b.v.b_2<AldeNo> {
    private final AldeNoDaoImpl aldeNoDaoImpl;

    public AldeNoUpdateAdapter(AldeNoDaoImpl aldeNoDaoImpl, r InfoDatabase) {
        super(InfoDatabase);
        this.aldeNoDaoImpl = aldeNoDaoImpl;
    }

    @Override
    public String c() {
        // The WHERE parameter is third, after the two SET values.
        return "UPDATE OR REPLACE `mac_address_vendor` SET `macPrefix` = ?,`vendorName` = ? WHERE `macPrefix` = ?";
    }

    @Override
    public void a(f statement, AldeNo macAddressVendor) {
        // The two SET values bind as the insert binds them; the third is the WHERE macPrefix.
        aldeNoDaoImpl.insertAdapter.a(statement, macAddressVendor);
        if (macAddressVendor.getMacPrefix() == null) {
            statement.a(3);
        } else {
            statement.a(3, macAddressVendor.getMacPrefix());
        }
    }
}
