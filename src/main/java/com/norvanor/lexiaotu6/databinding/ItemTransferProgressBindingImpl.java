/*
 * Builds the transfer-progress row binding from an inflated view. mapBindings fills six slots,
 * root first, using the id map, and the constructor hands the five views to
 * ItemTransferProgressBinding. With no variables or observed fields, a rebind only resets the
 * dirty flag.
 */
package com.norvanor.lexiaotu6.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norvanor.lexiaotu6.R;

/** Data binding implementation for the item_transfer_progress layout. */
public class ItemTransferProgressBindingImpl extends ItemTransferProgressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivIcon, 1);
    sViewsWithIds.put(R.id.tvFileName, 2);
    sViewsWithIds.put(R.id.tvFileSize, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.tvStatus, 5);
  }

  private long mDirtyFlags;

  @NonNull
  private final LinearLayout mboundView0;

  public ItemTransferProgressBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemTransferProgressBindingImpl(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
    // The parent takes ivIcon, progressBar, tvFileName, tvFileSize, tvStatus, so the slots are
    // passed as 1, 4, 2, 3, 5. progressBar sits in slot 4 by the id map but is the second
    // argument.
    super(bindingComponent, root_, 0
        , (ImageView) bindings[1]
        , (ProgressBar) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        );
    // Any nonzero value means a rebind is pending; invalidateAll below narrows it to the single
    // flag bit and requests the rebind.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout) bindings[0];
    // Drops the layout tag from the root before setRootTag stores this binding on it.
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
      // True from construction until the scheduled executeBindings resets the flag.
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
