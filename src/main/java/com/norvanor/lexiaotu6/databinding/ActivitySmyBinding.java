/*
 * Gives typed access to the activity_smy layout. It exposes a frame container, two buttons and a
 * ZXingView as final fields, and holds one bindable MemoViewModel variable whose setter the
 * concrete subclass implements. The static factories either inflate the layout or wrap an existing
 * view. Each ends in the library's inflateInternal or bind call with this layout's resource id,
 * and the subclass fills the fields through the protected constructor.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;
import com.norvanor.lexiaotu6.fragment.hwj.MemoViewModel;

/** Data binding for the activity_smy layout. */
public abstract class ActivitySmyBinding extends ViewDataBinding {
  public final FrameLayout adfram;

  public final MaterialButton brandBack;

  public final MaterialButton btnAnzhuang;

  /**
   * A scanner view from the bingoogolapple QR code library. The binding only holds the reference.
   */
  public final ZXingView zxingview;

  /**
   * Set through setSmyVm or setVariable. The subclass stores it, and its executeBindings never
   * reads it.
   */
  @Bindable
  protected MemoViewModel mSmyVm;

  /**
   * The views are taken in parameter order, not in the slot order used by the subclass's mapping
   * table.
   */
  protected ActivitySmyBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final FrameLayout adfram,
      final MaterialButton brandBack,
      final MaterialButton btnAnzhuang,
      final ZXingView zxingview) {
    super(bindingComponent, root, localFieldCount);
    this.adfram = adfram;
    this.brandBack = brandBack;
    this.btnAnzhuang = btnAnzhuang;
    this.zxingview = zxingview;
  }

  public abstract void setSmyVm(MemoViewModel SmyVm);

  /**
   * Uses the default component held by DataBindingUtil. With attachToRoot false, the parent only
   * lends layout params.
   */
  public static ActivitySmyBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ActivitySmyBinding>inflateInternal(inflater, R.layout.activity_smy, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the call below passes a null parent and attachToRoot false.
   */
  public static ActivitySmyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmyBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivitySmyBinding>inflateInternal(inflater, R.layout.activity_smy, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_smy instead of inflating a new one.
   */
  public static ActivitySmyBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmyBinding bind(View view, Object component) {
    return (ActivitySmyBinding)bind(component, view, R.layout.activity_smy);
  }
}
