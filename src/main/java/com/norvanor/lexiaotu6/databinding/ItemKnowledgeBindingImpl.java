/*
 * Implements the item_knowledge binding over a LinearLayout root. The public constructor has
 * mapBindings gather six views, with slot 0 the root and slots 1 to 5 the ids in sViewsWithIds.
 * The private constructor casts each slot into its base field. setVariable routes one variable id
 * to setItemKnowledge, which only stores the item, and executeBindings writes nothing to the views
 * but clears mDirtyFlags.
 */
package com.norvanor.lexiaotu6.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvanor.lexiaotu6.R;
import com.norvanor.lexiaotu6.repository.data.KnowledgeItem;

/**
 * Data binding implementation for the item_knowledge layout.
 */
public class ItemKnowledgeBindingImpl extends ItemKnowledgeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.itemKnowledgeRoot, 1);
    sViewsWithIds.put(R.id.itemKnowledgeArrow, 2);
    sViewsWithIds.put(R.id.itemKnowledgeTitle, 3);
    sViewsWithIds.put(R.id.itemKnowledgeSubTitle, 4);
    sViewsWithIds.put(R.id.FeedAdf, 5);
  }

  private long mDirtyFlags;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ItemKnowledgeBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemKnowledgeBindingImpl(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
    super(bindingComponent, root_, 0
        , (FrameLayout) bindings[5]
        , (AppCompatImageView) bindings[2]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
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
        // This binding marks itself dirty with the value 0x2 rather than 0x1; any nonzero value
        // makes hasPendingBindings return true.
        mDirtyFlags = 0x2L;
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
    // Example: setVariable(13, item) stores item and returns true, while setVariable(7, item)
    // stores nothing and returns false. A value under id 13 that is not a KnowledgeItem fails the
    // cast with ClassCastException.
    boolean variableSet = true;
      // 13 is the variable id of itemKnowledge
      if (13 == variableId) {
        setItemKnowledge((KnowledgeItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItemKnowledge(@Nullable final KnowledgeItem ItemKnowledge) {
    // Stores the reference only; mDirtyFlags is left unchanged and no rebind is requested.
    this.mItemKnowledge = ItemKnowledge;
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
