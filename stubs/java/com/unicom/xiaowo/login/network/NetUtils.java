// Stand-in for the sign-in SDK's NetUtils (not served): resolves a URL's host by DNS and packs an IPv4 address into an int.
package com.unicom.xiaowo.login.network;

import android.net.Uri;

import java.net.Inet4Address;
import java.net.InetAddress;

public class NetUtils {

    public static String resolveHost(String url) {
        try {
            String host = Uri.parse(url).getHost();
            return InetAddress.getByName(host != null ? host : url).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }

    public static int hostToAddress(String host) {
        try {
            InetAddress address = InetAddress.getByName(host);
            if (!(address instanceof Inet4Address)) {
                return -1;
            }
            byte[] b = address.getAddress();
            return (b[3] & 0xff) << 24 | (b[2] & 0xff) << 16 | (b[1] & 0xff) << 8 | (b[0] & 0xff);
        } catch (Exception e) {
            return -1;
        }
    }
}
