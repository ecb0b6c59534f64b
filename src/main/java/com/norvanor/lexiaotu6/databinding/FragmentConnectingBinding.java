/*
 * Exposes the cancel button, mode text and status text of fragment_connecting as final fields,
 * along with static factories. Inflate overloads converge on inflateInternal with
 * R.layout.fragment_connecting, and bind goes through the base bind with that id, so the library
 * chooses the concrete instance.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;

/** Data binding for the fragment_connecting layout. */
public abstract class FragmentConnectingBinding extends ViewDataBinding {
  public final MaterialButton btnCancel;

  public final TextView tvMode;

  public final TextView tvStatus;

  /**
   * Stores btnCancel, tvMode and tvStatus in that order. The subclass passes them positionally
   * from its mapped slots.
   */
  protected FragmentConnectingBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final MaterialButton btnCancel,
      final TextView tvMode,
      final TextView tvStatus) {
    super(bindingComponent, root, localFieldCount);
    this.btnCancel = btnCancel;
    this.tvMode = tvMode;
    this.tvStatus = tvStatus;
  }

  /**
   * Defaults the component. A fragment typically passes its container with attachToRoot false, so
   * the fragment manager does the attaching.
   */
  public static FragmentConnectingBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<FragmentConnectingBinding>inflateInternal(inflater, R.layout.fragment_connecting, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters apply to the root.
   */
  public static FragmentConnectingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectingBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentConnectingBinding>inflateInternal(inflater, R.layout.fragment_connecting, null, false, component);
  }

  public static FragmentConnectingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root inflated from fragment_connecting for the cast to hold.
   */
  @Deprecated
  public static FragmentConnectingBinding bind(View view, Object component) {
    return (FragmentConnectingBinding)bind(component, view, R.layout.fragment_connecting);
  }
}
