/*
 * Exposes the icon and the two text views of item_category_card as public final fields and offers
 * static factories to inflate that layout or bind a view already inflated from it. Each public
 * overload adds DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload taking
 * the component as Object. That overload calls ViewDataBinding.inflateInternal or bind with
 * R.layout.item_category_card and casts the result to this type.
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

/** Data binding for the item_category_card layout. */
public abstract class ItemCategoryCardBinding extends ViewDataBinding {
  public final ImageView ivIcon;

  public final TextView tvCategoryInfo;

  public final TextView tvCategoryName;

  /**
   * tvCategoryInfo comes before tvCategoryName here, the reverse of their slots 3 and 2 in the
   * implementation, so the casts there must follow this order.
   */
  protected ItemCategoryCardBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final ImageView ivIcon,
      final TextView tvCategoryInfo,
      final TextView tvCategoryName) {
    super(bindingComponent, root, localFieldCount);
    this.ivIcon = ivIcon;
    this.tvCategoryInfo = tvCategoryInfo;
    this.tvCategoryName = tvCategoryName;
  }

  public static ItemCategoryCardBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // returned root.
    return ViewDataBinding.<ItemCategoryCardBinding>inflateInternal(inflater, R.layout.item_category_card, root, attachToRoot, component);
  }

  public static ItemCategoryCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryCardBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemCategoryCardBinding>inflateInternal(inflater, R.layout.item_category_card, null, false, component);
  }

  public static ItemCategoryCardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryCardBinding bind(View view, Object component) {
    return (ItemCategoryCardBinding)bind(component, view, R.layout.item_category_card);
  }
}
