/*
 * Exposes the ZXingView of fragment_qr_scanner as a public field and supplies static ways to get
 * the binding, either by inflating that layout or by binding an existing view. Each non-deprecated
 * overload fills in DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin.
 * That twin calls ViewDataBinding.inflateInternal or bind with R.layout.fragment_qr_scanner and
 * casts the result.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.norvanor.lexiaotu6.R;

/** Data binding for the fragment_qr_scanner layout. */
public abstract class FragmentQrScannerBinding extends ViewDataBinding {
  public final ZXingView zxingview;

  protected FragmentQrScannerBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final ZXingView zxingview) {
    super(bindingComponent, root, localFieldCount);
    this.zxingview = zxingview;
  }

  public static FragmentQrScannerBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrScannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // With attachToRoot true, the inflated layout is added to root as it is created; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.<FragmentQrScannerBinding>inflateInternal(inflater, R.layout.fragment_qr_scanner, root, attachToRoot, component);
  }

  public static FragmentQrScannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrScannerBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentQrScannerBinding>inflateInternal(inflater, R.layout.fragment_qr_scanner, null, false, component);
  }

  public static FragmentQrScannerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrScannerBinding bind(View view, Object component) {
    // The cast holds only for a view that was inflated from fragment_qr_scanner.
    return (FragmentQrScannerBinding)bind(component, view, R.layout.fragment_qr_scanner);
  }
}
