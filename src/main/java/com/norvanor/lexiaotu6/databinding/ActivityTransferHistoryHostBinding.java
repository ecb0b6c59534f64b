/*
 * Binds activity_transfer_history_host, whose only id'd view is the FrameLayout held in
 * transferHistoryHost; the layout root itself comes from getRoot(). Every inflate overload reaches
 * inflateInternal with R.layout.activity_transfer_history_host, and bind goes through the base
 * bind with that id. The constructor only keeps the container.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvanor.lexiaotu6.R;

/** Data binding for the activity_transfer_history_host layout. */
public abstract class ActivityTransferHistoryHostBinding extends ViewDataBinding {
  public final FrameLayout transferHistoryHost;

  /**
   * Receives the container already cast by the subclass, which takes it from slot 1 of the mapped
   * views.
   */
  protected ActivityTransferHistoryHostBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final FrameLayout transferHistoryHost) {
    super(bindingComponent, root, localFieldCount);
    this.transferHistoryHost = transferHistoryHost;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater: the parent supplies layout parameters, and
   * the flag decides whether the tree is added to it.
   */
  public static ActivityTransferHistoryHostBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferHistoryHostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ActivityTransferHistoryHostBinding>inflateInternal(inflater, R.layout.activity_transfer_history_host, root, attachToRoot, component);
  }

  /**
   * Returns an unattached tree, with no parent supplying layout parameters.
   */
  public static ActivityTransferHistoryHostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferHistoryHostBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityTransferHistoryHostBinding>inflateInternal(inflater, R.layout.activity_transfer_history_host, null, false, component);
  }

  /**
   * The view must be a root inflated from activity_transfer_history_host.
   */
  public static ActivityTransferHistoryHostBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferHistoryHostBinding bind(View view, Object component) {
    return (ActivityTransferHistoryHostBinding)bind(component, view, R.layout.activity_transfer_history_host);
  }
}
