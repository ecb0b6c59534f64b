/*
 * Shows a camera QR scanner screen, loads an ad when a stored flag allows it, and handles what the
 * scanner reads. initViewData starts the scanner right away if camera permission is already
 * granted. Otherwise it shows an explanation dialog, then asks through PermissionX, and starts the
 * scanner only if that is granted. The scanner's delegate callback either returns a result to the
 * caller or opens the system Wi-Fi settings. For text holding a Wi-Fi code, it adds and enables
 * that network once the location and nearby-device permissions are in place. The camera starts in
 * onStart, stops in onStop and is torn down in onDestroy with the ads.
 */
package com.norvanor.lexiaotu6.activity.smqr

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Vibrator
import android.util.Log
import android.widget.PopupWindow

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.quarelin.util.base.BaseActivity
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionX
import com.norvanor.lexiaotu6.R
import com.norvanor.lexiaotu6.activity.xiazai.XzrjActivity
import com.norvanor.lexiaotu6.common.getDeviceId
import com.norvanor.lexiaotu6.common.onBannerAdDestroy
import com.norvanor.lexiaotu6.common.onDestroyTTFullScreenVideoAd
import com.norvanor.lexiaotu6.databinding.ActivitySmyBinding
import com.norvanor.lexiaotu6.fragment.hwj.MemoViewModel

/**
 * Implements QRCodeView.Delegate, so the scanner view reports decoded text, brightness changes and
 * camera-open errors back to this activity once setDelegate(this) has been called.
 */
class SmyActivity :
    BaseActivity<ActivitySmyBinding, MemoViewModel>(),
    QRCodeView.Delegate
{
    override fun getLayoutId(): Int {
        return R.layout.activity_smy
    }

    override fun getViewModelId(): Int {
        return 22
    }

    // The ad is requested before the buttons and scanner are set up. So the progress dialog from
    // showAd is already showing while the permission dialog may appear.
    override fun initViewData() {

        //显示广告
        showAd()

        binding?.brandBack?.setOnClickListener { finish() }

        // Opens XzrjActivity and passes the title string under the "intentKeyTitle" extra key.
        binding?.btnAnzhuang?.setOnClickListener {
            val intent = Intent(this, XzrjActivity::class.java)
            intent.putExtra("intentKeyTitle", getString(R.string.title_mine_xzrj))
            startActivity(intent)
        }

        if (!PermissionX.isGranted(this, Manifest.permission.CAMERA)) {
            // Two handlers follow. The first only closes the dialog and the progress dialog, with
            // no permission request. The second shows a usage popup and then starts the
            // PermissionX request.
            showWarnlDialog2("扫描开始传输功能需要你允许摄像头权限哦", { dialog, which ->

                dialog?.dismiss()
                hideProgressDialog1()
            },
                { dialog, which ->
                    dialog?.dismiss()
                    // Kept in the popupWindow field so the request callback below can close it
                    // whatever the outcome.
                    popupWindow = showPopupWindow("权限使用说明", "扫描开始传输功能使用到摄像头相机权限哦")
                    PermissionX.init(this)
                        .permissions(android.Manifest.permission.CAMERA)
                        .setDialogTintColor(Color.parseColor("#008577"), Color.parseColor("#83e8dd"))
                        .request { allGranted, grantedList, deniedList ->
                            popupWindow?.let {
                                if (it.isShowing) {
                                    it.dismiss()
                                }
                            }

                            if (allGranted) {
                                // The delegate is set before the camera starts so decoded results
                                // reach onScanQRCodeSuccess. showScanRect draws the frame, and
                                // startSpot begins decoding frames.
                                binding?.zxingview?.setDelegate(this)
                                binding?.zxingview?.startCamera()
                                binding?.zxingview?.showScanRect()
                                binding?.zxingview?.startSpot()
                            } else {
                                ToastUtils.showShort("扫描开始传输功能需要你允许摄像头权限哦~")
                            }
                        }
                }
            ).show()
        } else {

            binding?.zxingview?.setDelegate(this)
            binding?.zxingview?.startCamera()
            binding?.zxingview?.showScanRect()
            binding?.zxingview?.startSpot()
        }
    }
    // Holds the permission usage popup between showing it and the end of the PermissionX request.
    var popupWindow: PopupWindow? = null
    // Registered as a field initializer so registration happens before the activity starts, as the
    // Activity Result API requires.
    val wifiPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { result -> }

    // On grant it starts the preview, scan frame and decoding. On denial it only shows a toast.
    val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                binding?.zxingview?.startCamera()
                binding?.zxingview?.showScanRect()
                binding?.zxingview?.startSpot()
            } else {
                ToastUtils.showShort("扫描功能需要你允许相机权限哦~")
            }
        }

    @SuppressLint("MissingPermission")
    override fun onScanQRCodeSuccess(result: String?) {
        // Exact text "9999" returns RESULT_OK with an empty "result_flag" extra; any other text
        // opens Wi-Fi settings. finish only schedules closing, so the Wi-Fi handling below still
        // runs in this same call.
        if (result == "9999") {
            val intent = Intent()
            intent.putExtra("result_flag", "")
            setResult(RESULT_OK, intent)
            //关闭
            finish()
        }else{
            startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))

            finish()
        }

        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // Text containing "sjbj_share" is ignored. Only text containing "WIFI:S:" is treated as a
        // Wi-Fi code.
        if (result?.contains("sjbj_share") == true) {
            //不处理
        } else if (result?.contains("WIFI:S:") == true) {
            // Fine location is checked first. If it is missing, only that request is launched and
            // no network is added on this scan.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // 请求定位权限
                wifiPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
                Log.d("Contact", "wifiPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);",)
            }else if(ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.NEARBY_WIFI_DEVICES
                ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ){
                wifiPermissionLauncher.launch(Manifest.permission.NEARBY_WIFI_DEVICES);
                Log.d("Contact", "wifiPermissionLauncher.launch(Manifest.permission.NEARBY_WIFI_DEVICES);",)
            }else{
                val wifiConfiguration = WifiConfiguration()
                // Both values are wrapped in double quotes, the form WifiConfiguration uses for
                // plain-text SSIDs and keys. "WIFI:S:Home;T:WPA;P:secret;;" gives SSID "\"Home\""
                // and key "\"secret\"". A code without P gives a key of "\"\"".
                wifiConfiguration.SSID = "\"" + wifiField(result, "S") + "\""
                wifiConfiguration.preSharedKey = "\"" + wifiField(result, "P") + "\""
                // addNetwork returns -1 on failure, so only a valid id is enabled. Passing true to
                // enableNetwork asks the system to connect to it.
                val netId = wifiManager.addNetwork(wifiConfiguration)
                wifiManager.saveConfiguration()
                if (netId != -1) wifiManager.enableNetwork(netId, true)
            }
        }
    }

    /**
     * The value of field [key] in a Wi-Fi code such as "WIFI:S:Home;T:WPA;P:secret;;", where a
     * backslash escapes the next character; empty when the field is missing.
     */
    private fun wifiField(code: String, key: String): String =
        Regex("[:;]$key:((?:\\\\.|[^;\\\\])*)").find(code)?.groupValues?.get(1)
            ?.replace(Regex("\\\\(.)"), "$1") ?: ""

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeOpenCameraError() {
    }

    override fun onStart() {
        super.onStart()
        // The camera that onStop released starts again when the screen is visible and allowed.
        if (PermissionX.isGranted(this, Manifest.permission.CAMERA)) {
            binding?.zxingview?.setDelegate(this)
            binding?.zxingview?.startCamera()
            binding?.zxingview?.showScanRect()
            binding?.zxingview?.startSpot()
        }
    }

    // The camera is released before super.onStop so it is not held while the screen is hidden.
    // onStart reopens it.
    override fun onStop() {
        binding?.zxingview?.stopCamera()
        super.onStop()
    }

    // The scanner view and both ad types are released before super.onDestroy.
    override fun onDestroy() {
        binding?.zxingview?.onDestroy()
        onDestroyTTFullScreenVideoAd()

        onBannerAdDestroy()
        super.onDestroy()
    }

    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }


    // The progress dialog is shown first and hidden either right away, when the "CSJ_ISQUEST" flag
    // is false, or by the third callback given to laodAd.
    fun showAd() {
        showProgressDialog()
        if (SPUtils.getInstance().getBoolean("CSJ_ISQUEST", false)) {
            binding?.let { bd ->
                hideBottomUIMenu()

                // The ad is placed in bd.adfram. The first two callbacks both set load state 1 and
                // pass their string to doPostUser. The last callback shows the bottom UI again.
                viewModel123?.laodAd(this,
                    { res ->
                        viewModel123!!.changeLoad(1)
                        doPostUser(res)
                        hideBottomUIMenu()
                    }, this, bd.adfram,
                    { res ->
                        viewModel123!!.changeLoad(1)
                        doPostUser(res)
                        hideBottomUIMenu()
                    }, {
                        hideBottomUIMenu()
                        hideProgressDialog()
                    }, {
                        showBottomUIMenu()
                    })
            }
        } else {
            hideProgressDialog()
        }

    }

    // An empty value is dropped before anything is stored or posted.
    fun doPostUser(ecpm: String) {
        if (ecpm.isEmpty()) {
            return
        }
        //如果没有缓存uuid
        if (SPUtils.getInstance().getString("UUID").isNullOrEmpty()) {
            SPUtils.getInstance().put("UUID", getDeviceId(this))
        }
        viewModel123?.postUser(ecpm)
    }

    override fun onConnected1() {
    }

    override fun onDisconnected1() {
    }
}
