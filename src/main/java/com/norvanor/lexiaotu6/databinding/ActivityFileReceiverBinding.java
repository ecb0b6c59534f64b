/*
 * Gives typed access to the activity_file_receiver layout. It exposes a back button, a QR
 * container frame and a status text as final fields, and holds one bindable ReceiverzlViewModel
 * variable whose setter the concrete subclass implements. The static factories either inflate the
 * layout or wrap an existing view. All of them end in the library's inflateInternal or bind call
 * with this layout's resource id, and the subclass fills the fields through the protected
 * constructor.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;
import com.norvanor.lexiaotu6.activity.selectroom.ReceiverzlViewModel;

/** Data binding for the activity_file_receiver layout. */
public abstract class ActivityFileReceiverBinding extends ViewDataBinding {
  public final MaterialButton btnBack;

  public final FrameLayout qrContainer;

  public final TextView tvStatus;

  /**
   * The model is stored by the subclass's setReceivelVm. executeBindings in that subclass does not
   * read it.
   */
  @Bindable
  protected ReceiverzlViewModel mReceivelVm;

  protected ActivityFileReceiverBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final MaterialButton btnBack,
      final FrameLayout qrContainer,
      final TextView tvStatus) {
    super(bindingComponent, root, localFieldCount);
    this.btnBack = btnBack;
    this.qrContainer = qrContainer;
    this.tvStatus = tvStatus;
  }

  /**
   * The subclass keeps the value in mReceivelVm and accepts null.
   */
  public abstract void setReceivelVm(ReceiverzlViewModel ReceivelVm);

  /**
   * Uses the default component held by DataBindingUtil. With attachToRoot false, the parent only
   * lends layout params.
   */
  public static ActivityFileReceiverBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileReceiverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ActivityFileReceiverBinding>inflateInternal(inflater, R.layout.activity_file_receiver, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the call below passes a null parent and attachToRoot false.
   */
  public static ActivityFileReceiverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileReceiverBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityFileReceiverBinding>inflateInternal(inflater, R.layout.activity_file_receiver, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_file_receiver instead of inflating a new one.
   */
  public static ActivityFileReceiverBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileReceiverBinding bind(View view, Object component) {
    return (ActivityFileReceiverBinding)bind(component, view, R.layout.activity_file_receiver);
  }
}
