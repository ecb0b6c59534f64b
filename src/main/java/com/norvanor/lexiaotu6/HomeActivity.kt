/*
 * Turns the home layout's four buttons into screen launches. Sending goes to data selection,
 * receiving goes to ConnectActivity, and the other two open transfer history and the scan screen.
 * Each click starts a new activity and leaves this one open beneath it.
 */
package com.norvanor.lexiaotu6

import android.content.Intent
import android.os.Bundle
import com.norvanor.lexiaotu6.activity.smqr.SmyActivity
import com.norvanor.lexiaotu6.databinding.ActivityHomeBinding
import com.zenvezo.phoneclone.core.base.BaseActivity

/**
 * The start screen: the larger program's home is not in this part, so this opens its flows.
 */
class HomeActivity : BaseActivity<ActivityHomeBinding>(ActivityHomeBinding::inflate) {

    override fun initBindLayout(): Int = R.layout.activity_home

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnSend.setOnClickListener { startActivity(Intent(this, DataSelectionActivity::class.java)) }
        binding.btnReceive.setOnClickListener {
            // Receiving passes EXTRA_IS_SENDER as false explicitly, while sending starts from data
            // selection with no extra at all.
            startActivity(Intent(this, ConnectActivity::class.java).putExtra(ConnectActivity.EXTRA_IS_SENDER, false))
        }
        binding.btnHistory.setOnClickListener { startActivity(Intent(this, TransferHistoryActivity::class.java)) }
        binding.btnScan.setOnClickListener { startActivity(Intent(this, SmyActivity::class.java)) }
    }
}
