/*
 * Holds typed references to the views of activity_category_detail and offers the ways to obtain
 * one: inflate, with or without a parent, and bind on an existing view. Each view field is final
 * and set once in the constructor. Every overload without a component passes DataBindingUtil's
 * default component down to the ViewDataBinding helpers, with this layout's id.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.norvanor.lexiaotu6.R;

/** Data binding for the activity_category_detail layout. */
public abstract class ActivityCategoryDetailBinding extends ViewDataBinding {
  public final MaterialButton btnBack;

  public final MaterialButton btnConfirm;

  public final MaterialButton btnToggleAll;

  public final ChipGroup chipGroupFileType;

  public final HorizontalScrollView fileTypeBar;

  public final ProgressBar loadingView;

  public final RecyclerView rvItems;

  public final TextView tvEmpty;

  public final TextView tvSelectedInfo;

  public final TextView tvToolbarTitle;

  /**
   * localFieldCount goes to ViewDataBinding unchanged. The ten views arrive already found, one per
   * field.
   */
  protected ActivityCategoryDetailBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final MaterialButton btnBack,
      final MaterialButton btnConfirm,
      final MaterialButton btnToggleAll,
      final ChipGroup chipGroupFileType,
      final HorizontalScrollView fileTypeBar,
      final ProgressBar loadingView,
      final RecyclerView rvItems,
      final TextView tvEmpty,
      final TextView tvSelectedInfo,
      final TextView tvToolbarTitle) {
    super(bindingComponent, root, localFieldCount);
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnToggleAll = btnToggleAll;
    this.chipGroupFileType = chipGroupFileType;
    this.fileTypeBar = fileTypeBar;
    this.loadingView = loadingView;
    this.rvItems = rvItems;
    this.tvEmpty = tvEmpty;
    this.tvSelectedInfo = tvSelectedInfo;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  public static ActivityCategoryDetailBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCategoryDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ActivityCategoryDetailBinding>inflateInternal(inflater, R.layout.activity_category_detail, root, attachToRoot, component);
  }

  public static ActivityCategoryDetailBinding inflate(LayoutInflater inflater) {
    // Goes through the component overload, so both forms without a parent share one path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCategoryDetailBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityCategoryDetailBinding>inflateInternal(inflater, R.layout.activity_category_detail, null, false, component);
  }

  public static ActivityCategoryDetailBinding bind(View view) {
    // Uses the default component, like the inflate overloads above.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCategoryDetailBinding bind(View view, Object component) {
    // The view is expected to be the root of activity_category_detail for the cast to this type to
    // hold.
    return (ActivityCategoryDetailBinding)bind(component, view, R.layout.activity_category_detail);
  }
}
