/*
 * Holds the four views of fragment_sender_connect (two buttons, a progress bar and a status text)
 * in public final fields. It also provides static factories to inflate the layout or bind an
 * existing view. The plain overloads add DataBindingUtil.getDefaultComponent() and delegate to
 * deprecated overloads that take the component as an Object. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_sender_connect and cast the
 * result to this type.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;

/** Data binding for the fragment_sender_connect layout. */
public abstract class FragmentSenderConnectBinding extends ViewDataBinding {
  public final MaterialButton btnConnected;

  public final MaterialButton btnOpenWifiSettings;

  public final ProgressBar progressConnecting;

  public final TextView tvStatus;

  /**
   * Parameters come in name order, which differs from the slot numbers the implementation gives
   * these views, so subclasses must cast each slot to the matching parameter.
   */
  protected FragmentSenderConnectBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final MaterialButton btnConnected,
      final MaterialButton btnOpenWifiSettings,
      final ProgressBar progressConnecting,
      final TextView tvStatus) {
    super(bindingComponent, root, localFieldCount);
    this.btnConnected = btnConnected;
    this.btnOpenWifiSettings = btnOpenWifiSettings;
    this.progressConnecting = progressConnecting;
    this.tvStatus = tvStatus;
  }

  public static FragmentSenderConnectBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSenderConnectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<FragmentSenderConnectBinding>inflateInternal(inflater, R.layout.fragment_sender_connect, root, attachToRoot, component);
  }

  public static FragmentSenderConnectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSenderConnectBinding inflate(LayoutInflater inflater, Object component) {
    // Same as inflate(inflater, null, false, component): the layout is inflated without a parent,
    // and the caller must attach it.
    return ViewDataBinding.<FragmentSenderConnectBinding>inflateInternal(inflater, R.layout.fragment_sender_connect, null, false, component);
  }

  public static FragmentSenderConnectBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSenderConnectBinding bind(View view, Object component) {
    return (FragmentSenderConnectBinding)bind(component, view, R.layout.fragment_sender_connect);
  }
}
