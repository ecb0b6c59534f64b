/*
 * Shows the stored transfer history as a list split into a "sent" tab and a "received" tab.
 * loadHistory reads every record from ServiceLocator.transferHistoryStore into allRecords, picks a
 * tab, selects it on the TabLayout with the listener muted, and then calls displayTab. displayTab
 * filters the cached records by isSender, hands them to the adapter, and switches between the
 * list, the empty-state layout and the clear button. selectedDirectionTab is written only by
 * displayTab and read by loadHistory and the clear dialog, so the user's tab choice survives
 * reloads. Reloads happen in initView, on every onResume and after a clear.
 */
package com.norvanor.lexiaotu6

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.zenvezo.phoneclone.core.base.BaseFragment
import com.zenvezo.phoneclone.di.ServiceLocator
import com.zenvezo.phoneclone.domain.model.TransferRecord
import com.norvanor.lexiaotu6.databinding.FragmentTransferHistoryBinding
import com.norvanor.lexiaotu6.databinding.TabItemBinding
import com.special.integration.external.ad.ADInfo
import com.special.synthesize.essential.EventAny

class TransferHistoryFragment : BaseFragment<FragmentTransferHistoryBinding>(
    FragmentTransferHistoryBinding::inflate
) {

    override fun initBindLayout(): Int {
        return R.layout.fragment_transfer_history
    }

    private lateinit var historyAdapter: TransferHistoryAdapter

    /** 防止 tab 程序化 select 触发 displayTab 产生二次渲染 */
    private var isProgrammaticTabSelect = false

    /** 当前选中的 tab 索引（0=发送的内容, 1=接收的内容），null 表示未初始化 */
    private var selectedDirectionTab: Int? = null

    /** 全部历史记录 */
    private var allRecords: List<TransferRecord> = emptyList()

    /**
     * Public so a host can turn the one-time ad off before the fragment resumes; onResume sets it
     * to false after posting once.
     */
    var showAdOnResume: Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        // With no arguments, for example when newInstance was not used, the back button stays
        // hidden and its click does nothing.
        val showToolbarBack = arguments?.getBoolean(ARG_SHOW_TOOLBAR_BACK, false) ?: false
        binding.btnBack.visibility = if (showToolbarBack) View.VISIBLE else View.GONE
        binding.btnBack.setOnClickListener {
            if (showToolbarBack) {
                requireActivity().finish()
            }
        }

        // Only the record id goes into the intent, so the detail screen must find the record again
        // by that id.
        historyAdapter = TransferHistoryAdapter { record ->
            val intent = Intent(requireContext(), TransferHistoryDetailActivity::class.java).apply {
                putExtra(TransferHistoryDetailActivity.EXTRA_RECORD_ID, record.id)
            }
            startActivity(intent)
        }

        binding.rvHistory.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHistory.adapter = historyAdapter

        // Tab order matters: index 0 is the sender tab and index 1 the receiver tab, and
        // displayTab, loadHistory and the clear button all rely on this mapping through isSender.
        val tab0 = binding.tabHistoryDirection.newTab()
        val sendTabBinding: TabItemBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.tab_item, null, false
        )
        sendTabBinding.tabItemTitle.text = "发送的内容"
        tab0.customView = sendTabBinding.root
        binding.tabHistoryDirection.addTab(tab0)

        val tab1 = binding.tabHistoryDirection.newTab()
        val receiveTabBinding: TabItemBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.tab_item, null, false
        )
        receiveTabBinding.tabItemTitle.text = "接收的内容"
        tab1.customView = receiveTabBinding.root
        binding.tabHistoryDirection.addTab(tab1)

        binding.tabHistoryDirection.addOnTabSelectedListener(object :
            com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                // A select made by loadHistory returns here, so the list is rendered once by
                // loadHistory's own displayTab call instead of twice.
                if (isProgrammaticTabSelect) return
                displayTab(tab?.position ?: 0)
                val tv = tab?.customView?.findViewById<TextView>(R.id.tabItemTitle)
                tv?.setTextColor(ColorUtils.getColor(R.color.black))
                val lv = tab?.customView?.findViewById<LinearLayout>(R.id.item_tab_body)
                lv?.background = resources.getDrawable(R.drawable.btn_sy_top_itm22)

            }

            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                val tv = tab?.customView?.findViewById<TextView>(R.id.tabItemTitle)
                tv?.setTextColor(ColorUtils.getColor(R.color.white))
                val lv = tab?.customView?.findViewById<LinearLayout>(R.id.item_tab_body)
                lv?.background = resources.getDrawable(R.color.white_00)
            }

            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                val tv = tab?.customView?.findViewById<TextView>(R.id.tabItemTitle)
                tv?.setTextColor(ColorUtils.getColor(R.color.black))
                val lv = tab?.customView?.findViewById<LinearLayout>(R.id.item_tab_body)
                lv?.background = resources.getDrawable(R.drawable.btn_sy_top_itm22)
            }
        })
        // TabLayout auto-selects the first tab that is added, so this call arrives as
        // onTabReselected and only styles tab 0; the list itself is filled by loadHistory below.
        binding.tabHistoryDirection.getTabAt(0)?.select()

        binding.btnClear.setOnClickListener {
            // The fallback applies only before any displayTab call; after the first loadHistory
            // the stored index decides which side gets cleared.
            val tabPos = selectedDirectionTab ?: binding.tabHistoryDirection.selectedTabPosition
            val isSend = tabPos == 0
            val dialogTitle = if (isSend) getString(R.string.history_clear_confirm_send)
            else getString(R.string.history_clear_confirm_receive)
            val dialogMsg = if (isSend) getString(R.string.history_clear_confirm_msg_send)
            else getString(R.string.history_clear_confirm_msg_receive)

            MaterialAlertDialogBuilder(requireContext())
                .setTitle(dialogTitle)
                .setMessage(dialogMsg)
                .setPositiveButton(R.string.history_clear) { _, _ ->
                    if (isSend) {
                        ServiceLocator.transferHistoryStore.clearSenderRecords()
                    } else {
                        ServiceLocator.transferHistoryStore.clearReceiverRecords()
                    }
                    // The reload keeps selectedDirectionTab, so the same tab stays visible and now
                    // shows its empty state.
                    loadHistory()
                }
                .setNegativeButton(R.string.btn_cancel, null)
                .show()
        }

        loadHistory()

    }

    override fun onResume() {
        // The ad is posted at most once per fragment instance. Later resumes only reload the
        // history.
        if (showAdOnResume) {
            showAdOnResume = false
            EventAny.onPost(
                "/Irp/Alayer/Main", "AD", ADInfo(
                    requireActivity(), bindingBaseView.root.findViewById<FrameLayout>(
                        R.id.adContent
                    ), ""
                )
            )
        }
        super.onResume()
        // Reloading on every resume picks up records that changed while another screen, such as
        // the detail activity, was in front.
        loadHistory()
    }

    private fun loadHistory() {
        allRecords = ServiceLocator.transferHistoryStore.getAll()

        // 判断有无发送/接收记录
        val sender = allRecords.filter { it.isSender }
        val receiver = allRecords.filter { !it.isSender }
        val hasSend = sender.isNotEmpty()
        val hasReceive = receiver.isNotEmpty()

        // 如果有发送记录但没有接收→默认选发送的内容
        // 如果有接收记录但没有发送→默认选接收的内容
        // 如果两者都有→默认发送的内容
        val defaultTab = when {
            hasSend && !hasReceive -> 0
            hasReceive && !hasSend -> 1
            hasSend && hasReceive -> 0
            else -> 0
        }

        // 已选过 tab 时保持原选择，否则使用默认规则
        val tabToShow = (selectedDirectionTab ?: defaultTab).coerceIn(0, 1)

        // The flag is raised only around this select so the listener skips it; displayTab is then
        // called exactly once below.
        isProgrammaticTabSelect = true
        binding.tabHistoryDirection.getTabAt(tabToShow)?.select()
        isProgrammaticTabSelect = false

        displayTab(tabToShow)
    }

    /** 按 tab 过滤记录，刷新列表、空状态和清空按钮 */
    private fun displayTab(tabIndex: Int) {
        // Stored first, so later loadHistory calls and the clear button see the tab that is
        // actually on screen.
        selectedDirectionTab = tabIndex

        val isSendTab = tabIndex == 0
        val filtered = if (isSendTab) {
            allRecords.filter { it.isSender }
        } else {
            allRecords.filter { !it.isSender }
        }

        // Fresh filtered lists are built from allRecords on each call, so the adapter always gets
        // the current cache for this direction.
        historyAdapter.submitList(filtered)

        // 更新空状态和清空按钮可见性
        if (allRecords.isEmpty()) {
            // 完全无任何记录
            binding.tabHistoryDirection.visibility = View.VISIBLE
            // Both tabs stay visible when empty so the user can still switch direction, but
            // clearing is hidden because there is nothing to clear.
            binding.rvHistory.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.tvEmptyMessage.text = getString(R.string.history_empty)
            binding.btnClear.visibility = View.GONE
        } else if (filtered.isEmpty()) {
            // 当前 tab 下无记录（另一个 tab 有记录）
            binding.tabHistoryDirection.visibility = View.VISIBLE
            // The other direction has records; a direction-specific message is shown instead of
            // the global empty text.
            binding.rvHistory.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.tvEmptyMessage.text = getString(R.string.history_empty_direction)
            binding.btnClear.visibility = View.GONE
        } else {
            // 有数据，正常显示
            binding.tabHistoryDirection.visibility = View.VISIBLE
            binding.rvHistory.visibility = View.VISIBLE
            binding.layoutEmpty.visibility = View.GONE
            binding.btnClear.visibility = View.VISIBLE

            // 按钮文案随 tab 切换
            binding.btnClear.text = if (isSendTab) {
                getString(R.string.history_clear_send)
            } else {
                getString(R.string.history_clear_receive)
            }
        }
    }

    companion object {
        private const val ARG_SHOW_TOOLBAR_BACK = "show_toolbar_back"
        /**
         * The flag is stored in the arguments Bundle and read back in initView to decide whether
         * the back button shows and finishes the host activity.
         */
        fun newInstance(showToolbarBack: Boolean) = TransferHistoryFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_SHOW_TOOLBAR_BACK, showToolbarBack)
            }
        }
    }
}
