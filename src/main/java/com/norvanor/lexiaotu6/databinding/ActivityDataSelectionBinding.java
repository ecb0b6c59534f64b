/*
 * Gives typed access to the activity_data_selection layout. The abstract class holds the layout's
 * five id'd child views as final fields, and a concrete subclass hands them in once through the
 * protected constructor. The static factories either inflate the layout or wrap a view that
 * already exists. Each factory ends in the library's inflateInternal or bind call with this
 * layout's resource id, so callers read views from the fields instead of looking them up by id.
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

/** Data binding for the activity_data_selection layout. */
public abstract class ActivityDataSelectionBinding extends ViewDataBinding {
  public final MaterialButton btnBack;

  public final MaterialButton btnNext;

  public final RecyclerView rvCategories;

  public final TextView tvSelectedCount;

  public final TextView tvSelectedSize;

  /**
   * The views arrive in this fixed parameter order, which is not the order of their mapping slots.
   * localFieldCount is the number of observed fields, and the subclass passes 0.
   */
  protected ActivityDataSelectionBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final MaterialButton btnBack,
      final MaterialButton btnNext,
      final RecyclerView rvCategories,
      final TextView tvSelectedCount,
      final TextView tvSelectedSize) {
    super(bindingComponent, root, localFieldCount);
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.rvCategories = rvCategories;
    this.tvSelectedCount = tvSelectedCount;
    this.tvSelectedSize = tvSelectedSize;
  }

  /**
   * Uses the default component held by DataBindingUtil. With attachToRoot false, the parent only
   * supplies layout params and the view is not added to it.
   */
  public static ActivityDataSelectionBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ActivityDataSelectionBinding>inflateInternal(inflater, R.layout.activity_data_selection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the call below passes a null root and attachToRoot false.
   */
  public static ActivityDataSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataSelectionBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityDataSelectionBinding>inflateInternal(inflater, R.layout.activity_data_selection, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_data_selection instead of inflating a new one.
   */
  public static ActivityDataSelectionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataSelectionBinding bind(View view, Object component) {
    return (ActivityDataSelectionBinding)bind(component, view, R.layout.activity_data_selection);
  }
}
