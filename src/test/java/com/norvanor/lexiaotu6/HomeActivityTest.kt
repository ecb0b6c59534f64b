/*
 * Checks the start screen's navigation and the app's generated data-binding mapper. The first test
 * clicks each button, reads the intent recorded by the shadow, and builds the target activity from
 * that intent to see that it does not finish straight away. The second test walks every layout
 * resource through DataBinderMapperImpl and inflates each mapped one with DataBindingUtil.
 */
package com.norvanor.lexiaotu6

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.norvanor.lexiaotu6.activity.smqr.SmyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /** Each button of the start screen opens its screen, and that screen starts. */
    @Test
    fun buttonsOpenTheirScreens() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Pairs of button id and the activity class that button is expected to start.
        val expected = listOf(
            R.id.btnSend to DataSelectionActivity::class.java,
            R.id.btnReceive to ConnectActivity::class.java,
            R.id.btnHistory to TransferHistoryActivity::class.java,
            R.id.btnScan to SmyActivity::class.java
        )
        for ((button, screen) in expected) {
            home.findViewById<android.view.View>(button).performClick()
            val intent = shadowOf(home).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            // The extra is read with a default of true, so a receive intent that omits it fails
            // the check.
            if (screen == ConnectActivity::class.java) {
                assertFalse(intent.getBooleanExtra(ConnectActivity.EXTRA_IS_SENDER, true))
            }
            // The cast is needed because the list mixes several activity classes.
            @Suppress("UNCHECKED_CAST")
            val opened = Robolectric.buildActivity(screen as Class<Activity>, intent).setup().get()
            assertFalse(opened.isFinishing)
        }
    }

    /** Every layout of the app's binder mapper inflates through DataBindingUtil to its own binding class. */
    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        val context = RuntimeEnvironment.getApplication()
        val mapper = DataBinderMapperImpl()
        // A themed inflater, so layouts that resolve theme attributes can inflate.
        val inflater = LayoutInflater.from(context).cloneInContext(
            android.view.ContextThemeWrapper(context, R.style.Theme_PhoneClone))
        var mapped = 0
        for (field in R.layout::class.java.fields) {
            // The mapper takes tags of the form layout/<name>_0 and returns 0 for layouts it does
            // not map; those layouts are skipped.
            val tag = "layout/${field.name}_0"
            val id = mapper.getLayoutId(tag)
            if (id == 0) continue
            assertEquals(tag, field.getInt(null), id)
            val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, id, FrameLayout(context), false)
            assertNotNull(tag, binding)
            // Snake case to class name, e.g. activity_home becomes ActivityHome and so
            // ActivityHomeBindingImpl.
            val camel = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            assertEquals(tag, "${camel}BindingImpl", binding!!.javaClass.simpleName)
            mapped++
        }
        // Exactly 64 layouts are expected to map; a _1 suffix is unknown to the mapper and gives
        // 0.
        assertEquals(64, mapped)
        assertEquals(0, mapper.getLayoutId("layout/activity_home_1"))
    }
}
