/*
 * Runs the receiving page by observing ReceiverzlViewModel. New QR content puts a fresh
 * QrGeneratorFragment into qrContainer and fills it, a failure message goes to tvStatus, and a
 * started receive opens TransferActivity as receiver and closes this page. Nothing starts until
 * the dialog's positive button calls ReceiverzlStartCsCallback, and cancelling the dialog closes
 * the page.
 */
package com.norvanor.lexiaotu6.activity.selectroom

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.norvanor.lexiaotu6.ConnectActivity
import com.norvanor.lexiaotu6.QrGeneratorFragment
import com.norvanor.lexiaotu6.R
import com.norvanor.lexiaotu6.TransferActivity
import com.norvanor.lexiaotu6.databinding.ActivityFileReceiverBinding
import com.quarelin.util.base.BaseActivity

/**
 * The larger program's receiving page: its dialog's action hands on to ReceiverzlStartCsCallback,
 * which starts the receiver; the page then shows the QR and opens the transfer screen once a sender
 * has connected. Opened by its intent ([ACTION]).
 */
class ReceiverzlActivity : BaseActivity<ActivityFileReceiverBinding, ReceiverzlViewModel>() {

    var alertDialog: AlertDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_file_receiver

    override fun getViewModelId(): Int = 18

    override fun initViewData() {
        binding?.btnBack?.setOnClickListener { finish() }
        // The !! makes viewModel123 a precondition: it must be set before initViewData runs.
        val vm = viewModel123!!
        vm.qrContent.observe(this) { content ->
            val fragment = QrGeneratorFragment()
            // commitNow attaches the fragment at once, so updateQrCode and updateStatus just below
            // reach a fragment already in place. Each new content value replaces the previous
            // fragment.
            supportFragmentManager.beginTransaction().replace(R.id.qrContainer, fragment).commitNow()
            fragment.updateQrCode(content)
            fragment.updateStatus(getString(R.string.hotspot_qr_status))
        }
        vm.failure.observe(this) { binding?.tvStatus?.text = it }
        vm.receiveStarted.observe(this) {
            startActivity(Intent(this, TransferActivity::class.java).putExtra(ConnectActivity.EXTRA_IS_SENDER, false))
            finish()
        }
        val callback = ReceiverzlStartCsCallback(this)
        alertDialog = AlertDialog.Builder(this)
            .setMessage(R.string.receiverzl_start_message)
            .setPositiveButton(R.string.receiverzl_start) { _, _ -> callback("", 0, true) }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> finish() }
            .show()
    }

    override fun onConnected1() {
    }

    override fun onDisconnected1() {
    }

    companion object {
        const val ACTION = "com.norvanor.lexiaotu6.action.RECEIVE_ZL"
    }
}
