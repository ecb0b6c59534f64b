/*
 * Gives typed access to the five views of the item_history_preview_text layout (a MaterialButton,
 * an AppCompatImageView and three text views), together with static factories that inflate the
 * layout or wrap a view already inflated from it. The short overloads fill in DataBindingUtil's
 * default component and delegate to the overloads taking a component, which call ViewDataBinding
 * with this layout's id. The concrete subclass passes the views it found to the protected
 * constructor, and the final fields then stay fixed.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;

/**
 * Data binding for the item_history_preview_text layout.
 */
public abstract class ItemHistoryPreviewTextBinding extends ViewDataBinding {
  public final MaterialButton btnInstall;

  public final AppCompatImageView ivIcon;

  public final TextView tvContactAvatar;

  public final TextView tvName;

  public final TextView tvSub;

  /**
   * The parameters follow the field names in alphabetical order rather than their order in the
   * layout, so btnInstall is passed first even though the subclass takes it from the last mapped
   * slot.
   */
  protected ItemHistoryPreviewTextBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final MaterialButton btnInstall, final AppCompatImageView ivIcon,
      final TextView tvContactAvatar, final TextView tvName, final TextView tvSub) {
    super(bindingComponent, root, localFieldCount);
    this.btnInstall = btnInstall;
    this.ivIcon = ivIcon;
    this.tvContactAvatar = tvContactAvatar;
    this.tvName = tvName;
    this.tvSub = tvSub;
  }

  public static ItemHistoryPreviewTextBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryPreviewTextBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemHistoryPreviewTextBinding>inflateInternal(inflater, R.layout.item_history_preview_text, root, attachToRoot, component);
  }

  public static ItemHistoryPreviewTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryPreviewTextBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemHistoryPreviewTextBinding>inflateInternal(inflater, R.layout.item_history_preview_text, null, false, component);
  }

  public static ItemHistoryPreviewTextBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryPreviewTextBinding bind(View view, Object component) {
    // bind(component, view, layoutId) returns the binding for a view inflated from
    // item_history_preview_text; the cast narrows the base type it returns.
    return (ItemHistoryPreviewTextBinding)bind(component, view, R.layout.item_history_preview_text);
  }
}
