/*
 * A fragment base class whose binding is taken from the view its parent passes to onBetween. After
 * super.onViewCreated it calls initView and then initObservers. The binding is cleared in
 * onDestroyView, so it is only valid while the fragment's view exists.
 */
package com.zenvezo.phoneclone.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

/**
 * Fragment ViewBinding 基类
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : com.special.synthesize.layer.alayer.BaseFragment() {

    private var _binding: VB? = null
    /**
     * Throws outside the time between onBetween and onDestroyView.
     */
    protected val binding: VB get() = _binding!!


    override fun onBetween(viewSon: View) {
        val realBinding = DataBindingUtil.getBinding<ViewDataBinding>(viewSon)!!
        _binding = realBinding as VB
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initObservers()
    }

    override fun initView() {}
    protected open fun initView(savedInstanceState: Bundle?) {}

    // 子类重写此方法来订阅 LiveData / StateFlow
    protected open fun initObservers() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the parent's teardown can still use the binding.
        _binding = null
    }
}
