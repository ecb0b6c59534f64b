/*
 * Exposes the install button, icon, name and size views of the item_result_app layout as final
 * fields, with static factories that inflate that layout or bind an existing view. The factories
 * without a component look up DataBindingUtil's default component and forward to the deprecated
 * overloads. Those pass R.layout.item_result_app to ViewDataBinding, which returns the concrete
 * binding filled in through the protected constructor.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;

/** Data binding for the item_result_app layout. */
public abstract class ItemResultAppBinding extends ViewDataBinding {
  public final MaterialButton btnInstall;

  public final ImageView ivIcon;

  public final TextView tvName;

  public final TextView tvSize;

  /**
   * Stores the views that the subclass already found and cast; localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ItemResultAppBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final MaterialButton btnInstall,
      final ImageView ivIcon,
      final TextView tvName,
      final TextView tvSize) {
    super(bindingComponent, root, localFieldCount);
    this.btnInstall = btnInstall;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  public static ItemResultAppBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResultAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ItemResultAppBinding>inflateInternal(inflater, R.layout.item_result_app, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout_* attributes are not applied until the view is added
   * to a container.
   */
  public static ItemResultAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResultAppBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemResultAppBinding>inflateInternal(inflater, R.layout.item_result_app, null, false, component);
  }

  public static ItemResultAppBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResultAppBinding bind(View view, Object component) {
    return (ItemResultAppBinding)bind(component, view, R.layout.item_result_app);
  }
}
