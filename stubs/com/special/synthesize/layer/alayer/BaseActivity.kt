package com.special.synthesize.layer.alayer

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.special.synthesize.R

/**
 * Stand-in for the outside base library's screen base, which no registry serves. It inflates
 * activity_base as [bindingBaseView], inflates the screen's own layout ([initBindLayout]) into its
 * baseContent container through DataBindingUtil, then calls [onBetween] with that view and [initView].
 */
abstract class BaseActivity : AppCompatActivity() {

    lateinit var bindingBaseView: ViewDataBinding

    abstract fun initBindLayout(): Int

    abstract fun onBetween(viewSon: View)

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingBaseView = DataBindingUtil.setContentView(this, R.layout.activity_base)
        val container = bindingBaseView.root.findViewById<FrameLayout>(R.id.baseContent)
        val son = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, initBindLayout(), container, false)
        container.addView(son.root)
        onBetween(son.root)
        initView()
    }
}
