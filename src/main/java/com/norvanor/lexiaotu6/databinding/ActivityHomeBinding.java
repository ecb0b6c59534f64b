/*
 * Gives typed access to the activity_home layout. It exposes four buttons as final fields, which
 * the concrete subclass hands in once through the protected constructor. The static factories
 * either inflate the layout or wrap an existing view, and each ends in the library's
 * inflateInternal or bind call with this layout's resource id.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;

/**
 * Data binding for the activity_home layout.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  public final MaterialButton btnHistory;

  public final MaterialButton btnReceive;

  public final MaterialButton btnScan;

  public final MaterialButton btnSend;

  /**
   * The parameters are in history, receive, scan, send order, which differs from the slot numbers
   * the subclass assigns. Callers must therefore pass each button by name, not by slot.
   */
  protected ActivityHomeBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final MaterialButton btnHistory, final MaterialButton btnReceive,
      final MaterialButton btnScan, final MaterialButton btnSend) {
    super(bindingComponent, root, localFieldCount);
    this.btnHistory = btnHistory;
    this.btnReceive = btnReceive;
    this.btnScan = btnScan;
    this.btnSend = btnSend;
  }

  /**
   * Uses the default component held by DataBindingUtil. With attachToRoot false, the parent only
   * supplies layout params.
   */
  public static ActivityHomeBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the call below passes a null parent and attachToRoot false.
   */
  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_home instead of inflating a new one.
   */
  public static ActivityHomeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(View view, Object component) {
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
