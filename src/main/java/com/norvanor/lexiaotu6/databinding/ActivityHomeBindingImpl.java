/*
 * Binds the activity_home layout, which has no variables or expressions. The constructor maps the
 * view tree into a five-slot array and hands slots 1 to 4 to the parent as the four buttons. No
 * root field is kept: slot 0 is only cast to View so its tag can be cleared. A dirty flag guarded
 * by synchronized(this) is the only state; invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.norvanor.lexiaotu6.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;

/**
 * Data binding implementation for the activity_home layout.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each value is a slot in the array that mapBindings fills. Slot 0 is the root, so the size
    // passed below is 5.
    sViewsWithIds.put(R.id.btnSend, 1);
    sViewsWithIds.put(R.id.btnReceive, 2);
    sViewsWithIds.put(R.id.btnHistory, 3);
    sViewsWithIds.put(R.id.btnScan, 4);
  }

  private long mDirtyFlags;

  public ActivityHomeBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityHomeBindingImpl(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
    // The casts follow parameter order, which differs from slot order. For example, btnHistory
    // takes slot 3, btnReceive 2, btnScan 4 and btnSend 1, as in the table above.
    super(bindingComponent, root_, 0
        , (MaterialButton) bindings[3]
        , (MaterialButton) bindings[2]
        , (MaterialButton) bindings[4]
        , (MaterialButton) bindings[1]
        );
    // This value is replaced by invalidateAll below, which sets 0x1 and schedules the first pass.
    this.mDirtyFlags = -1L;
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view after its tag was cleared, so that bind calls on the
    // root can find it.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable final Object variable)  {
    // No variables exist, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There is nothing to evaluate, so the pass only marks the binding clean.
        mDirtyFlags = 0;
    }
  }
}
