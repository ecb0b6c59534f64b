/*
 * Shows a permission message as a banner laid on top of the activity's content FrameLayout. The
 * caller keeps the view that show returns and later passes it to dismiss, which removes it from
 * whatever parent holds it. A null from show is also accepted by dismiss.
 */
package com.zenvezo.phoneclone.core.utils

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** A small text banner laid over the top of an activity's content while a permission is requested. */
object PermissionTopBanner {

    /** Adds the banner to android.R.id.content; null when that container is not a FrameLayout. */
    fun show(activity: Activity, message: String): View? {
        val content = activity.findViewById<View>(android.R.id.content) as? FrameLayout ?: return null
        val dm = activity.resources.displayMetrics
        fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, dm).toInt()
        val location = IntArray(2)
        content.getLocationInWindow(location)
        val statusBarTop = ViewCompat.getRootWindowInsets(content)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        // Pads the banner by the part of the status bar that overlaps the content. With an 80 px
        // status bar and content at window y 0 the banner gains 80 px; content starting at y 80 or
        // lower gains 0.
        val underStatusBar = (statusBarTop - location[1]).coerceAtLeast(0)
        val banner = TextView(activity).apply {
            text = message
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setBackgroundColor(Color.parseColor("#E6333333"))
            setPadding(dp(16f), dp(10f) + underStatusBar, dp(16f), dp(10f))
            // Clickable so that taps on the banner don't reach the views beneath it.
            isClickable = true
            elevation = dp(8f).toFloat()
        }
        content.addView(
            banner,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        return banner
    }

    fun dismiss(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
