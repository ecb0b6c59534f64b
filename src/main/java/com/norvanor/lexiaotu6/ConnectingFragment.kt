/*
 * Shows a connecting screen whose status and mode texts are pushed in from outside; Cancel
 * finishes the host activity.
 */
package com.norvanor.lexiaotu6

import android.os.Bundle
import com.zenvezo.phoneclone.core.base.BaseFragment
import com.norvanor.lexiaotu6.databinding.FragmentConnectingBinding

class ConnectingFragment : BaseFragment<FragmentConnectingBinding>(FragmentConnectingBinding::inflate) {

    override fun initBindLayout(): Int = R.layout.fragment_connecting

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnCancel.setOnClickListener {
            // When the fragment has no activity, the tap does nothing.
            activity?.finish()
        }
    }

    fun updateStatus(status: String) {
        binding.tvStatus.text = status
    }

    fun updateMode(mode: String) {
        binding.tvMode.text = mode
    }
}
