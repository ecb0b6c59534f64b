/*
 * Gives access to the four views of item_app (a check box, an icon and two text views) through
 * public final fields, with static factories to inflate that layout or bind an existing view. The
 * public overloads fill in DataBindingUtil.getDefaultComponent() and pass to deprecated overloads.
 * Those call ViewDataBinding.inflateInternal or bind with R.layout.item_app and cast the result.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norvanor.lexiaotu6.R;

/** Data binding for the item_app layout. */
public abstract class ItemAppBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final ImageView ivAppIcon;

  public final TextView tvAppInfo;

  public final TextView tvAppName;

  /**
   * The view arguments arrive in name order, with checkBox first, independent of the slot numbers
   * the implementation assigns.
   */
  protected ItemAppBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final CheckBox checkBox,
      final ImageView ivAppIcon,
      final TextView tvAppInfo,
      final TextView tvAppName) {
    super(bindingComponent, root, localFieldCount);
    this.checkBox = checkBox;
    this.ivAppIcon = ivAppIcon;
    this.tvAppInfo = tvAppInfo;
    this.tvAppName = tvAppName;
  }

  public static ItemAppBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, root, attachToRoot, component);
  }

  public static ItemAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the returned root still needs to be added
    // to a container.
    return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, null, false, component);
  }

  public static ItemAppBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppBinding bind(View view, Object component) {
    return (ItemAppBinding)bind(component, view, R.layout.item_app);
  }
}
