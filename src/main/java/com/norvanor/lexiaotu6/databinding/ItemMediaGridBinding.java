/*
 * Gives typed access to the five id-bearing views of the item_media_grid layout, including a plain
 * View used as the overlay and a LinearLayout around the duration text. It supplies static
 * factories that inflate that layout or bind an existing view. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which give
 * R.layout.item_media_grid to ViewDataBinding to create the concrete binding.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norvanor.lexiaotu6.R;

/** Data binding for the item_media_grid layout. */
public abstract class ItemMediaGridBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final LinearLayout durationContainer;

  public final ImageView ivThumbnail;

  public final TextView tvDuration;

  public final View viewOverlay;

  /**
   * The subclass supplies each view already found and cast; this constructor only stores the views
   * and passes localFieldCount up.
   */
  protected ItemMediaGridBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final CheckBox checkBox,
      final LinearLayout durationContainer,
      final ImageView ivThumbnail,
      final TextView tvDuration,
      final View viewOverlay) {
    super(bindingComponent, root, localFieldCount);
    this.checkBox = checkBox;
    this.durationContainer = durationContainer;
    this.ivThumbnail = ivThumbnail;
    this.tvDuration = tvDuration;
    this.viewOverlay = viewOverlay;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters for the new view.
   */
  public static ItemMediaGridBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ItemMediaGridBinding>inflateInternal(inflater, R.layout.item_media_grid, root, attachToRoot, component);
  }

  public static ItemMediaGridBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaGridBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemMediaGridBinding>inflateInternal(inflater, R.layout.item_media_grid, null, false, component);
  }

  /**
   * Wraps an item_media_grid view that is already inflated instead of inflating a new one.
   */
  public static ItemMediaGridBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaGridBinding bind(View view, Object component) {
    return (ItemMediaGridBinding)bind(component, view, R.layout.item_media_grid);
  }
}
