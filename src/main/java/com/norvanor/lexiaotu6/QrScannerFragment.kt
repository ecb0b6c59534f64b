package com.norvanor.lexiaotu6

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.zenvezo.phoneclone.core.base.BaseFragment
import com.zenvezo.phoneclone.core.extensions.toast
import com.zenvezo.phoneclone.core.utils.PermissionHelper
import com.norvanor.lexiaotu6.databinding.FragmentQrScannerBinding

/**
 * 发送端扫码：扫描接收端的二维码，把内容交给 ConnectActivity。
 */
class QrScannerFragment : BaseFragment<FragmentQrScannerBinding>(FragmentQrScannerBinding::inflate),
    QRCodeView.Delegate {

    // A grant while the page is visible starts the camera; otherwise onResume does.
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted) context?.toast(getString(R.string.connect_camera_error)) else if (isResumed) startScanning()
    }

    override fun initBindLayout(): Int = R.layout.fragment_qr_scanner

    override fun initView(savedInstanceState: Bundle?) {
        binding.zxingview.setDelegate(this)
        // CAMERA is requested only when it is missing. After a grant, the result callback starts
        // scanning if the page is already resumed.
        if (!hasCamera()) cameraPermission.launch(Manifest.permission.CAMERA)
    }

    private fun hasCamera() = PermissionHelper.hasPermissions(requireContext(), Manifest.permission.CAMERA)

    override fun onResume() {
        super.onResume()
        // The camera only runs while the page is visible, and once CAMERA is granted.
        if (hasCamera()) startScanning()
    }

    private fun startScanning() {
        binding.zxingview.startCamera()
        binding.zxingview.showScanRect()
        binding.zxingview.startSpot()
    }

    override fun onPause() {
        // The camera is stopped before super, so it is released whenever the page leaves the
        // foreground.
        binding.zxingview.stopCamera()
        super.onPause()
    }

    override fun onDestroyView() {
        // Runs before super, which clears the binding.
        binding.zxingview.onDestroy()
        super.onDestroyView()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // Scanning stops at each result so one code is handed on only once. A code that
        // ConnectActivity turns down leaves this page in place, and it scans again.
        binding.zxingview.stopCamera()
        if (result != null) (activity as? ConnectActivity)?.onQrScanned(result)
        // The restart is posted so it runs after this callback returns. It happens only if the
        // page is still resumed; a paused page waits for onResume.
        view?.post { if (isResumed) startScanning() }
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {}

    override fun onScanQRCodeOpenCameraError() {
        context?.toast(getString(R.string.connect_camera_error))
    }
}
