package com.special.synthesize.layer.alayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.special.synthesize.R

/**
 * Stand-in for the outside base library's fragment base, which no registry serves. It inflates
 * fragment_base as [bindingBaseView], inflates the fragment's own layout ([initBindLayout]) into its
 * baseContent container through DataBindingUtil, then calls [onBetween] with that view and [initView].
 */
abstract class BaseFragment : Fragment() {

    lateinit var bindingBaseView: ViewDataBinding

    abstract fun initBindLayout(): Int

    abstract fun onBetween(viewSon: View)

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingBaseView = DataBindingUtil.inflate(inflater, R.layout.fragment_base, container, false)
        val content = bindingBaseView.root.findViewById<FrameLayout>(R.id.baseContent)
        val son = DataBindingUtil.inflate<ViewDataBinding>(inflater, initBindLayout(), content, false)
        content.addView(son.root)
        onBetween(son.root)
        initView()
        return bindingBaseView.root
    }
}
