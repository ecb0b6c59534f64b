/*
 * Exposes the six views of fragment_transfer_history as public final fields: back and clear
 * buttons, a direction tab strip, a RecyclerView, and an empty-state layout with its message.
 * Static factories inflate the layout or bind an existing view. Each public overload adds
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload taking the component
 * as Object. That overload calls ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_transfer_history and casts the result.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.norvanor.lexiaotu6.R;

/** Data binding for the fragment_transfer_history layout. */
public abstract class FragmentTransferHistoryBinding extends ViewDataBinding {
  public final MaterialButton btnBack;

  public final MaterialButton btnClear;

  public final LinearLayout layoutEmpty;

  public final RecyclerView rvHistory;

  public final TabLayout tabHistoryDirection;

  public final TextView tvEmptyMessage;

  /**
   * Assigns each view once; subclasses supply the views already cast from the mapped view array,
   * and the fields are final so they cannot change afterwards.
   */
  protected FragmentTransferHistoryBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final MaterialButton btnBack,
      final MaterialButton btnClear,
      final LinearLayout layoutEmpty,
      final RecyclerView rvHistory,
      final TabLayout tabHistoryDirection,
      final TextView tvEmptyMessage) {
    super(bindingComponent, root, localFieldCount);
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.layoutEmpty = layoutEmpty;
    this.rvHistory = rvHistory;
    this.tabHistoryDirection = tabHistoryDirection;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  public static FragmentTransferHistoryBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout parameters
    // and leaves attachment to the caller.
    return ViewDataBinding.<FragmentTransferHistoryBinding>inflateInternal(inflater, R.layout.fragment_transfer_history, root, attachToRoot, component);
  }

  public static FragmentTransferHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferHistoryBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentTransferHistoryBinding>inflateInternal(inflater, R.layout.fragment_transfer_history, null, false, component);
  }

  public static FragmentTransferHistoryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferHistoryBinding bind(View view, Object component) {
    // The cast is valid only when the view came from fragment_transfer_history.
    return (FragmentTransferHistoryBinding)bind(component, view, R.layout.fragment_transfer_history);
  }
}
