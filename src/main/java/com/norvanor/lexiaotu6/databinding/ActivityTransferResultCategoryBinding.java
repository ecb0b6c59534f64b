/*
 * Exposes the back button, item list, empty-state text, subtitle and title of
 * activity_transfer_result_category as final fields. It also provides the static factories that
 * inflate or attach that layout. Every path ends in either inflateInternal or the base bind with
 * R.layout.activity_transfer_result_category, so the library decides the concrete instance. The
 * constructor only assigns the received views.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;

/** Data binding for the activity_transfer_result_category layout. */
public abstract class ActivityTransferResultCategoryBinding extends ViewDataBinding {
  public final MaterialButton btnBack;

  public final RecyclerView rvItems;

  public final TextView tvEmpty;

  public final TextView tvSubTitle;

  public final TextView tvTitle;

  /**
   * Parameters are btnBack, rvItems, tvEmpty, tvSubTitle, tvTitle in that order. The subclass
   * supplies them by position, not by id.
   */
  protected ActivityTransferResultCategoryBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final MaterialButton btnBack,
      final RecyclerView rvItems,
      final TextView tvEmpty,
      final TextView tvSubTitle,
      final TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.btnBack = btnBack;
    this.rvItems = rvItems;
    this.tvEmpty = tvEmpty;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component. When attachToRoot is false, root still supplies layout parameters
   * but the tree is not added to it.
   */
  public static ActivityTransferResultCategoryBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferResultCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ActivityTransferResultCategoryBinding>inflateInternal(inflater, R.layout.activity_transfer_result_category, root, attachToRoot, component);
  }

  /**
   * Creates a detached tree with null parent and attachToRoot false.
   */
  public static ActivityTransferResultCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferResultCategoryBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityTransferResultCategoryBinding>inflateInternal(inflater, R.layout.activity_transfer_result_category, null, false, component);
  }

  public static ActivityTransferResultCategoryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's lookup for this layout id, so the view must be this layout's root.
   */
  @Deprecated
  public static ActivityTransferResultCategoryBinding bind(View view, Object component) {
    return (ActivityTransferResultCategoryBinding)bind(component, view, R.layout.activity_transfer_result_category);
  }
}
