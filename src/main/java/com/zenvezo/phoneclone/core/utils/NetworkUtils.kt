package com.zenvezo.phoneclone.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import java.net.Inet4Address
import java.net.NetworkInterface

/** Wi-Fi client state and the address of this device's own hotspot. */
object NetworkUtils {

    /**
     * These are prefix matches, so "wlan1" also matches wlan10 and similar names.
     */
    private val softApPrefixes = listOf("ap", "swlan", "softap", "wlan1")

    /**
     * First IPv4 of an up, non-loopback interface named ap*, swlan*, softap* or wlan1*, or wlan0 only
     * while this device is not a Wi-Fi client; null when none has one.
     */
    fun getHotspotIpAddress(context: Context): String? {
        // While this device is a Wi-Fi client, wlan0 carries the client address, not the
        // hotspot's.
        val wlan0Allowed = !isConnectedToWifi(context)
        val interfaces = try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        } catch (e: Exception) {
            return null
        }
        for (nif in interfaces) {
            val name = nif.name ?: continue
            val candidate = softApPrefixes.any { name.startsWith(it) } || (wlan0Allowed && name == "wlan0")
            // isUp and isLoopback can throw SocketException; such interfaces are skipped.
            val usable = try {
                candidate && nif.isUp && !nif.isLoopback
            } catch (e: Exception) {
                false
            }
            if (!usable) continue
            // Only IPv4 is returned; an interface with only IPv6 addresses is passed over.
            val address = nif.inetAddresses?.toList().orEmpty()
                .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
            if (address != null) return address.hostAddress
        }
        return null
    }

    fun isConnectedToWifi(context: Context): Boolean {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return try {
            // A missing active network, a missing capability set or a SecurityException all give
            // false.
            cm.getNetworkCapabilities(cm.activeNetwork ?: return false)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        } catch (e: SecurityException) {
            false
        }
    }

    /** SSID without quotes; null when unknown or hidden by missing location permission. */
    @Suppress("DEPRECATION")
    fun getConnectedWifiSsid(context: Context): String? {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return null
        // Real SSIDs come quoted. The "<unknown ssid>" placeholder is mapped to null below.
        val ssid = wm.connectionInfo?.ssid?.removeSurrounding("\"")?.trim()
        return if (ssid.isNullOrEmpty() || ssid == "<unknown ssid>") null else ssid
    }
}
