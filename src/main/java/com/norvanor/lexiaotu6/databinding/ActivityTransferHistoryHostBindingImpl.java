/*
 * Concrete binding for activity_transfer_history_host. It maps the root LinearLayout into slot 0
 * and the FrameLayout container into slot 1, then hands the container to the abstract parent. No
 * variables are bound, so the only state is mDirtyFlags: invalidateAll sets it to 0x1,
 * executeBindings clears it, and hasPendingBindings reads it, all under this object's lock.
 */
package com.norvanor.lexiaotu6.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvanor.lexiaotu6.R;

/** Data binding implementation for the activity_transfer_history_host layout. */
public class ActivityTransferHistoryHostBindingImpl extends ActivityTransferHistoryHostBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.transferHistoryHost, 1);
  }

  private long mDirtyFlags;

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityTransferHistoryHostBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityTransferHistoryHostBindingImpl(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
    // The container is the single positional argument, taken from bindings[1] as listed in the
    // static block.
    super(bindingComponent, root_, 0
        , (FrameLayout) bindings[1]
        );
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root_);
    // The constructor's all-bits value is replaced here by 0x1 and a rebind is scheduled.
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
