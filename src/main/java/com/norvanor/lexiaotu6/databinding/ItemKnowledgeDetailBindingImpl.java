/*
 * Implements the item_knowledge_detail binding over a CardView root. mapBindings collects six
 * views into an array, with slot 0 the root card and slots 1 to 5 the ids in sViewsWithIds. The
 * private constructor casts those slots into the base fields before tagging the root and calling
 * invalidateAll. setVariable hands the one matching id to setItemKnowledgeDetail, which keeps the
 * reference, and executeBindings only clears mDirtyFlags without setting any view.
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

import com.norvanor.lexiaotu6.R;
import com.norvanor.lexiaotu6.repository.data.KnowledgeDetailData;

/**
 * Data binding implementation for the item_knowledge_detail layout.
 */
public class ItemKnowledgeDetailBindingImpl extends ItemKnowledgeDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each id to its slot: R.id.item_check at 5 becomes itemCheck and R.id.itemimg_fgd at 2
   * becomes itemimgFgd, matching the casts in the private constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.itemimg, 1);
    sViewsWithIds.put(R.id.itemimg_fgd, 2);
    sViewsWithIds.put(R.id.itemname, 3);
    sViewsWithIds.put(R.id.itemdec, 4);
    sViewsWithIds.put(R.id.item_check, 5);
  }

  private long mDirtyFlags;

  // views
  @NonNull
  private final CardView mboundView0;

  public ItemKnowledgeDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemKnowledgeDetailBindingImpl(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
    super(bindingComponent, root_, 0
        , (AppCompatImageView) bindings[5]
        , (TextView) bindings[4]
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mDirtyFlags = -1L;
    // Slot 0 is the layout root, and here it is cast to CardView, unlike the LinearLayout roots of
    // the other item bindings in this package.
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Returns false for every id other than 14, so the caller can tell the variable was not taken;
    // passing another type under id 14 throws ClassCastException at the cast.
    boolean variableSet = true;
      // 14 is the variable id of itemKnowledgeDetail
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
    // Only the field changes; no dirty value is set and requestRebind is not called.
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
