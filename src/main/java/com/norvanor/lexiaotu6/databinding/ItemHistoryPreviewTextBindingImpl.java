/*
 * Builds the text preview binding from an inflated root view. The public constructor has
 * mapBindings collect six views into an array, with slot 0 being the root LinearLayout and slots 1
 * to 5 the ids in sViewsWithIds. The private constructor casts each slot into its field, tags the
 * root and marks the binding dirty. No variables or observed fields exist, so hasPendingBindings
 * only reports whether executeBindings has run since the last invalidateAll.
 */
package com.norvanor.lexiaotu6.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;

/**
 * Data binding implementation for the item_history_preview_text layout.
 */
public class ItemHistoryPreviewTextBindingImpl extends ItemHistoryPreviewTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivIcon, 1);
    sViewsWithIds.put(R.id.tvContactAvatar, 2);
    sViewsWithIds.put(R.id.tvName, 3);
    sViewsWithIds.put(R.id.tvSub, 4);
    sViewsWithIds.put(R.id.btnInstall, 5);
  }

  private long mDirtyFlags;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ItemHistoryPreviewTextBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    // The count 6 is one root slot plus the five ids in sViewsWithIds; adding a view id without
    // raising it would put that id's slot outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemHistoryPreviewTextBindingImpl(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
    // Arguments follow the base constructor's order, so btnInstall comes first but is taken from
    // slot 5, where sViewsWithIds put R.id.btnInstall.
    super(bindingComponent, root_, 0
        , (MaterialButton) bindings[5]
        , (AppCompatImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root_);
    // After this call mDirtyFlags is 0x1, and hasPendingBindings returns true until
    // executeBindings sets it back to 0.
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
