/*
 * Starts the app under Robolectric the way a launcher would. The package manager must resolve
 * exactly one MAIN/LAUNCHER activity in this package. That class is loaded by name and driven
 * through setup. The visible view tree is then walked for texts, which must equal four labels in
 * order. Finally the decor view is laid out at a fixed 1080×1920, drawn into a bitmap with native
 * graphics so real pixels are produced, and saved as PNG.
 */
package com.norvanor.lexiaotu6

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The start: resolves the launcher from the manifest's MAIN/LAUNCHER intent, starts it, prints the
 * texts on its screen and writes a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() fails the test when no launcher activity resolves or more than one does.
        val resolved = context.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(resolved.name) as Class<Activity>
        // setClassName makes the launch intent explicit for the resolved component. setup() brings
        // the activity through create, start and resume before get() returns it.
        val activity = Robolectric.buildActivity(type, launch.setClassName(resolved.packageName, resolved.name)).setup().get()

        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("Started ${resolved.name}; on screen: ${texts.joinToString(" | ")}")
        // The order matters: texts are collected depth-first in child order.
        assertEquals(listOf("发送", "接收", "传输记录", "扫一扫"), texts)

        // Measure and layout are forced to an exact size, so the screenshot does not depend on the
        // emulated display.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the test process's working directory. Writing fails
        // if the target folder is absent.
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /**
     * An invisible or gone view is skipped with its whole subtree, so a visible TextView under a
     * gone parent is not collected. Blank texts are left out.
     */
    private fun collectTexts(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
