/*
 * A base activity that takes its binding from the view its parent class passes to onBetween, using
 * the data binding already attached to that view. It also sets up the immersion bar there. In
 * onCreate, after super, it calls initView with the saved state and then initObservers. The
 * binding is released in onDestroy.
 */
package com.zenvezo.phoneclone.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) : com.special.synthesize.layer.alayer.BaseActivity() {

    private var _binding: VB? = null
    /**
     * Throws if read before onBetween has set the binding or after onDestroy has cleared it.
     */
    val binding: VB get() = _binding!!

    override fun onBetween(viewSon: View) {
        // 通过 DataBindingUtil.getBinding 取得视图上实际的 binding
        val realBinding = DataBindingUtil.getBinding<ViewDataBinding>(viewSon)!!
        _binding = realBinding as VB
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
        initObservers()
    }

    /**
     * The parent's no-arg initView is left empty; subclasses override the Bundle overload, which
     * onCreate calls.
     */
    override fun initView() {}
    protected open fun initView(savedInstanceState: Bundle?) {}
    protected open fun initObservers() {}

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
