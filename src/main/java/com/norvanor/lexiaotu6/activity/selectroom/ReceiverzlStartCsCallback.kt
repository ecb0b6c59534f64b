/*
 * Handles a (String, Int, Boolean) callback by closing the activity's alert dialog and passing the
 * values to its view model.
 */
package com.norvanor.lexiaotu6.activity.selectroom

internal class ReceiverzlStartCsCallback(private val activity: ReceiverzlActivity) : (String, Int, Boolean) -> Unit {
    override fun invoke(flag: String, length: Int, z: Boolean) {
        if (activity.alertDialog!=null)
            activity.alertDialog!!.dismiss()
        println("Operation completed with flag: $flag and length: $length")
        // Skipped silently when viewModel123 is null.
        activity.viewModel123?.startListener11(length,flag,z)
    }
}
