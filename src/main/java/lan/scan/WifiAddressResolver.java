/*
 * Reads the device's Wi-Fi IPv4 address and subnet prefix length from WifiManager. getLocalAddress
 * turns the Wi-Fi address int into network-order bytes and returns either a dotted string or an
 * int. getPrefixLength counts the set bits in the DHCP netmask. When that count is implausible, it
 * looks the prefix up on the network interface that holds the local address.
 */
package lan.scan;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteOrder;

public class WifiAddressResolver {

    public Context context;

    public WifiAddressResolver(Context context) {
        this.context = context;
    }

    public final WifiManager getWifiManager() throws WifiUnavailableException {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            return wifiManager;
        }
        throw new WifiUnavailableException();
    }

    public <T> T getLocalAddress(Class<T> clazz) throws WifiUnavailableException, UnknownHostException {
        WifiInfo wifiInfo = getWifiManager().getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            ipAddress = Integer.reverseBytes(ipAddress);
        }
        byte[] addressBytes = BigInteger.valueOf(ipAddress).toByteArray();
        // isInstance("") holds for String and its supertypes; any other clazz receives the address
        // as an Integer, so it must accept Integer or the cast throws ClassCastException.
        if (clazz.isInstance("")) {
            return clazz.cast(InetAddress.getByAddress(addressBytes).getHostAddress());

        }
        return clazz.cast(new BigInteger(InetAddress.getByAddress(addressBytes).getAddress()).intValue());
    }

    public int getPrefixLength() throws WifiUnavailableException {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null)
            return 0;

        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo == null)
            return 0;

        int prefixLength = Integer.bitCount(dhcpInfo.netmask);
        if (prefixLength >= 4 && prefixLength <= 32)
            return prefixLength;

        // Netmask from DHCP is unusable; look up the prefix on the local interface instead
        try {
            InetAddress localAddress = InetAddress.getByName(getLocalAddress(String.class));
            NetworkInterface networkInterface;
            if ((networkInterface = NetworkInterface.getByInetAddress(localAddress)) == null)
                return 0;

            for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                if (localAddress != null && localAddress.equals(interfaceAddress.getAddress()))
                    return interfaceAddress.getNetworkPrefixLength();
            }
        } catch (SocketException | UnknownHostException e) {
            // On lookup failure, or when no interface address matches, the raw bit count is
            // returned, even if it is below 4.
            return prefixLength;
        }
        return prefixLength;
    }

    public static class WifiUnavailableException extends Exception { }
}
