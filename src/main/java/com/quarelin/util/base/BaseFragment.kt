/*
 * A base fragment that creates its view model from a generic type argument, binds it into the
 * data-binding layout and passes network connectivity changes to abstract hooks. In onViewCreated
 * it sets up the immersive status bar, then calls initBase, then initViewData, then registers a
 * network listener that onDestroyView unregisters. The view model type comes from the second type
 * argument of the subclass's direct generic superclass, or BaseViewModel when that superclass is
 * not parameterized. It also keeps one reusable loading dialog and has helpers that switch system
 * UI flags on the host activity's window.
 */
package com.quarelin.util.base

import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.special.synthesize.layer.blayer.assist.BaseInfo
import java.lang.reflect.ParameterizedType

/**
 * @desc fragment的基类
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> :
    BaseFragmentAdapter<B, BaseInfo>() {
    /**
     * Stays null until initBase runs in onViewCreated.
     */
    var viewModel123: VM? = null
    abstract fun getViewModelId(): Int
    var progressDialog: AlertDialog? = null

    override fun initView() {
    }

    override fun initBindLayout(): Int {
        return getLayoutId()
    }

    var isConnected: Boolean? = false

    private fun initBase() {
        val type = javaClass.genericSuperclass
        // The provider is scoped to this fragment, so repeated view creation for the same fragment
        // returns the same view model instance.
        viewModel123 = createViewModel(
            this,
            if (type is ParameterizedType) type.actualTypeArguments[1] as Class<VM> else BaseViewModel::class.java
        ) as VM

        // getViewModelId is the layout variable id the view model is bound to; if binding is null,
        // nothing is bound.
        binding?.setVariable(getViewModelId(), viewModel123)
        binding?.lifecycleOwner = this
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .init()
        // Runs before initViewData, so subclasses can use viewModel123 and the bound layout there.
        initBase()
        initViewData()
        // Registered on every onViewCreated; onDestroyView unregisters it.
        networkListener = object :
            NetworkUtils.OnNetworkStatusChangedListener {
            override fun onDisconnected() {
                onDisconnected1()
            }

            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                onConnected1()
            }

        }
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
    }

    private var networkListener: NetworkUtils.OnNetworkStatusChangedListener? = null

    override fun onDestroyView() {
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
        super.onDestroyView()
    }

    //获取layoutId
    abstract fun getLayoutId(): Int

    //初始化页面
    abstract fun initViewData()

    abstract fun onConnected1()

    abstract fun onDisconnected1()


    /**
     * 适用于fragment，根据泛型创建viewmodel
     * @param fragment
     * @param cls
     */
    fun <T : ViewModel> createViewModel(
        fragment: Fragment?,
        cls: Class<T>?
    ): T {
        // Either null argument throws here; get returns the instance already stored for that class
        // under this owner if there is one.
        return ViewModelProvider(fragment!!).get(cls!!)
    }


    /**
     * 展示加载框
     */
    fun showProgressDialog(activity: FragmentActivity?) {
        // The dialog is built on the first call and reused after that, so the layout and cancel
        // setting are applied once.
        if (progressDialog == null) {
            // Without an attached context the builder is null and progressDialog stays null, so
            // nothing is shown.
            val builder: AlertDialog.Builder? = context?.let { AlertDialog.Builder(it) }
            builder?.setCancelable(false)
            builder?.setView(com.zoe.wan.base.R.layout.dialog_loading)
            progressDialog = builder?.create()
        }

        // The window is changed after show, so the gravity, background and width below override
        // the defaults.
        progressDialog?.show()

        val window: Window? = progressDialog?.window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(null)

        // 宽度设为屏幕宽的 4/5
        val wm = activity?.windowManager
        if (wm != null) {
            val d: Display = wm.defaultDisplay // 获取屏幕宽
            val wlp: WindowManager.LayoutParams = window!!.attributes
            // For example, a 1080 px wide display gives 1080 * 4 / 5 = 864 px.
            wlp.width = d.width * 4 / 5
            window.setAttributes(wlp)
        }
    }

    /**
     * 隐藏加载框
     */
    fun hideProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * 隐藏虚拟按键
     */
    fun hideBottomUIMenu() {
        val v: View? = activity?.window?.decorView
        // Assigning a single flag replaces every other system UI flag set on the decor view.
        v?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * 显示虚拟按键
     */
    fun showBottomUIMenu() {
        val v: View? = activity?.window?.decorView
        // This replaces HIDE_NAVIGATION with LAYOUT_FULLSCREEN, so the navigation bar shows again.
        v?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * activity全屏显示，伪全屏
     */
    private fun full(enable: Boolean) {
        // Enabling ORs FLAG_FULLSCREEN in and disabling masks it out with its inverse, so other
        // window flags are kept either way.
        if (enable) {
            val lp: WindowManager.LayoutParams? = activity?.window?.getAttributes()
            lp?.flags = (lp?.flags!! or WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity?.window!!.setAttributes(lp)
            activity?.getWindow()!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            val lp: WindowManager.LayoutParams? = activity?.window!!.getAttributes()
            lp?.flags = (lp?.flags!! and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv())
            activity?.window!!.setAttributes(lp)
            activity?.getWindow()!!.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

}
