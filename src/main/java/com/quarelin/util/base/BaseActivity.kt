/*
 * Base activity that wires a data-binding layout to a view model and adds shared dialog, popup and
 * system-bar helpers. onCreate sets dark status-bar icons through ImmersionBar. It then resolves
 * the view model class from the subclass's generic arguments, binds that view model into the
 * layout and calls initViewData. Last, it registers a network listener that forwards to
 * onDisconnected1 and onConnected1; onDestroy unregisters it and unbinds. The dialog helpers all
 * size their window to 4/5 of the display width.
 */
package com.quarelin.util.base

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.button.MaterialButton
import com.gyf.immersionbar.ImmersionBar
import com.special.synthesize.layer.blayer.assist.BaseInfo
import com.zoe.wan.base.R
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * B is the binding type and VM the view model type; initBase reads VM back at runtime as the
 * second type argument of the direct superclass.
 */
abstract class BaseActivity<B : ViewDataBinding, VM : BaseViewModel> : BaseActivityAdapter<B, BaseInfo>() {

    override fun initView() {
    }

    private var popupWindow: PopupWindow? = null
    /**
     * Null until initBase runs inside onCreate; subclasses can rely on it from initViewData
     * onward.
     */
    var viewModel123: VM? = null
    /**
     * Lets subclasses supply only getLayoutId while the parent adapter class asks for the layout
     * through initBindLayout.
     */
    override fun initBindLayout(): Int {
        return getLayoutId()
    }

    /**
     * Built lazily on the first showProgressDialog call and reused afterwards; progressDialog1 is
     * a separate instance for the second loading layout.
     */
    var progressDialog: AlertDialog? = null
    var progressDialog1: AlertDialog? = null
    var isConnected: Boolean? = false

    abstract fun getLayoutId(): Int

    /**
     * Data-binding variable id that receives viewModel123 in initBase.
     */
    abstract fun getViewModelId(): Int


    /**
     * initBase runs before initViewData, so the view model is already created and bound when the
     * subclass sets up its data.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .init()
        initBase()
        initViewData()
        // Registered on every onCreate, including after recreation; onDestroy unregisters it.
        networkListener = object :
            NetworkUtils.OnNetworkStatusChangedListener {
            override fun onDisconnected() {
                onDisconnected1()
            }

            @SuppressLint("MissingPermission")
            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                onConnected1()
            }
        }
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
    }

    private var networkListener: NetworkUtils.OnNetworkStatusChangedListener? = null

    abstract fun onDisconnected1()

    abstract fun onConnected1()


    abstract fun initViewData()


    /**
     * Works only when the concrete activity extends BaseActivity directly with real types. For
     * example, `class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>()` yields
     * MainViewModel. If the superclass is not parameterized, it falls back to BaseViewModel. The
     * cast needs a concrete class at index 1.
     */
    private fun initBase() {
        // 取泛型父类的第二个类型参数作为 ViewModel 类型
        val type: Type? = javaClass.getGenericSuperclass()
        val viewModelClass: Class<VM> =
            if (type is ParameterizedType) type.actualTypeArguments.get(1) as Class<VM> else BaseViewModel::class.java as Class<VM>
        // ViewModelProvider scopes the instance to this activity, so a recreated activity gets the
        // same view model back.
        viewModel123 = createViewModel(this, viewModelClass)
        binding?.setVariable(getViewModelId(), viewModel123)
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // views.
        binding?.lifecycleOwner = this
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
        // Releases the binding's links to the views and the view model.
        binding?.unbind()
    }

    /**
     * Both arguments are force-unwrapped, so passing null throws a NullPointerException.
     */
    fun <T : ViewModel> createViewModel(activity: FragmentActivity?, cls: Class<T>?): T {
        return ViewModelProvider(activity!!).get(cls!!)
    }

    @SuppressLint("MissingInflatedId")
    fun showProgressDialog() {
        // Reuse keeps repeated calls from stacking several loading dialogs.
        if (progressDialog == null) {
            val builder = AlertDialog.Builder(this)
            builder.setCancelable(false)
            builder.setView(R.layout.dialog_loading)
            progressDialog = builder.create()
        }
        // The width is applied after show. Integer math multiplies first: a 1080 px display gives
        // 1080*4/5 = 864 px, where 4/5 alone would be 0.
        progressDialog?.show()
        val dialogWindow = progressDialog!!.window
        dialogWindow?.setGravity(Gravity.CENTER)
        dialogWindow?.setBackgroundDrawable(null)
        val display = windowManager.defaultDisplay
        val params = dialogWindow!!.attributes
        params.width = display.width * 4 / 5
        dialogWindow.attributes = params
    }

    fun hideProgressDialog() {
        // Dismissing keeps the instance, so the next show reuses it.
        progressDialog?.dismiss()
    }

    @SuppressLint("MissingInflatedId")
    fun showProgressDialog1() {
        if (progressDialog1 == null) {
            val builder = AlertDialog.Builder(this)
            builder.setCancelable(false)
            builder.setView(R.layout.dialog_loading1)
            progressDialog1 = builder.create()
        }
        progressDialog1?.show()
        val dialogWindow = progressDialog1!!.window
        dialogWindow?.setGravity(Gravity.CENTER)
        dialogWindow?.setBackgroundDrawable(null)
        val display = windowManager.defaultDisplay
        val params = dialogWindow!!.attributes
        params.width = display.width * 4 / 5
        dialogWindow.attributes = params
    }

    fun hideProgressDialog1() {
        progressDialog1?.dismiss()
    }


    fun hideBottomUIMenu() {
        //隐藏虚拟按键
        val decorView: View = this.window.decorView
        // Assigning replaces every other system UI flag. With only this flag, the first user touch
        // brings the navigation bar back.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    //设置底部虚拟按键显示出来
    fun showBottomUIMenu() {
        val decorView: View = this.window.decorView
        // Replacing the flags drops the hide-navigation flag, which is what makes the bar visible
        // again.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun full(enable: Boolean) {
        if (enable) {
            val lp: WindowManager.LayoutParams = window.attributes
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = lp
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            val attr: WindowManager.LayoutParams = window.attributes
            attr.flags =
                attr.flags and (WindowManager.LayoutParams.FLAG_FULLSCREEN.inv())
            window.attributes = attr
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * Builds but never shows the dialog, so the caller must call show() on the result. The buttons
     * do not dismiss it themselves; each callback receives the dialog so it can dismiss it.
     */
    fun showWarnlDialog(
        title: String,
        message: String,
        leftSting: String,
        midleString: String,
        rightSting: String,
        leftClick: DialogInterface.OnClickListener,
        midleClick: DialogInterface.OnClickListener,
        rightClick: DialogInterface.OnClickListener
    ): AlertDialog {
        var dialog: AlertDialog? = null
        val contentView =
            layoutInflater.inflate(R.layout.dialog_lianjie_redian, null)
        contentView.findViewById<TextView>(R.id.title)?.text = title
        contentView.findViewById<TextView>(R.id.message)?.text = message
        contentView.findViewById<MaterialButton>(R.id.left)?.text = leftSting
        contentView.findViewById<MaterialButton>(R.id.midle)?.text = midleString
        contentView.findViewById<MaterialButton>(R.id.right)?.text = rightSting
        contentView.findViewById<MaterialButton>(R.id.left)?.setOnClickListener {
            // dialog is still null while the listeners are attached, but the lambdas read the
            // variable when clicked, after the dialog has been created below, so the callback gets
            // the built dialog. The which argument is always 1, whichever button is pressed.
            leftClick.onClick(dialog, 1)
        }
        contentView.findViewById<MaterialButton>(R.id.midle)?.setOnClickListener {
            midleClick.onClick(dialog, 1)
        }
        contentView.findViewById<MaterialButton>(R.id.right)?.setOnClickListener {
            rightClick.onClick(dialog, 1)
        }
        val builder = AlertDialog.Builder(this)
        // Cancelable, so back or an outside tap closes it without calling any of the three
        // callbacks.
        builder.setCancelable(true)
        builder.setView(contentView)
        dialog = builder.create()
        // The window exists once create returns, so sizing happens here before any show call. The
        // same 4/5 width rule as the progress dialogs applies.
        val dialogWindow = dialog!!.window
        dialogWindow?.setGravity(Gravity.CENTER)
        dialogWindow?.setBackgroundDrawable(null)
        @Suppress("DEPRECATION")
        val display = windowManager.defaultDisplay
        val params = dialogWindow!!.attributes
        params.width = display.width * 4 / 5
        dialogWindow.attributes = params
        return dialog!!
    }

    /**
     * Fixed texts: title "Notice", a message asking to allow querying the installed-app list, and
     * "Cancel" / "Go allow" buttons. rightClick is wired to the midle1 button, and the dialog is
     * returned unshown.
     */
    fun showWarnlDialog1(
        leftClick: DialogInterface.OnClickListener,
        rightClick: DialogInterface.OnClickListener
    ): AlertDialog {
        var dialog: AlertDialog? = null
        val contentView =
            layoutInflater.inflate(R.layout.dialog_anzhuanglbiao_quanx, null)
        contentView.findViewById<TextView>(R.id.title1)?.text = "提示"
        contentView.findViewById<TextView>(R.id.message1)?.text =
            "获取已安装的应用列表数据需要您允许查询应用列表数据权限哦！"
        contentView.findViewById<MaterialButton>(R.id.left1)?.text = "取消"
        contentView.findViewById<MaterialButton>(R.id.midle1)?.text = "去允许"
        contentView.findViewById<MaterialButton>(R.id.left1)?.setOnClickListener {
            leftClick.onClick(dialog, 1)
        }
        contentView.findViewById<MaterialButton>(R.id.midle1)?.setOnClickListener {
            rightClick.onClick(dialog, 1)
        }
        val builder = AlertDialog.Builder(this)
        // Not cancelable, so the dialog only closes when one of the callbacks dismisses it.
        builder.setCancelable(false)
        builder.setView(contentView)
        dialog = builder.create()
        val dialogWindow = dialog!!.window
        dialogWindow?.setGravity(Gravity.CENTER)
        dialogWindow?.setBackgroundDrawable(null)
        @Suppress("DEPRECATION")
        val display = windowManager.defaultDisplay
        val params = dialogWindow!!.attributes
        params.width = display.width * 4 / 5
        dialogWindow.attributes = params
        return dialog!!
    }

    /**
     * Same layout and behavior as showWarnlDialog1, except the message text comes from the caller.
     */
    fun showWarnlDialog2(
        message: String,
        leftClick: DialogInterface.OnClickListener,
        rightClick: DialogInterface.OnClickListener
    ): AlertDialog {
        var dialog: AlertDialog? = null
        val contentView =
            layoutInflater.inflate(R.layout.dialog_anzhuanglbiao_quanx, null)
        contentView.findViewById<TextView>(R.id.title1)?.text = "提示"
        contentView.findViewById<TextView>(R.id.message1)?.text = message
        contentView.findViewById<MaterialButton>(R.id.left1)?.text = "取消"
        contentView.findViewById<MaterialButton>(R.id.midle1)?.text = "去允许"
        contentView.findViewById<MaterialButton>(R.id.left1)?.setOnClickListener {
            leftClick.onClick(dialog, 1)
        }
        contentView.findViewById<MaterialButton>(R.id.midle1)?.setOnClickListener {
            rightClick.onClick(dialog, 1)
        }
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setView(contentView)
        dialog = builder.create()
        val dialogWindow = dialog!!.window
        dialogWindow?.setGravity(Gravity.CENTER)
        dialogWindow?.setBackgroundDrawable(null)
        @Suppress("DEPRECATION")
        val display = windowManager.defaultDisplay
        val params = dialogWindow!!.attributes
        params.width = display.width * 4 / 5
        dialogWindow.attributes = params
        return dialog!!
    }

    /**
     * Each call builds a new PopupWindow and overwrites the popupWindow field. The width is 5/6 of
     * the display, so a 1080 px display gives 900 px.
     */
    fun showPopupWindow(title: String, message: String): PopupWindow? {
        val width = windowManager.defaultDisplay.width
        val view = LayoutInflater.from(this).inflate(R.layout.pop_top, null)
        view.findViewById<TextView>(R.id.popup_title).text = title
        view.findViewById<TextView>(R.id.popup_message).text = message
        popupWindow = PopupWindow(view, width * 5 / 6, WindowManager.LayoutParams.WRAP_CONTENT)
        popupWindow!!.setBackgroundDrawable(null)
        // Focusable plus outside-touchable means a tap outside the popup dismisses it.
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        // Anchored to the activity's content root at the top edge with no offset, and shown right
        // away.
        popupWindow?.showAtLocation(
            findViewById<View>(android.R.id.content),//显示的根布局
            Gravity.TOP,//顶部显示
            0,//x值
            0//y值
        )
        return popupWindow
    }
}
