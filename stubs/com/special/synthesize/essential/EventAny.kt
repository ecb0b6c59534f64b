package com.special.synthesize.essential

/**
 * Stand-in for the outside library's event bus, which no registry serves. Its only event here is the
 * ad request ("/Irp/Alayer/Main", "AD"); the ad module is not rebuilt, so the post is dropped and
 * nothing is shown.
 */
object EventAny {
    @Suppress("UNUSED_PARAMETER")
    fun onPost(path: String, key: String, value: Any?) {
    }
}
