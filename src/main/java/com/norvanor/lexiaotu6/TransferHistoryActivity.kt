/*
 * Shows the transfer history screen by placing a TransferHistoryFragment, created with
 * newInstance(true), into the transferHistoryHost container. An ad request is posted first,
 * carrying this activity and its adContent frame.
 */
package com.norvanor.lexiaotu6

import android.widget.FrameLayout

import com.zenvezo.phoneclone.core.base.BaseActivity
import com.norvanor.lexiaotu6.databinding.ActivityTransferHistoryHostBinding
import com.special.integration.external.ad.ADInfo
import com.special.synthesize.essential.EventAny

class TransferHistoryActivity : BaseActivity<ActivityTransferHistoryHostBinding>(ActivityTransferHistoryHostBinding::inflate) {
    override fun initBindLayout(): Int = R.layout.activity_transfer_history_host

    override fun initView() {
        showAd()
        // Because replace is used, a second run of initView still leaves only one history fragment
        // in the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.transferHistoryHost, TransferHistoryFragment.newInstance(true))
            .commit()
    }


private fun showAd(){
    // The ad container is found through the base view's root, so the layout must include an
    // adContent FrameLayout.
    val adContent = bindingBaseView.root.findViewById<FrameLayout>(R.id.adContent)

    EventAny.onPost(
        "/Irp/Alayer/Main",
        "AD",
        ADInfo(this, adContent, "")
    )
}

}
