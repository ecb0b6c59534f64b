/*
 * Gives typed access to the direction icon and the four text views of the item_transfer_history
 * layout, and supplies static factories that inflate that layout or bind an existing view. The
 * overloads without a component look up DataBindingUtil's default component and forward to the
 * deprecated overloads. Those pass R.layout.item_transfer_history to ViewDataBinding, which
 * returns the concrete binding with its views filled in through the protected constructor.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvanor.lexiaotu6.R;

/** Data binding for the item_transfer_history layout. */
public abstract class ItemTransferHistoryBinding extends ViewDataBinding {
  public final ImageView ivDirection;

  public final TextView tvDeviceName;

  public final TextView tvStatus;

  public final TextView tvSummary;

  public final TextView tvTime;

  /**
   * Stores the views that a subclass has already found and cast, in field-name order, and passes
   * localFieldCount to ViewDataBinding.
   */
  protected ItemTransferHistoryBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final ImageView ivDirection,
      final TextView tvDeviceName,
      final TextView tvStatus,
      final TextView tvSummary,
      final TextView tvTime) {
    super(bindingComponent, root, localFieldCount);
    this.ivDirection = ivDirection;
    this.tvDeviceName = tvDeviceName;
    this.tvStatus = tvStatus;
    this.tvSummary = tvSummary;
    this.tvTime = tvTime;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters for the new view.
   */
  public static ItemTransferHistoryBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransferHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ItemTransferHistoryBinding>inflateInternal(inflater, R.layout.item_transfer_history, root, attachToRoot, component);
  }

  public static ItemTransferHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransferHistoryBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemTransferHistoryBinding>inflateInternal(inflater, R.layout.item_transfer_history, null, false, component);
  }

  /**
   * Wraps an item_transfer_history view that is already inflated instead of inflating a new one.
   */
  public static ItemTransferHistoryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransferHistoryBinding bind(View view, Object component) {
    return (ItemTransferHistoryBinding)bind(component, view, R.layout.item_transfer_history);
  }
}
