/*
 * Shows a running transfer by binding to TransferService and mirroring its flows. Overall progress
 * fills the bar and the detail text, the item list is rebuilt from items plus progress, and state
 * changes decide how the screen ends. The service reaches the observers through boundService,
 * which the ServiceConnection sets and clears. Collection runs only while the screen is at least
 * started, and it restarts whenever a different service arrives. Completed hands the summary to
 * SummaryActivity, Failed keeps the screen with a close button, and Cancelled closes it.
 */
package com.norvanor.lexiaotu6

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvezo.phoneclone.core.base.BaseActivity
import com.zenvezo.phoneclone.core.extensions.toast
import com.zenvezo.phoneclone.core.utils.StorageUtils
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.zenvezo.phoneclone.domain.model.TransferItemStatus
import com.zenvezo.phoneclone.domain.model.TransferProgress
import com.zenvezo.phoneclone.presentation.transfer.TransferListItem
import com.zenvezo.phoneclone.transfer.ContactImportResultHolder
import com.zenvezo.phoneclone.transfer.SummaryHolder
import com.zenvezo.phoneclone.transfer.engine.TransferState
import com.zenvezo.phoneclone.transfer.service.TransferService
import com.norvanor.lexiaotu6.databinding.ActivityTransferBinding
import com.special.integration.external.ad.ADInfo
import com.special.synthesize.essential.EventAny
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/** 传输进度页：绑定 TransferService，展示总体进度与按类别分组的条目进度。 */
class TransferActivity : BaseActivity<ActivityTransferBinding>(ActivityTransferBinding::inflate) {

    /**
     * Null before the connection and after a disconnect. The observers filter out null, so nothing
     * is collected until a service is present.
     */
    private val boundService = MutableStateFlow<TransferService?>(null)
    private val itemAdapter = TransferItemAdapter()
    /**
     * A missing extra counts as sender, so only an explicit false shows the receiving title and
     * reads contact import counts on completion.
     */
    private var isSender = true
    /**
     * True only when bindService reported success, so onDestroy unbinds only what was bound, and
     * only once.
     */
    private var isBound = false

    /** Set on the first Completed, Failed or Cancelled state so the end is handled only once. */
    private var terminalHandled = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A binder of another type gives null here, which the observers treat the same as not
            // yet connected.
            boundService.value = (binder as? TransferService.TransferBinder)?.getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            boundService.value = null
        }
    }

    override fun initBindLayout(): Int = R.layout.activity_transfer

    override fun initView(savedInstanceState: Bundle?) {
        showAd()
        isSender = intent.getBooleanExtra(ConnectActivity.EXTRA_IS_SENDER, true)
        binding.tvTitle.setText(
            if (isSender) R.string.transfer_screen_sending else R.string.transfer_screen_receiving
        )
        // Fills the progress views from an empty TransferProgress so they have content before the
        // service first reports.
        showProgress(TransferProgress(currentItem = null))

        binding.rvItems.layoutManager = LinearLayoutManager(this)
        binding.rvItems.adapter = itemAdapter

        // Cancel only asks the service; the Cancelled state that follows closes the screen.
        binding.btnCancel.setOnClickListener {
            val service = boundService.value
            // With no service yet there is nothing to cancel, so the screen simply closes.
            if (service != null) service.cancelTransfer() else finish()
        }

        // BIND_AUTO_CREATE creates the service if it is not already running.
        isBound = bindService(Intent(this, TransferService::class.java), connection, BIND_AUTO_CREATE)
    }

    override fun initObservers() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the previous inner scope when a new service arrives, so
                // the three collectors never follow two services at once. repeatOnLifecycle also
                // cancels them when the screen stops and relaunches them on start.
                boundService.filterNotNull().collectLatest { service ->
                    coroutineScope {
                        launch {
                            // Progress replays its latest value; before the first one, items show 0%.
                            combine(
                                service.transferItems,
                                service.progress.onStart { emit(TransferProgress(currentItem = null)) }
                            ) { items, progress -> buildRows(items, progress) }
                                .collect { itemAdapter.submitList(it) }
                        }
                        // The overall views follow progress on their own, since they need no item
                        // data.
                        launch { service.progress.collect { showProgress(it) } }
                        launch { service.state.collect { onStateChanged(it) } }
                    }
                }
            }
        }
    }

    /** Rows grouped in DataCategory order; the item being sent shows its own percent. */
    private fun buildRows(items: List<TransferItem>, progress: TransferProgress): List<TransferListItem> {
        // Example: three IMAGE items, the first COMPLETED and the second current at 40%, give
        // Header(IMAGE, 3) and then items at 100, 40 and 0. Categories with no items add no rows.
        val byCategory = items.groupBy { it.category }
        return DataCategory.entries.flatMap { category ->
            val group = byCategory[category].orEmpty()
            if (group.isEmpty()) return@flatMap emptyList<TransferListItem>()
            listOf<TransferListItem>(TransferListItem.Header(category, group.size)) + group.map { item ->
                val percent = when {
                    // This check comes first, so a completed item shows 100 even while progress
                    // still names it as current.
                    item.status == TransferItemStatus.COMPLETED -> 100
                    // The current item is matched by id, not by identity.
                    progress.currentItem?.id == item.id -> progress.currentItemPercent
                    else -> 0
                }
                TransferListItem.Item(item, percent)
            }
        }
    }

    private fun showProgress(progress: TransferProgress) {
        // overallPercent feeds both the bar and the text, so the two always agree.
        binding.progressOverall.progress = progress.overallPercent
        binding.tvOverallPercent.text = getString(R.string.transfer_screen_percent, progress.overallPercent)
        binding.tvProgressDetail.text = getString(
            R.string.transfer_screen_detail,
            StorageUtils.formatFileSize(progress.overallBytesTransferred),
            StorageUtils.formatFileSize(progress.totalBytes),
            StorageUtils.formatSpeed(progress.currentSpeedBytesPerSec)
        )
    }

    private fun onStateChanged(state: TransferState) {
        // If a terminal state arrives again, for example after collection restarts, this flag
        // keeps it from being handled twice.
        if (terminalHandled) return
        when (state) {
            is TransferState.Completed -> {
                terminalHandled = true
                // TransferService sets the import counts just after publishing this state, in the
                // same main-thread turn, so they are read on the next one.
                if (!isSender) Handler(Looper.getMainLooper()).post {
                    // getAndClear empties the holder, and a total of 0 imported plus failed shows
                    // no toast. The application context is used because finish has already run by
                    // the time this posted block executes.
                    ContactImportResultHolder.getAndClear().let { (imported, failed) ->
                        if (imported + failed > 0) applicationContext.toast(getString(R.string.transfer_screen_contacts_imported, imported, failed))
                    }
                }
                // Set before the start so the summary is in place before SummaryActivity opens.
                SummaryHolder.set(state.summary)
                startActivity(Intent(this, SummaryActivity::class.java))
                finish()
            }
            is TransferState.Failed -> {
                terminalHandled = true
                // Failed keeps the screen open: the reason is shown, and the cancel button becomes
                // a close button that only finishes.
                binding.tvStatus.text = getString(R.string.error_transfer_failed, state.reason)
                binding.tvStatus.visibility = View.VISIBLE
                binding.btnCancel.setText(R.string.transfer_screen_close)
                binding.btnCancel.setOnClickListener { finish() }
            }
            TransferState.Cancelled -> {
                terminalHandled = true
                finish()
            }
            else -> Unit
        }
    }

    override fun onDestroy() {
        // Guarded by isBound so a failed bind is never unbound, and cleared so the unbind happens
        // once.
        if (isBound) {
            unbindService(connection)
            isBound = false
        }
        super.onDestroy()
    }

    private fun showAd() {
        // Posts an AD event to the listed path, carrying this activity, the adContent frame from
        // the base view and an empty string. It is called once, from initView.
        EventAny.onPost("/Irp/Alayer/Main", "AD",
            ADInfo(this, bindingBaseView.root.findViewById<FrameLayout>(R.id.adContent), ""))
    }
}
