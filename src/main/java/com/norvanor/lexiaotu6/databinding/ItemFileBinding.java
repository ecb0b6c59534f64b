/*
 * Exposes the check box, the icon and the two text views of the item_file layout as final fields,
 * and provides static factories that inflate that layout or bind an existing view. The plain
 * overloads look up DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those pass R.layout.item_file to ViewDataBinding so it can build the matching concrete binding.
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

/** Data binding for the item_file layout. */
public abstract class ItemFileBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final ImageView ivFileIcon;

  public final TextView tvFileInfo;

  public final TextView tvFileName;

  /**
   * Parameters are in field-name order, not slot order, so a subclass must pass each view to its
   * own parameter and not simply in slot sequence.
   */
  protected ItemFileBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final CheckBox checkBox,
      final ImageView ivFileIcon,
      final TextView tvFileInfo,
      final TextView tvFileName) {
    super(bindingComponent, root, localFieldCount);
    this.checkBox = checkBox;
    this.ivFileIcon = ivFileIcon;
    this.tvFileInfo = tvFileInfo;
    this.tvFileName = tvFileName;
  }

  public static ItemFileBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ItemFileBinding>inflateInternal(inflater, R.layout.item_file, root, attachToRoot, component);
  }

  public static ItemFileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemFileBinding>inflateInternal(inflater, R.layout.item_file, null, false, component);
  }

  /**
   * Builds the binding around an already inflated item_file view instead of inflating a new one.
   */
  public static ItemFileBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileBinding bind(View view, Object component) {
    return (ItemFileBinding)bind(component, view, R.layout.item_file);
  }
}
