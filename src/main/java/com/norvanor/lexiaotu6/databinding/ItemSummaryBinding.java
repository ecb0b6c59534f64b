/*
 * Exposes the icon and three text views of the item_summary layout as final fields, with static
 * factories that inflate that layout or bind an existing view. Overloads without a component
 * supply DataBindingUtil's default component and delegate to the deprecated overloads. Those give
 * R.layout.item_summary to ViewDataBinding so it can build the concrete binding.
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

/** Data binding for the item_summary layout. */
public abstract class ItemSummaryBinding extends ViewDataBinding {
  public final ImageView ivIcon;

  public final TextView tvCategoryName;

  public final TextView tvCategoryResult;

  public final TextView tvCategorySize;

  /**
   * Parameters are in field-name order, so the result view comes before the size view even where
   * their slots are in the opposite order.
   */
  protected ItemSummaryBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final ImageView ivIcon,
      final TextView tvCategoryName,
      final TextView tvCategoryResult,
      final TextView tvCategorySize) {
    super(bindingComponent, root, localFieldCount);
    this.ivIcon = ivIcon;
    this.tvCategoryName = tvCategoryName;
    this.tvCategoryResult = tvCategoryResult;
    this.tvCategorySize = tvCategorySize;
  }

  public static ItemSummaryBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ItemSummaryBinding>inflateInternal(inflater, R.layout.item_summary, root, attachToRoot, component);
  }

  public static ItemSummaryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSummaryBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemSummaryBinding>inflateInternal(inflater, R.layout.item_summary, null, false, component);
  }

  /**
   * Builds the binding around an item_summary view that is already inflated instead of inflating a
   * new one.
   */
  public static ItemSummaryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSummaryBinding bind(View view, Object component) {
    return (ItemSummaryBinding)bind(component, view, R.layout.item_summary);
  }
}
