/*
 * Guides the sender to join a Wi-Fi network and shows the Wi-Fi state in a status line and an
 * enable-able "connected" button. initView sets the first state from a one-off NetworkUtils check.
 * Between onResume and onPause, a Wi-Fi-only NetworkCallback pushes changes, which are posted onto
 * the view's UI thread. showConnecting and showRetry are public entry points that swap the buttons
 * for a progress state and back again.
 */
package com.norvanor.lexiaotu6

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.provider.Settings
import android.view.View

import com.zenvezo.phoneclone.core.base.BaseFragment
import com.zenvezo.phoneclone.core.utils.NetworkUtils
import com.norvanor.lexiaotu6.databinding.FragmentSenderConnectBinding

/**
 * 发送端连接状态 Fragment。
 * 引导用户连接 Wi-Fi，并显示当前 Wi-Fi 连接状态。
 */
class SenderConnectFragment : BaseFragment<FragmentSenderConnectBinding>(FragmentSenderConnectBinding::inflate) {

    /**
     * Fetched again on each register, and kept so that unregister talks to the same manager.
     */
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Non-null only while a callback is registered; unregister clears it, so a second unregister
     * does nothing.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun initBindLayout(): Int = R.layout.fragment_sender_connect

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnOpenWifiSettings.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        // updateWifiStatus enables this button only while Wi-Fi is connected; because of the safe
        // cast, the click does nothing under any host other than ConnectActivity.
        binding.btnConnected.setOnClickListener {
            (activity as? ConnectActivity)?.onSenderReady()
        }

        // 初始化时更新状态
        updateWifiStatus(NetworkUtils.isConnectedToWifi(requireContext()))
    }

    override fun onResume() {
        super.onResume()
        // Registering on resume means the status catches up after the user returns from the system
        // Wi-Fi settings opened above, since a new callback is told at once about a matching
        // network that is already available.
        registerNetworkCallback()
    }

    override fun onPause() {
        super.onPause()
        // Pairing with onResume keeps at most one registration; without this, each resume would
        // add another callback.
        unregisterNetworkCallback()
    }

    private fun registerNetworkCallback() {
        connectivityManager = requireContext().getSystemService(android.net.ConnectivityManager::class.java)
        val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Callbacks are not delivered on the UI thread, so the update is posted to the
                // view; if the view is gone, it is skipped.
                view?.post { updateWifiStatus(true) }
            }
            override fun onLost(network: Network) {
                view?.post { updateWifiStatus(false) }
            }
        }
        // The non-null assertion holds because the callback was assigned just above.
        connectivityManager?.registerNetworkCallback(request, networkCallback!!)
    }

    private fun unregisterNetworkCallback() {
        networkCallback?.let {
            try {
                // A failure to unregister is ignored, and the field is cleared either way.
                connectivityManager?.unregisterNetworkCallback(it)
            } catch (_: Exception) {
            }
        }
        networkCallback = null
    }

    private fun updateWifiStatus(connected: Boolean) {
        // requireContext and getString would throw once the fragment is detached, so late
        // callbacks stop here.
        if (!isAdded) return
        binding.tvStatus.visibility = View.VISIBLE
        binding.btnConnected.isEnabled = connected
        if (connected) {
            val ssid = NetworkUtils.getConnectedWifiSsid(requireContext())
            // A null or blank SSID falls back to the generic connected text.
            binding.tvStatus.text = if (!ssid.isNullOrBlank()) {
                getString(R.string.sender_wifi_connected_with_ssid, ssid)
            } else {
                getString(R.string.sender_wifi_connected)
            }
            binding.tvStatus.setTextColor(requireContext().getColor(R.color.success))
        } else {
            binding.tvStatus.text = getString(R.string.sender_wifi_disconnected)
            binding.tvStatus.setTextColor(requireContext().getColor(R.color.text_hint))
        }
    }

    /**
     * 显示连接中状态。
     */
    fun showConnecting() {
        // Both buttons are hidden so the user cannot start another attempt while one is shown as
        // in progress.
        binding.btnOpenWifiSettings.visibility = View.GONE
        binding.btnConnected.visibility = View.GONE
        binding.progressConnecting.visibility = View.VISIBLE
        binding.tvStatus.visibility = View.VISIBLE
        binding.tvStatus.text = getString(R.string.sender_connect_connecting)
        binding.tvStatus.setTextColor(requireContext().getColor(R.color.text_hint))
    }

    /**
     * 显示错误信息，并恢复按钮以便重试。
     */
    fun showRetry(message: String) {
        binding.progressConnecting.visibility = View.GONE
        binding.btnOpenWifiSettings.visibility = View.VISIBLE
        // Only visibility is restored; btnConnected keeps the enabled state last set by
        // updateWifiStatus.
        binding.btnConnected.visibility = View.VISIBLE
        binding.tvStatus.visibility = View.VISIBLE
        binding.tvStatus.text = message
        binding.tvStatus.setTextColor(requireContext().getColor(R.color.error))
    }
}
