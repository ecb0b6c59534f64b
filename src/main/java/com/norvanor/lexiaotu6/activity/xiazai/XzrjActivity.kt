package com.norvanor.lexiaotu6.activity.xiazai

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The larger program's download page. Only its title is known in this part, so it shows that title.
 */
class XzrjActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            // The title comes from the intentKeyTitle extra. Without it the page is blank.
            text = intent.getStringExtra("intentKeyTitle")
            setPadding(48, 48, 48, 48)
        })
    }
}
