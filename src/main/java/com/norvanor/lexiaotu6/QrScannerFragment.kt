package com.norvanor.lexiaotu6

import android.os.Bundle
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.zenvezo.phoneclone.core.base.BaseFragment
import com.zenvezo.phoneclone.core.extensions.toast
import com.norvanor.lexiaotu6.databinding.FragmentQrScannerBinding

/**
 * 发送端扫码：扫描接收端的二维码，把内容交给 ConnectActivity。
 */
class QrScannerFragment : BaseFragment<FragmentQrScannerBinding>(FragmentQrScannerBinding::inflate),
    QRCodeView.Delegate {

    override fun initBindLayout(): Int = R.layout.fragment_qr_scanner

    override fun initView(savedInstanceState: Bundle?) {
        binding.zxingview.setDelegate(this)
    }

    override fun onResume() {
        super.onResume()
        // The camera only runs while the page is visible.
        binding.zxingview.startCamera()
        binding.zxingview.showScanRect()
        binding.zxingview.startSpot()
    }

    override fun onPause() {
        binding.zxingview.stopCamera()
        super.onPause()
    }

    override fun onDestroyView() {
        // Runs before super, which clears the binding.
        binding.zxingview.onDestroy()
        super.onDestroyView()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // Scanning stops at the first result so one code is handed on only once.
        binding.zxingview.stopCamera()
        if (result != null) (activity as? ConnectActivity)?.onQrScanned(result)
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {}

    override fun onScanQRCodeOpenCameraError() {
        context?.toast(getString(R.string.connect_camera_error))
    }
}
