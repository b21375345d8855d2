/*
 * Reports the device's network addresses and reachability. It covers the Wi-Fi IPv4 address,
 * falling back to the wired eth0 address when Wi-Fi is off, the DNS servers of the active network
 * as newline-separated text, and the result of a one-packet ping.
 */
package com.alratia.robot.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.alratia.robot.helpers.LogHelper;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;

public class InternetUtil {

    /**
     * 获取Wifi地址
     * @param context
     * @return wifi地址的字符串
     */
	public static String getWifiIp(Context context) {
		if(null==context)return null;
		WifiManager wifiManager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
		// With Wi-Fi disabled the wired address is returned instead, which is null when eth0 has
		// no non-loopback IPv4 address.
		if(!wifiManager.isWifiEnabled()) return getLocalIp();
		WifiInfo info = wifiManager.getConnectionInfo();
		return intToIp(info.getIpAddress());
	}

	/**
	 * 获取有线ip地址
	 *
	 */
	public static String getLocalIp(){
		String addr = null;
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			if(en==null)return null;
			// Only the interface named eth0 is inspected. Its first non-loopback IPv4 address is
			// returned, and null comes back when none matches or when listing the interfaces
			// fails.
			LOOP1:
			while (en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();
				String name = intf.getDisplayName();
				// 匹配有线网接口的名字“eth0”
				if (name.equals("eth0")) {
					Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
					while (enumIpAddr.hasMoreElements()) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						LogHelper.printLog("inetAddress isLoopbackAddress:" + inetAddress.isLoopbackAddress() + "  is Inet4Address = " +
								(inetAddress instanceof Inet4Address) + " \n addr = " + inetAddress.getHostAddress());
						if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
							return inetAddress.getHostAddress();
						}
					}
				} else {
					continue ;
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
			LogHelper.printLog(" 获取有线ip出错：" + ex.toString());
		}
		return addr;
	}

	/**
	 * ip地址的INT转换成字符
	 * @param i
	 * @return
	 */
	private static String intToIp(int i) {
		// The address is packed low byte first, e.g. 0x0101A8C0 gives 192.168.1.1.
		return (i & 0xFF)  		+ "." +
				((i >> 8) & 0xFF) 	+ "." +
				((i >> 16) & 0xFF) 	+ "." +
				(i >> 24 & 0xFF);
	}

    /**
     * 执行ping命令检测主机连通性
     * waitFor会阻塞直到ping结束，可在其他线程调用
     * @param url
     * @return 0成功，1失败，-1执行出错
     */
    public static int pingHost(String url) {
        int res = -1;

        // -c 1 sends one echo request and -w 3 ends ping after three seconds, so the blocking
        // waitFor lasts about that long at most.
        String[] ping = {"ping", "-c", "1", "-w", "3", url};
            try {
                Process process = Runtime.getRuntime().exec(ping);
                int status = process.waitFor();
                if(status == 0) {//no exception, ping success
                    res = 0;
                } else {
                    res = 1;
                }
            } catch (IOException | InterruptedException e) {
            }

        return res;
    }

    /**
     * Returns the DNS server addresses of the active network, one per line. It returns null below
     * API 23 or when there are no link properties.
     */
    public static String getDefaultIpAddresses(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties linkProperties = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            linkProperties = conn.getLinkProperties(conn.getActiveNetwork());
        }
        return formatIpAddresses(linkProperties);
    }
    private static String formatIpAddresses(LinkProperties prop) {
        if (prop == null) return null;
        Iterator<?> iter = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            iter = prop.getDnsServers().iterator();
        }
        // If there are no entries, return null
        if(!iter.hasNext()) return null;
        // Concatenate all available resolvers
        String buf = "";
        while(iter.hasNext()) {
            buf += ((InetAddress)iter.next()).getHostAddress();
            if (iter.hasNext()) buf += "\n";
        }
        return buf;
    }
}
