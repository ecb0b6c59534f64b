/*
 * Shows a connection QR code and a status line, starting with a preparing message. updateQrCode
 * renders any string as a 512×512 QR bitmap with ZXing, and updateStatus replaces the text.
 */
package com.norvanor.lexiaotu6

import android.graphics.Bitmap
import android.os.Bundle
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.zenvezo.phoneclone.core.base.BaseFragment
import com.norvanor.lexiaotu6.databinding.FragmentQrGeneratorBinding

class QrGeneratorFragment : BaseFragment<FragmentQrGeneratorBinding>(
    FragmentQrGeneratorBinding::inflate
) {

    override fun initBindLayout(): Int = R.layout.fragment_qr_generator

    override fun initView(savedInstanceState: Bundle?) {
        generateQrPlaceholder()
    }

    private fun generateQrPlaceholder() {
        // 占位状态，二维码由 updateQrCode 更新
        binding.tvStatus.text = "正在准备连接信息..."
    }

    fun updateQrCode(content: String) {
        try {
            // Any encoding failure is swallowed, so the previous image stays.
            val bitmap = generateQrBitmap(content, 512)
            binding.ivQrCode.setImageBitmap(bitmap)
        } catch (_: Exception) {}
    }

    fun updateStatus(status: String) {
        binding.tvStatus.text = status
    }

    private fun generateQrBitmap(content: String, size: Int): Bitmap {
        val writer = MultiFormatWriter()
        // The matrix has the requested size, so each bitmap pixel maps to one matrix cell.
        val matrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size)
        // RGB_565 has no alpha, which is enough for black and white and halves memory compared
        // with ARGB_8888.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
        for (x in 0 until size) {
            for (y in 0 until size) {
                bitmap.setPixel(x, y, if (matrix[x, y]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt())
            }
        }
        return bitmap
    }
}
