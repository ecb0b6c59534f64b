/*
 * Finds the item_media_grid views once under a FrameLayout root and hands them to
 * ItemMediaGridBinding, keeping only a flag that says whether a binding pass is pending. The
 * layout has no variables or observed fields, so setVariable and onFieldChange return false.
 * executeBindings only resets the flag.
 */
package com.norvanor.lexiaotu6.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norvanor.lexiaotu6.R;

/** Data binding implementation for the item_media_grid layout. */
public class ItemMediaGridBindingImpl extends ItemMediaGridBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Five ids fill slots 1 to 5 and the FrameLayout root takes slot 0, which gives the 6 passed to
   * mapBindings. For example, checkBox is slot 3 and becomes the first view argument.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivThumbnail, 1);
    sViewsWithIds.put(R.id.viewOverlay, 2);
    sViewsWithIds.put(R.id.checkBox, 3);
    sViewsWithIds.put(R.id.durationContainer, 4);
    sViewsWithIds.put(R.id.tvDuration, 5);
  }

  private long mDirtyFlags;

  @NonNull
  private final FrameLayout mboundView0;

  public ItemMediaGridBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemMediaGridBindingImpl(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
    super(bindingComponent, root_, 0
        , (CheckBox) bindings[3]
        , (LinearLayout) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[5]
        , (View) bindings[2]
        );
    this.mDirtyFlags = -1L;
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's plain tag, then setRootTag records this binding on the root so a later
    // bind() on the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root_);
    // invalidateAll replaces the initial all-ones flag with 1 and requests a rebind, so the first
    // pass is scheduled right after construction.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable final Object variable) {
    return false;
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
