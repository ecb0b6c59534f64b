/*
 * Locates the eight id-bearing views of the item_lxrlist_detail layout under a CardView root and
 * passes them to ItemLxrlistDetailBinding. It also accepts one variable, a KnowledgeDetailData
 * item. The dirty flag only records that a binding pass is pending: invalidateAll sets it,
 * hasPendingBindings reads it under the instance lock, and executeBindings clears it without
 * writing to any view. setVariable sends variable id 14 to setItemKnowledgeDetail and returns
 * false for any other id.
 */
package com.norvanor.lexiaotu6.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;
import com.norvanor.lexiaotu6.repository.data.KnowledgeDetailData;

/** Data binding implementation for the item_lxrlist_detail layout (CardView root in slot 0). */
public class ItemLxrlistDetailBindingImpl extends ItemLxrlistDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.itemimg, 1);
    sViewsWithIds.put(R.id.itemimg_fgd, 2);
    sViewsWithIds.put(R.id.itemrjimg, 3);
    sViewsWithIds.put(R.id.itemname, 4);
    sViewsWithIds.put(R.id.tv_tpsp_name, 5);
    sViewsWithIds.put(R.id.itemdec, 6);
    sViewsWithIds.put(R.id.tv_staue, 7);
    sViewsWithIds.put(R.id.btn_az, 8);
  }

  private long mDirtyFlags;

  @NonNull
  private final CardView mboundView0;

  public ItemLxrlistDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    // Nine slots: slot 0 holds the CardView root and slots 1 to 8 hold the ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemLxrlistDetailBindingImpl(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
    // The casts follow the superclass parameter order, not slot order. For example, the button in
    // slot 8 is the first argument and the image view in slot 1 is the third.
    super(bindingComponent, root_, 0
        , (MaterialButton) bindings[8]
        , (TextView) bindings[6]
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (TextView) bindings[4]
        , (AppCompatImageView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        );
    this.mDirtyFlags = -1L;
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings resets the
        // flag to 0.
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
    boolean variableSet = true;
      // An object of the wrong type for id 14 fails the cast with ClassCastException; null passes
      // the cast and is stored.
      if (14 == variableId) {
        setItemKnowledgeDetail((KnowledgeDetailData) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItemKnowledgeDetail(@Nullable final KnowledgeDetailData ItemKnowledgeDetail) {
    // Stores the reference in the inherited field only; this method does not change mDirtyFlags
    // and does not request a rebind.
    this.mItemKnowledgeDetail = ItemKnowledgeDetail;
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
