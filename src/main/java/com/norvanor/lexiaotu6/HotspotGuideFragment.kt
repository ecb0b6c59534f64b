/*
 * Guides the user to turn on a hotspot and, while the fragment is resumed, polls for a hotspot IP
 * every 1.5 seconds. On the first IP found, it switches to the detecting state and calls
 * ConnectActivity.onHotspotReady. The manualDetecting and autoTriggered flags stop polling once
 * detection has started, whether from the button or the poll. showRetry clears both flags and
 * restarts polling, and onPause cancels it.
 */
package com.norvanor.lexiaotu6

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenvezo.phoneclone.core.base.BaseFragment
import com.zenvezo.phoneclone.core.utils.HotspotSettingsHelper
import com.zenvezo.phoneclone.core.utils.NetworkUtils
import com.norvanor.lexiaotu6.databinding.FragmentHotspotGuideBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 热点引导：指导开启热点，检测到热点后自动触发下一步。
 */
class HotspotGuideFragment :
    BaseFragment<FragmentHotspotGuideBinding>(FragmentHotspotGuideBinding::inflate) {

    /**
     * Kept so that onPause and each restart cancel the previous loop before a new one is launched.
     */
    private var autoDetectJob: Job? = null
    /**
     * True once any detection is under way; while set, startAutoDetectHotspot returns early and
     * the loop exits. Only showRetry clears it.
     */
    private var manualDetecting = false
    /**
     * Set when the poll itself found the hotspot, which ends the loop; cleared again in showRetry.
     */
    private var autoTriggered = false

    override fun initBindLayout(): Int = R.layout.fragment_hotspot_guide

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnOpenSettings.setOnClickListener {
            // A false result shows a hint in the secondary colour instead.
            if (!HotspotSettingsHelper.openHotspotSettings(requireContext())) {
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.text =
                    getString(com.zenvezo.phoneclone.R.string.hotspot_settings_hint)
                binding.tvStatus.setTextColor(
                    requireContext().getColor(com.zenvezo.phoneclone.R.color.text_secondary)
                )
            }
        }

        binding.btnHotspotReady.setOnClickListener {
            // Setting the flag before calling the activity makes the polling loop exit at its next
            // check, so onHotspotReady is not fired a second time.
            manualDetecting = true
            (activity as? ConnectActivity)?.onHotspotReady()
        }
    }

    override fun onResume() {
        super.onResume()
        // Polling restarts on every resume but is skipped while a detection is already in
        // progress.
        startAutoDetectHotspot()
    }

    override fun onPause() {
        super.onPause()
        autoDetectJob?.cancel()
        autoDetectJob = null
    }

    fun showDetecting() {
        manualDetecting = true
        binding.btnOpenSettings.visibility = View.GONE
        binding.btnHotspotReady.visibility = View.GONE
        binding.progressDetecting.visibility = View.VISIBLE
        binding.tvStatus.visibility = View.VISIBLE
        binding.tvStatus.text = getString(com.zenvezo.phoneclone.R.string.hotspot_guide_detecting)
        binding.tvStatus.setTextColor(
            requireContext().getColor(com.zenvezo.phoneclone.R.color.text_hint)
        )
    }

    /**
     * With 3 of 3 the last-try text is shown; with 2 of 3 the step text gets both numbers.
     */
    fun updateDetectingStep(current: Int, total: Int) {
        if (!isAdded) return
        binding.tvStatus.text = if (current == total) {
            getString(com.zenvezo.phoneclone.R.string.hotspot_detect_last_try)
        } else {
            getString(com.zenvezo.phoneclone.R.string.hotspot_detect_step, current, total)
        }
    }

    /**
     * Returns the screen to the guide state with the message in error colour and resumes polling.
     */
    fun showRetry(message: String) {
        manualDetecting = false
        autoTriggered = false
        binding.progressDetecting.visibility = View.GONE
        binding.btnOpenSettings.visibility = View.VISIBLE
        binding.btnHotspotReady.visibility = View.VISIBLE
        binding.tvStatus.visibility = View.VISIBLE
        binding.tvStatus.text = message
        binding.tvStatus.setTextColor(requireContext().getColor(com.zenvezo.phoneclone.R.color.error))
        startAutoDetectHotspot()
    }

    private fun startAutoDetectHotspot() {
        if (!isAdded || manualDetecting) return
        autoDetectJob?.cancel()
        // The view lifecycle scope also ends the loop when the view is destroyed.
        autoDetectJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive && !manualDetecting && !autoTriggered) {
                val ip = NetworkUtils.getHotspotIpAddress(requireContext())
                // A null or blank address means no hotspot yet.
                if (!ip.isNullOrBlank()) {
                    // Both flags are set before the activity call so neither this loop nor a later
                    // restart triggers again.
                    autoTriggered = true
                    manualDetecting = true
                    showDetecting()
                    (activity as? ConnectActivity)?.onHotspotReady()
                    break
                }
                delay(1500)
            }
        }
    }
}
