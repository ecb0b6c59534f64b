package com.special.integration.external.ad

import android.app.Activity
import android.widget.FrameLayout

/** Stand-in for the outside ad library's request: the screen and the container an ad would fill. */
class ADInfo(val activity: Activity, val container: FrameLayout?, val codeId: String)
