/*
 * Binds the activity_data_selection layout, which has no variables or expressions. The constructor
 * maps the inflated tree into a six-slot array, gives slots 1 to 5 to the parent as its view
 * fields, and keeps slot 0 as the root LinearLayout. The only state is a dirty flag guarded by
 * synchronized(this). invalidateAll sets the flag and requests a rebind, executeBindings just
 * clears it, and hasPendingBindings reports whether it is nonzero.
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
import com.norvanor.lexiaotu6.R;

/** Data binding implementation for the activity_data_selection layout. */
public class ActivityDataSelectionBindingImpl extends ActivityDataSelectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each number is the id's slot in the array that mapBindings fills. Slot 0 is the root, so the
    // five ids take slots 1 to 5 and the array size passed below is 6.
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.rvCategories, 2);
    sViewsWithIds.put(R.id.tvSelectedCount, 3);
    sViewsWithIds.put(R.id.tvSelectedSize, 4);
    sViewsWithIds.put(R.id.btnNext, 5);
  }

  private long mDirtyFlags;

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityDataSelectionBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityDataSelectionBindingImpl(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
    // The casts follow the slot table, not field order: btnNext is the second parameter but comes
    // from slot 5.
    super(bindingComponent, root_, 0
        , (MaterialButton) bindings[1]
        , (MaterialButton) bindings[5]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    // This value is replaced at once by invalidateAll at the end of the constructor, which sets
    // 0x1 and schedules the first pass.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag after mapping is done. setRootTag then stores this binding on the root
    // view so that later bind calls on that view can find it.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable final Object variable) {
    // The layout declares no variables, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so a pass only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
