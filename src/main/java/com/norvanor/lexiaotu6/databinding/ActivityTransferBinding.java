/*
 * Exposes the seven views of the activity_transfer layout as final typed fields and provides the
 * static calls that create or attach a binding for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_transfer, and both bind overloads pass
 * the same id to the base bind. The data binding library therefore picks the concrete instance.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;

/** Data binding for the activity_transfer layout. */
public abstract class ActivityTransferBinding extends ViewDataBinding {
  public final MaterialButton btnCancel;

  public final ProgressBar progressOverall;

  public final RecyclerView rvItems;

  public final TextView tvOverallPercent;

  public final TextView tvProgressDetail;

  public final TextView tvStatus;

  public final TextView tvTitle;

  /**
   * The subclass finds and casts each view, and this constructor only stores it. Arguments are
   * positional, so a subclass must pass them in exactly this order, with btnCancel first and
   * tvTitle last.
   */
  protected ActivityTransferBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final MaterialButton btnCancel,
      final ProgressBar progressOverall,
      final RecyclerView rvItems,
      final TextView tvOverallPercent,
      final TextView tvProgressDetail,
      final TextView tvStatus,
      final TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.btnCancel = btnCancel;
    this.progressOverall = progressOverall;
    this.rvItems = rvItems;
    this.tvOverallPercent = tvOverallPercent;
    this.tvProgressDetail = tvProgressDetail;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Supplies the library's default component so callers need not pass one. root supplies layout
   * parameters, and when attachToRoot is true the inflated tree is also added to it.
   */
  public static ActivityTransferBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ActivityTransferBinding>inflateInternal(inflater, R.layout.activity_transfer, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root view is detached and
   * has no parent layout parameters.
   */
  public static ActivityTransferBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityTransferBinding>inflateInternal(inflater, R.layout.activity_transfer, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_transfer layout for the lookup by layout id
   * to yield a binding of this type.
   */
  public static ActivityTransferBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferBinding bind(View view, Object component) {
    return (ActivityTransferBinding)bind(component, view, R.layout.activity_transfer);
  }
}
