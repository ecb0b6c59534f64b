/*
 * Concrete binding for activity_transfer_history_detail. It locates the five id'd views in one
 * mapBindings pass and stores the LinearLayout root separately. With no variables, setVariable and
 * onFieldChange decline every call, and executeBindings only resets the dirty flags that
 * invalidateAll set. The flags are read and written under the instance lock.
 */
package com.norvanor.lexiaotu6.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.norvanor.lexiaotu6.R;

/** Data binding implementation for the activity_transfer_history_detail layout. */
public class ActivityTransferHistoryDetailBindingImpl extends ActivityTransferHistoryDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.tvMeta, 2);
    sViewsWithIds.put(R.id.chipGroupCategory, 3);
    sViewsWithIds.put(R.id.rvPreview, 4);
    sViewsWithIds.put(R.id.tvEmpty, 5);
  }

  private long mDirtyFlags;

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityTransferHistoryDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityTransferHistoryDetailBindingImpl(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
    // Uses the slot numbers from the static block: bindings[3] is chipGroupCategory (second
    // argument) and bindings[5] is tvEmpty (fourth).
    super(bindingComponent, root_, 0
        , (MaterialButton) bindings[1]
        , (ChipGroup) bindings[3]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        );
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root_);
    // Marks the binding dirty and schedules the first rebind, after every field above has been
    // assigned.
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
      // Stays true from invalidateAll until executeBindings resets the flags to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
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
