package com.norvanor.lexiaotu6.fragment.hwj

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import com.quarelin.util.base.BaseViewModel

/**
 * The larger program's view model of the scan page. Its members are ad calls, and ads are a plain
 * stand-in here: no ad loads (the load ends at once as closed), and no revenue report is posted.
 */
class MemoViewModel(application: Application) : BaseViewModel(application) {

    @Suppress("UNUSED_PARAMETER")
    fun laodAd(
        activity: Activity,
        onReward: (String) -> Unit,
        context: Context,
        container: FrameLayout,
        onShow: (String) -> Unit,
        onClose: () -> Unit,
        onError: () -> Unit
    ) {
        // onClose runs synchronously before laodAd returns, so callers see the close during the
        // call. onReward, onShow and onError are never called.
        onClose()
    }

    @Suppress("UNUSED_PARAMETER")
    fun changeLoad(state: Int) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun postUser(ecpm: String) {
    }
}
