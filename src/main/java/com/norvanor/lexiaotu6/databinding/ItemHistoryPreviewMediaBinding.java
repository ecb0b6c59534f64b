/*
 * Gives typed access to the two views of the item_history_preview_media layout, an image view and
 * a text view, along with static factories that create or recover that access. Each short inflate
 * or bind overload passes DataBindingUtil's default component to the overload that takes a
 * component, and those call into ViewDataBinding with this layout's id. A concrete subclass finds
 * the views and hands them to the protected constructor, after which the two final fields never
 * change.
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

/**
 * Data binding for the item_history_preview_media layout.
 */
public abstract class ItemHistoryPreviewMediaBinding extends ViewDataBinding {
  public final ImageView ivCover;

  public final TextView tvName;

  /**
   * The subclass calls this once it has located both views; localFieldCount is how many observable
   * fields the base class should track.
   */
  protected ItemHistoryPreviewMediaBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final ImageView ivCover, final TextView tvName) {
    super(bindingComponent, root, localFieldCount);
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  public static ItemHistoryPreviewMediaBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryPreviewMediaBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemHistoryPreviewMediaBinding>inflateInternal(inflater, R.layout.item_history_preview_media, root, attachToRoot, component);
  }

  public static ItemHistoryPreviewMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryPreviewMediaBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent and false for attachToRoot, so the returned root is detached and the
    // caller must add it to a container itself.
    return ViewDataBinding.<ItemHistoryPreviewMediaBinding>inflateInternal(inflater, R.layout.item_history_preview_media, null, false, component);
  }

  public static ItemHistoryPreviewMediaBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryPreviewMediaBinding bind(View view, Object component) {
    return (ItemHistoryPreviewMediaBinding)bind(component, view, R.layout.item_history_preview_media);
  }
}
