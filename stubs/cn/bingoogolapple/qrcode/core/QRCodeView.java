package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the BGAQRCode camera scanner view, which no reachable registry serves. The camera is
 * a device and is not rebuilt: this view shows nothing and scans nothing; a decoded text reaches the
 * project's code only through the {@link Delegate} it was given, as the camera would hand it on.
 */
public abstract class QRCodeView extends FrameLayout {
  protected Delegate delegate;
  /** Whether the camera runs and whether it decodes, as the calls below leave them. */
  protected boolean cameraStarted;
  protected boolean spotting;

  public QRCodeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDelegate(Delegate delegate) {
    this.delegate = delegate;
  }

  public void startCamera() {
    cameraStarted = true;
  }

  public void stopCamera() {
    cameraStarted = false;
    spotting = false;
  }

  public void showScanRect() {
  }

  /**
   * Only sets a flag; unlike BGAQRCode, nothing is decoded and the delegate is never called.
   */
  public void startSpot() {
    spotting = true;
  }

  public void onDestroy() {
    stopCamera();
    delegate = null;
  }

  /** Receives what the camera decodes. */
  public interface Delegate {
    void onScanQRCodeSuccess(String result);

    void onCameraAmbientBrightnessChanged(boolean isDark);

    void onScanQRCodeOpenCameraError();
  }
}
