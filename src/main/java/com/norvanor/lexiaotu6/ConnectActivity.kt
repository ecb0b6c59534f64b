/*
 * Runs the pairing step that comes before a transfer, in one of two roles. In receiver mode it
 * waits for the hotspot, polls for its IP, asks ConnectionManager for QR content, shows it and
 * then blocks until a socket comes in. In sender mode it checks Wi-Fi, parses a scanned QR and
 * connects within 8 seconds. Both paths end in onConnectionEstablished, which asks for runtime
 * permissions, keeping the socket in pendingSocketAfterPermission until the launcher answers. It
 * then gives the socket, the session token and the ConnectionManager to TransferService and opens
 * TransferActivity; the coroutines check isAlive after each background call before they touch the
 * UI.
 */
package com.norvanor.lexiaotu6

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.zenvezo.phoneclone.core.base.BaseActivity
import com.zenvezo.phoneclone.core.extensions.toast
import com.zenvezo.phoneclone.core.utils.NetworkUtils
import com.zenvezo.phoneclone.core.utils.PermissionHelper
import com.zenvezo.phoneclone.core.utils.PermissionTopBanner
import com.zenvezo.phoneclone.domain.model.ConnectionInfo
import com.zenvezo.phoneclone.presentation.connect.ConnectViewModel
import com.zenvezo.phoneclone.transfer.SelectedItemsHolder
import com.zenvezo.phoneclone.transfer.connection.ConnectionManager
import com.zenvezo.phoneclone.transfer.service.TransferService
import com.norvanor.lexiaotu6.databinding.ActivityConnectBinding
import com.special.integration.external.ad.ADInfo
import com.special.synthesize.essential.EventAny
import java.net.Socket
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * 连接页面：热点引导 -> 二维码展示 -> 扫码连接
 * 支持发送端和接收端两种模式
 */
class ConnectActivity : BaseActivity<ActivityConnectBinding>(ActivityConnectBinding::inflate) {

    /**
     * Gets the ConnectionManager in initView; onQrScanned also stores the raw scanned text here.
     */
    private val viewModel: ConnectViewModel by viewModels()

    /**
     * This activity owns the manager until the transfer starts; the field is then set to null
     * after being handed to TransferService, so onDestroy no longer disconnects it.
     */
    var connectionManager: ConnectionManager? = null
        private set

    /**
     * Socket held while the permission prompt is open; grant, deny, cancel and onDestroy each
     * clear it, so it is either used or closed once.
     */
    private var pendingSocketAfterPermission: Socket? = null

    /**
     * Assigned in initView; onConnectionEstablished launches it, so initView must have run first.
     */
    private lateinit var transferPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Top banner shown while the system permission dialog is up; removed on grant, deny or
     * destroy.
     */
    private var transferPermissionBanner: View? = null

    private val gson = Gson()

    /** 当前是否为发送端模式 */
    private var isSender = true

    /**
     * UI work after a coroutine resumes is skipped when this is false, because the activity may
     * have been closed while the network call ran.
     */
    private fun isAlive(): Boolean = !isFinishing && !isDestroyed

    override fun initBindLayout(): Int = R.layout.activity_connect

    /**
     * The order matters: the mode flag must be read before any permission list or fragment is
     * chosen, and the manager must exist before the view model or any fragment callback uses it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        showAd()
        // 获取发送端/接收端模式
        isSender = intent.getBooleanExtra(EXTRA_IS_SENDER, true)

        // On grant, the held socket resumes its path into startTransferWithSocket; on denial it is
        // closed and the connection dropped, so no half-open session remains.
        this.transferPermissionLauncher = PermissionHelper.createPermissionLauncher(
            activity = this,
            onGranted = {
                PermissionTopBanner.dismiss(transferPermissionBanner)
                transferPermissionBanner = null
                val pending = pendingSocketAfterPermission
                if (pending != null) {
                    pendingSocketAfterPermission = null
                    startTransferWithSocket(pending)
                }
            },
            onDenied = { denied ->
                PermissionTopBanner.dismiss(transferPermissionBanner)
                transferPermissionBanner = null
                pendingSocketAfterPermission?.close()
                pendingSocketAfterPermission = null
                connectionManager?.disconnect()
                val permanentlyDenied = denied.any { !PermissionHelper.shouldShowRationale(this, it) }
                if (permanentlyDenied) {
                    // If any denied permission no longer warrants a rationale, the system will not
                    // prompt again, so the user is pointed to settings; otherwise a toast explains
                    // the requirement.
                    PermissionHelper.showSettingsDialog(
                        this, getString(R.string.permission_denied_go_settings)
                    )
                } else {
                    toast(getString(R.string.transfer_permission_required_hint))
                }
            }
        )

        connectionManager = ConnectionManager(applicationContext)
        viewModel.initConnectionManager(connectionManager!!)

        binding.btnBack.setOnClickListener {
            // Back tears down any pending or open connection before the screen closes.
            connectionManager?.disconnect()
            finish()
        }

        // Only a fresh start adds the first fragment; on recreation the fragment manager restores
        // the one that was shown.
        if (savedInstanceState == null) {
            if (isSender) {
                // 发送端模式：显示连接热点页面
                replaceFragment(SenderConnectFragment(), "连接热点")
            } else {
                // 接收端模式：显示热点引导
                replaceFragment(HotspotGuideFragment(), "开启热点")
            }
        }
    }

    /**
     * Also sets the toolbar title. commitAllowingStateLoss lets a coroutine that resumes after
     * onSaveInstanceState still switch pages.
     */
    private fun replaceFragment(fragment: Fragment, title: String) {
        if (!isAlive()) return
        binding.tvToolbarTitle.text = title
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * 热点已开启，开始检测热点IP并显示二维码
     */
    fun onHotspotReady() {
        // Progress is only shown when the guide fragment is current; with any other fragment the
        // updates are skipped.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (currentFragment is HotspotGuideFragment) {
            currentFragment.showDetecting()
        }

        lifecycleScope.launch {
            // 检测热点IP，可能需要重试
            val ip = withContext(Dispatchers.IO) {
                var detectedIp: String? = null
                // Up to 5 lookups, with a 2 s delay after every miss, the last one included: if
                // all five fail, about 10 s of delay passes before the retry UI appears.
                for (attempt in 1..5) {
                    // Each attempt updates the label on the main thread, e.g. step 3 of 5.
                    withContext(Dispatchers.Main) {
                        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
                        if (fragment is HotspotGuideFragment) {
                            fragment.updateDetectingStep(attempt, 5)
                        }
                    }
                    detectedIp = NetworkUtils.getHotspotIpAddress(this@ConnectActivity)
                    if (detectedIp != null) break
                    delay(2000)
                }
                detectedIp
            }

            if (!isAlive()) return@launch

            // No IP after all attempts: the user stays on the guide page with a retry message.
            if (ip == null) {
                val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
                if (fragment is HotspotGuideFragment) {
                    fragment.showRetry(getString(R.string.hotspot_guide_failed))
                }
                return@launch
            }

            try {
                val qrContent = withContext(Dispatchers.IO) {
                    // Builds the QR payload for the detected IP on the IO thread.
                    connectionManager!!.prepareReceiver(ip)
                }

                if (!isAlive()) return@launch

                // 切换到二维码页面
                replaceFragment(QrGeneratorFragment(), "等待连接")

                // 等待fragment加载后设置二维码
                supportFragmentManager.executePendingTransactions()
                // The executePendingTransactions call above forces the replace to finish, so this
                // finds the new QrGeneratorFragment and not the old guide.
                val qrFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
                if (qrFragment is QrGeneratorFragment) {
                    qrFragment.updateQrCode(qrContent)
                    qrFragment.updateStatus(getString(R.string.hotspot_qr_status))
                }

                // 等待发送端连接
                val socket = withContext(Dispatchers.IO) {
                    // Suspends on IO until the sender connects or the call throws.
                    connectionManager!!.acceptConnection()
                }

                if (!isAlive()) return@launch

                onConnectionEstablished(socket)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure drops the connection and returns to the guide page to start
                // over.
                connectionManager?.disconnect()
                if (!isAlive()) return@launch
                toast("连接失败: ${e.message}")
                replaceFragment(HotspotGuideFragment(), "开启热点")
            }
        }
    }

    /**
     * 扫码成功回调，开始连接
     */
    fun onQrScanned(content: String) {
        // 尝试解析二维码内容
        val connectionInfo = try {
            // Parsing only checks the text and supplies deviceName; connectAsSender receives the
            // raw content string.
            gson.fromJson(content, ConnectionInfo::class.java)
        } catch (e: Exception) {
            toast("无效的二维码")
            return
        }

        // 保存二维码内容到 ViewModel
        viewModel.savedQrContent = content

        // 发送端连接前：检查 WiFi 是否已连接接收端热点
        if (!NetworkUtils.isConnectedToWifi(this)) {
            // Without Wi-Fi the sender cannot reach the receiver's hotspot, so it goes back to the
            // hotspot page.
            toast(getString(R.string.sender_wifi_disconnected))
            // 退回到连接热点页面
            replaceFragment(SenderConnectFragment(), "连接热点")
            return
        }

        replaceFragment(ConnectingFragment(), "正在连接")
        supportFragmentManager.executePendingTransactions()
        // Pending transactions were executed first, so this cast finds the new ConnectingFragment;
        // if another fragment is shown, the status calls are skipped.
        val connectingFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ConnectingFragment
        connectingFragment?.updateMode(getString(R.string.connection_mode_hotspot))
        connectingFragment?.updateStatus(getString(R.string.sender_auto_connecting, connectionInfo.deviceName))

        lifecycleScope.launch {
            try {
                val socket = withContext(Dispatchers.IO) {
                    // Caps the attempt at 8000 ms; a timeout throws TimeoutCancellationException,
                    // which the Exception handler below catches, sending the user back to the
                    // scanner.
                    withTimeout(8000) {
                        connectionManager!!.connectAsSender(content)
                    }
                }

                if (!isAlive()) return@launch

                onConnectionEstablished(socket)
            } catch (e: Exception) {
                if (!isAlive()) return@launch
                // 连接失败，退出到扫码页面
                toast(getString(R.string.sender_auto_connect_failed))
                replaceFragment(QrScannerFragment(), "扫描二维码")
            }
        }
    }

    /**
     * 发送端检测到WiFi就绪，显示扫码页面
     */
    fun onSenderReady() {
        // Without Wi-Fi the sender stays on the current page and only gets a toast.
        if (!NetworkUtils.isConnectedToWifi(this)) {
            toast(getString(R.string.sender_wifi_disconnected))
            return
        }
        replaceFragment(QrScannerFragment(), "扫描二维码")
    }

    /**
     * 连接成功后：须授予 传输/通知 必要权限弹窗与授权后，再启动传输。
     * 使用顶部提示条引导用户，系统权限框按需弹出。
     */
    private fun onConnectionEstablished(socket: Socket) {
        val permissions = buildRuntimePermissionsForTransfer()

        // An empty list, e.g. a sender below Android 13, starts the transfer right away.
        if (permissions.isEmpty()) {
            startTransferWithSocket(socket)
            return
        }
        // When everything is already granted, control falls through to the direct start at the
        // end.
        if (!PermissionHelper.hasPermissions(this, *permissions.toTypedArray())) {
            pendingSocketAfterPermission = socket
            val needNotification = permissions.contains(Manifest.permission.POST_NOTIFICATIONS)
            val needContacts = permissions.contains(Manifest.permission.WRITE_CONTACTS)
            // A sender always gets the sender text; a receiver needing both permissions gets the
            // receiver text; a receiver needing only contacts (below Android 13) gets the
            // contacts-only text.
            val roleDescriptionText = if (isSender) {
                getString(R.string.permission_transfer_dialog_message_sender)
            } else {
                if (needNotification && needContacts) {
                    getString(R.string.permission_transfer_dialog_message_receiver)
                } else if (needContacts) {
                    getString(R.string.permission_transfer_dialog_message_receiver_contacts_only)
                } else {
                    getString(R.string.permission_transfer_dialog_message_sender)
                }
            }

            // Confirm shows the banner and then the system request; cancel closes the held socket
            // and disconnects, ending the session.
            PermissionHelper.showPrePermissionConfirmDialog(
                activity = this,
                title = getString(R.string.permission_transfer_dialog_title),
                message = roleDescriptionText,
                onConfirm = {
                    val bannerScope = if (isSender) {
                        getString(R.string.permission_transfer_banner_scope_sender)
                    } else {
                        if (needNotification && needContacts) {
                            getString(R.string.permission_transfer_banner_scope_receiver)
                        } else if (needContacts) {
                            getString(R.string.permission_transfer_banner_scope_receiver_contacts_only)
                        } else {
                            getString(R.string.permission_transfer_banner_scope_sender)
                        }
                    }
                    val bannerMsg = getString(R.string.permission_transfer_banner, bannerScope)
                    transferPermissionBanner = PermissionTopBanner.show(this, bannerMsg)
                    transferPermissionLauncher.launch(permissions.toTypedArray())
                },
                onCancel = {
                    pendingSocketAfterPermission?.close()
                    pendingSocketAfterPermission = null
                    connectionManager?.disconnect()
                    toast(getString(R.string.transfer_permission_required_hint))
                }
            )
            // Returns so the transfer waits for the launcher's callback instead of starting now.
            return
        }
        startTransferWithSocket(socket)
    }

    private fun startTransferWithSocket(socket: Socket) {
        // 必须有会话令牌才能开始传输
        val token = connectionManager?.sessionToken
        // A null or blank token aborts: the manager disconnects and the socket is closed, so a new
        // QR is needed.
        if (token.isNullOrBlank()) {
            toast("连接令牌缺失，请重新扫码/生成二维码")
            connectionManager?.disconnect()
            try { socket.close() } catch (_: Exception) {}
            return
        }

        if (isSender) {
            val items = SelectedItemsHolder.get()
            // An empty selection closes the socket and finishes; onDestroy then disconnects the
            // manager still held here.
            if (items.isEmpty()) {
                toast("没有选中的数据项")
                try { socket.close() } catch (_: Exception) {}
                finish()
                return
            }
            // The manager goes to the service before the field is cleared, so the finish below
            // does not disconnect the connection the service now uses.
            TransferService.pendingConnectionManager = connectionManager
            connectionManager = null
            TransferService.startSender(this, socket, items, token)
        } else {
            TransferService.pendingConnectionManager = connectionManager
            connectionManager = null
            TransferService.startReceiver(this, socket, token)
        }
        // TransferActivity gets the same mode flag that this screen was started with.
        val intent = Intent(this, TransferActivity::class.java).apply {
            putExtra(EXTRA_IS_SENDER, isSender)
        }
        startActivity(intent)
        finish()
    }

    private fun buildRuntimePermissionsForTransfer(): List<String> {
        val list = mutableListOf<String>()
        // Notification permission only exists as a runtime permission from Android 13 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        // Only the receiver writes contacts, so only it asks for WRITE_CONTACTS.
        if (!isSender) {
            list.add(Manifest.permission.WRITE_CONTACTS)
        }
        return list.distinct()
    }

    /**
     * Releases whatever is still owned: the banner, a held socket and the manager, which is
     * already null if it was handed to TransferService.
     */
    override fun onDestroy() {
        PermissionTopBanner.dismiss(transferPermissionBanner)
        transferPermissionBanner = null
        pendingSocketAfterPermission?.let { try { it.close() } catch (_: Exception) {} }
        pendingSocketAfterPermission = null
        connectionManager?.disconnect()
        connectionManager = null
        super.onDestroy()
    }

    /**
     * Posts an AD event that carries this activity and the adContent frame.
     */
    private fun showAd(){
        val contentView = bindingBaseView.root.findViewById<FrameLayout>(R.id.adContent)

        EventAny.onPost(
            path = "/Irp/Alayer/Main",
            key = "AD",
            value = ADInfo(
                this@ConnectActivity,
                contentView,
                ""
            )
        )
    }

    /**
     * initView reads EXTRA_IS_SENDER with a default of true, so a missing extra means sender mode.
     */
    companion object {
        /** 是否为发送端模式的 Intent key */
        const val EXTRA_IS_SENDER = "extra_is_sender"
    }
}
