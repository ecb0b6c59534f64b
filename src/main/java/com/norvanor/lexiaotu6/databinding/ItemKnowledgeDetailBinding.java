/*
 * Gives typed access to the item_knowledge_detail layout's five views (three AppCompatImageViews
 * and two TextViews) and to one bindable KnowledgeDetailData. The protected constructor receives
 * the views from the subclass and fixes them in final fields. The data object is stored by the
 * subclass's setItemKnowledgeDetail and returned as is by getItemKnowledgeDetail. Every inflate
 * and bind overload finishes in ViewDataBinding with R.layout.item_knowledge_detail, and the short
 * forms add DataBindingUtil's default component.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvanor.lexiaotu6.R;
import com.norvanor.lexiaotu6.repository.data.KnowledgeDetailData;

/**
 * Data binding for the item_knowledge_detail layout.
 */
public abstract class ItemKnowledgeDetailBinding extends ViewDataBinding {
  public final AppCompatImageView itemCheck;

  public final TextView itemdec;

  public final AppCompatImageView itemimg;

  public final AppCompatImageView itemimgFgd;

  public final TextView itemname;

  /**
   * Null until setItemKnowledgeDetail is first called, because neither constructor assigns it.
   */
  @Bindable
  protected KnowledgeDetailData mItemKnowledgeDetail;

  /**
   * Parameters follow the field names alphabetically with itemCheck first, so the subclass passes
   * its last mapped slot, not its first, as itemCheck.
   */
  protected ItemKnowledgeDetailBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final AppCompatImageView itemCheck, final TextView itemdec,
      final AppCompatImageView itemimg, final AppCompatImageView itemimgFgd,
      final TextView itemname) {
    super(bindingComponent, root, localFieldCount);
    this.itemCheck = itemCheck;
    this.itemdec = itemdec;
    this.itemimg = itemimg;
    this.itemimgFgd = itemimgFgd;
    this.itemname = itemname;
  }

  public abstract void setItemKnowledgeDetail(KnowledgeDetailData ItemKnowledgeDetail);

  public KnowledgeDetailData getItemKnowledgeDetail() {
    return mItemKnowledgeDetail;
  }

  public static ItemKnowledgeDetailBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKnowledgeDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemKnowledgeDetailBinding>inflateInternal(inflater, R.layout.item_knowledge_detail, root, attachToRoot, component);
  }

  public static ItemKnowledgeDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKnowledgeDetailBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent and false for attachToRoot, so the new root is returned unattached.
    return ViewDataBinding.<ItemKnowledgeDetailBinding>inflateInternal(inflater, R.layout.item_knowledge_detail, null, false, component);
  }

  public static ItemKnowledgeDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKnowledgeDetailBinding bind(View view, Object component) {
    // Narrows the base-class result for a view inflated from item_knowledge_detail.
    return (ItemKnowledgeDetailBinding)bind(component, view, R.layout.item_knowledge_detail);
  }
}
