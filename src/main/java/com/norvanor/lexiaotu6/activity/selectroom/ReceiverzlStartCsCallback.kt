package com.norvanor.lexiaotu6.activity.selectroom

/**
 * Callback taking a flag, a length and a boolean; closes the dialog before forwarding them to
 * viewModel123.
 */
internal class ReceiverzlStartCsCallback(private val activity: ReceiverzlActivity) : (String, Int, Boolean) -> Unit {
    override fun invoke(flag: String, i: Int, z: Boolean) {
        if (activity.alertDialog!=null)
            activity.alertDialog!!.dismiss()
        val message = "Operation completed with flag: $flag and length: $i"
        println(message)
        // Does nothing when viewModel123 is null.
        activity.viewModel123?.startListener11(i,flag,z)
    }
}
