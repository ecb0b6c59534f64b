package com.norvanor.lexiaotu6.activity.selectroom

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norvanor.lexiaotu6.R
import com.quarelin.util.base.BaseViewModel
import com.zenvezo.phoneclone.api.PhoneCloneCore
import com.zenvezo.phoneclone.core.utils.NetworkUtils
import com.zenvezo.phoneclone.transfer.connection.ConnectionManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts the receiving side of ReceiverzlActivity by the path PhoneCloneCore documents for a host
 * screen, and tells the screen the QR content, the start of the receive or the failure.
 */
class ReceiverzlViewModel(application: Application) : BaseViewModel(application) {

    val qrContent = MutableLiveData<String>()
    val receiveStarted = MutableLiveData<Boolean>()
    val failure = MutableLiveData<String>()

    private var connectionManager: ConnectionManager? = null

    /**
     * Nothing in this part says what the callback's length, flag and z mean for receiving, so they
     * are not used.
     */
    @Suppress("UNUSED_PARAMETER")
    fun startListener11(length: Int, flag: String, z: Boolean) {
        val context = getApplication<Application>()
        val manager = PhoneCloneCore.createConnectionManager(context)
        // Kept so that onCleared can disconnect it while the receive is still being set up.
        connectionManager = manager
        viewModelScope.launch {
            try {
                val ip = withContext(Dispatchers.IO) { NetworkUtils.getHotspotIpAddress(context) }
                    ?: throw IllegalStateException(context.getString(R.string.hotspot_guide_failed))
                qrContent.value = manager.prepareReceiver(ip)
                // This runs after qrContent is set, so the QR is already on screen while the page
                // waits for a sender.
                val socket = manager.acceptConnection()
                PhoneCloneCore.startReceiver(context, manager, socket, manager.sessionToken!!)
                // The service owns the connection from here on.
                connectionManager = null
                receiveStarted.value = true
            } catch (e: CancellationException) {
                // Cancellation, as when the view model is cleared, is rethrown so the coroutine
                // ends. onCleared does the disconnect.
                throw e
            } catch (e: Exception) {
                // Any other failure drops the connection and reports the message, which may be
                // null.
                manager.disconnect()
                failure.value = e.message
            }
        }
    }

    override fun onCleared() {
        connectionManager?.disconnect()
    }
}
