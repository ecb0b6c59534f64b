/*
 * Builds the fragment_transfer_history binding from a seven-slot view array and manages one dirty
 * flag. mapBindings puts the root LinearLayout in slot 0 and the six ids listed in sViewsWithIds
 * in slots 1 to 6. The private constructor casts those slots into the parent's fields, tags the
 * root with this binding and marks it dirty. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the instance lock, and because the layout has no variables, a rebind
 * only resets it.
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
import com.google.android.material.tabs.TabLayout;
import com.norvanor.lexiaotu6.R;

/** Data binding implementation for the fragment_transfer_history layout. */
public class FragmentTransferHistoryBindingImpl extends FragmentTransferHistoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers follow the order the ids are put here, 1 to 6; the 7 passed to mapBindings is
    // these six plus the root.
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.tabHistoryDirection, 2);
    sViewsWithIds.put(R.id.rvHistory, 3);
    sViewsWithIds.put(R.id.layoutEmpty, 4);
    sViewsWithIds.put(R.id.tvEmptyMessage, 5);
    sViewsWithIds.put(R.id.btnClear, 6);
  }

  private long mDirtyFlags;

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentTransferHistoryBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentTransferHistoryBindingImpl(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
    // Casts are in the parent's parameter order: for example, bindings[6] (btnClear) is second and
    // bindings[2] (tabHistoryDirection) is fifth.
    super(bindingComponent, root_, 0
        , (MaterialButton) bindings[1]
        , (MaterialButton) bindings[6]
        , (LinearLayout) bindings[4]
        , (RecyclerView) bindings[3]
        , (TabLayout) bindings[2]
        , (TextView) bindings[5]
        );
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout) bindings[0];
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
