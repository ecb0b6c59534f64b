/*
 * Holds typed references to the four id-bearing views of the item_contact layout and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Each factory
 * without a component argument passes DataBindingUtil's default component to its deprecated twin.
 * That twin hands the item_contact layout id to ViewDataBinding, which creates the concrete
 * binding and supplies the views through the protected constructor.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norvanor.lexiaotu6.R;

/** Data binding for the item_contact layout. */
public abstract class ItemContactBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final TextView tvAvatar;

  public final TextView tvName;

  public final TextView tvPhone;

  /**
   * The views arrive already found and cast by the subclass; localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected ItemContactBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final CheckBox checkBox,
      final TextView tvAvatar,
      final TextView tvName,
      final TextView tvPhone) {
    super(bindingComponent, root, localFieldCount);
    this.checkBox = checkBox;
    this.tvAvatar = tvAvatar;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  public static ItemContactBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ItemContactBinding>inflateInternal(inflater, R.layout.item_contact, root, attachToRoot, component);
  }

  /**
   * No parent is given and attachToRoot is false, so the returned root is detached and its
   * layout_* attributes are not applied until it is added to a container.
   */
  public static ItemContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemContactBinding>inflateInternal(inflater, R.layout.item_contact, null, false, component);
  }

  public static ItemContactBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactBinding bind(View view, Object component) {
    return (ItemContactBinding)bind(component, view, R.layout.item_contact);
  }
}
