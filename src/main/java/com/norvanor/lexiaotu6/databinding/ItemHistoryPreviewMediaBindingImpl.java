/*
 * Builds the media preview binding from an inflated root view. The public constructor has
 * mapBindings walk the tree into a three-slot array, with slot 0 holding the root LinearLayout and
 * slots 1 and 2 holding the views keyed in sViewsWithIds. The private constructor then passes
 * those slots to the base fields and marks the binding dirty. The layout declares no variables and
 * tracks no fields, so a rebind only clears mDirtyFlags.
 */
package com.norvanor.lexiaotu6.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvanor.lexiaotu6.R;

/**
 * Data binding implementation for the item_history_preview_media layout.
 */
public class ItemHistoryPreviewMediaBindingImpl extends ItemHistoryPreviewMediaBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivCover, 1);
    sViewsWithIds.put(R.id.tvName, 2);
  }

  /**
   * Nonzero while a rebind is pending; every read and write of it happens inside
   * synchronized(this).
   */
  private long mDirtyFlags;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ItemHistoryPreviewMediaBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemHistoryPreviewMediaBindingImpl(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
    super(bindingComponent, root_, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag carried the layout marker that mapBindings looked for; it is cleared once
    // mapping is done, and setRootTag then records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
