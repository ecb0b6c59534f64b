/*
 * Gives typed access to the back button and toolbar title of activity_connect, with the same
 * inflate and bind entry points as the other bindings. Overloads without a component use
 * DataBindingUtil's default one and end in ViewDataBinding's inflateInternal or bind with this
 * layout's id.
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

/** Data binding for the activity_connect layout. */
public abstract class ActivityConnectBinding extends ViewDataBinding {
  public final MaterialButton btnBack;

  public final TextView tvToolbarTitle;

  protected ActivityConnectBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final MaterialButton btnBack,
      final TextView tvToolbarTitle) {
    super(bindingComponent, root, localFieldCount);
    this.btnBack = btnBack;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  public static ActivityConnectBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ActivityConnectBinding>inflateInternal(inflater, R.layout.activity_connect, root, attachToRoot, component);
  }

  public static ActivityConnectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityConnectBinding>inflateInternal(inflater, R.layout.activity_connect, null, false, component);
  }

  public static ActivityConnectBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectBinding bind(View view, Object component) {
    // The view should be the root of activity_connect for the cast to this type to hold.
    return (ActivityConnectBinding)bind(component, view, R.layout.activity_connect);
  }
}
