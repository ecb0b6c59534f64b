/*
 * Finds the layout's views once, in the public constructor. mapBindings walks the root and fills
 * an array of 11 slots: slot 0 is the root LinearLayout, and slots 1 to 10 are the views listed in
 * sViewsWithIds. The private constructor casts those slots to the parent's fields. With no
 * variables and no observed fields, executing bindings only clears the dirty flag.
 */
package com.norvanor.lexiaotu6.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.norvanor.lexiaotu6.R;

/** Data binding implementation for the activity_category_detail layout. */
public class ActivityCategoryDetailBindingImpl extends ActivityCategoryDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each number is that id's slot in the bindings array and must match the index cast in the
    // private constructor, for example tvEmpty is 8 and is read as bindings[8].
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.tvToolbarTitle, 2);
    sViewsWithIds.put(R.id.btnToggleAll, 3);
    sViewsWithIds.put(R.id.fileTypeBar, 4);
    sViewsWithIds.put(R.id.chipGroupFileType, 5);
    sViewsWithIds.put(R.id.rvItems, 6);
    sViewsWithIds.put(R.id.loadingView, 7);
    sViewsWithIds.put(R.id.tvEmpty, 8);
    sViewsWithIds.put(R.id.tvSelectedInfo, 9);
    sViewsWithIds.put(R.id.btnConfirm, 10);
  }

  private long mDirtyFlags;

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityCategoryDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    // 11 is the array size: the root plus the ten views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityCategoryDetailBindingImpl(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
    // 0 local fields, because nothing in this layout is observed.
    super(bindingComponent, root_, 0
        , (MaterialButton) bindings[1]
        , (MaterialButton) bindings[10]
        , (MaterialButton) bindings[3]
        , (ChipGroup) bindings[5]
        , (HorizontalScrollView) bindings[4]
        , (ProgressBar) bindings[7]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[2]
        );
    // -1 marks every bit dirty until invalidateAll, just below, narrows it to the single bit 0x1.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One dirty bit covers the whole layout, since there are no variables to track separately.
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
    // Returns false for every id, because this binding holds no variables.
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
