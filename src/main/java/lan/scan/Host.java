/*
 * Holds one discovered network device as IP, MAC and vendor strings, and carries it between
 * components either by Java serialization or as an Android Parcel. The vendor is either passed in
 * directly or looked up from the MAC prefix through a DatabaseManager. Parcel round-trips depend
 * on writeToParcel and the Parcel constructor using the same field order.
 */
package lan.scan;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import app.dao.DatabaseManager;
import app.dao.MacAddressVendor;

public class Host implements Serializable, Parcelable {

    public String ip;
    public String mac;
    public String vendor;

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getVendor() {
        return vendor;
    }

    /**
     * The vendor is resolved at construction, so mac is assigned first; a null or too-short mac
     * makes the lookup throw.
     */
    public Host(String ip, String mac, DatabaseManager manager) {
        this.ip = ip;
        this.mac = mac;
        this.setVendor(manager);
    }

        public Host(String ip, String mac, String vendor) {
        this.ip = ip;
        this.mac = mac;
        this.vendor = vendor;
    }

    private Host setVendor(DatabaseManager manager) {
         this.vendor = findVendor(mac, manager);
         return this;
    }
    /**
     * Returns null when no MacAddressVendor matches; mac needs at least eight characters or
     * substring throws StringIndexOutOfBoundsException.
     */
    public static String findVendor(String mac, DatabaseManager manager) {
                String vendor = null;
                // Vendor lookup uses the first three octets (e.g. "AA:BB:CC")
                MacAddressVendor macAddressVendor = manager.findMacVendor(mac.substring(0, 8));
                if (macAddressVendor != null) {
                    vendor = macAddressVendor.vendorName;
                }
                return vendor;
    }

    @Override
    public String toString() {
        return "Host{" +
                "ip='" + ip + '\'' +
                ", mac='" + mac + '\'' +
                ", vendor='" + vendor + '\'' +
                '}';
    }

        /**
         * Reads in ip, mac, vendor order to match writeToParcel; changing one side requires
         * changing the other.
         */
        public Host(Parcel parcel) {

        super();
        this.ip = parcel.readString();
        this.mac = parcel.readString();
        this.vendor = parcel.readString();

    }

    public static final Parcelable.Creator<Host> CREATOR = new HostCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ip);
        dest.writeString(mac);
        dest.writeString(vendor);
    }
}
