/*
 * Gives typed access to the item_knowledge layout's five views and to one bindable KnowledgeItem.
 * The views are supplied once through the protected constructor and kept in final fields. The item
 * is stored in mItemKnowledge by the subclass's setItemKnowledge and read back through
 * getItemKnowledge. Every factory overload ends in ViewDataBinding with R.layout.item_knowledge,
 * and the one-argument forms first fill in DataBindingUtil's default component.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvanor.lexiaotu6.R;
import com.norvanor.lexiaotu6.repository.data.KnowledgeItem;

/**
 * Data binding for the item_knowledge layout.
 */
public abstract class ItemKnowledgeBinding extends ViewDataBinding {
  public final FrameLayout FeedAdf;

  public final AppCompatImageView itemKnowledgeArrow;

  public final LinearLayout itemKnowledgeRoot;

  public final TextView itemKnowledgeSubTitle;

  public final TextView itemKnowledgeTitle;

  /**
   * Holds whatever the last setItemKnowledge call stored, and stays null until the first call
   * because no constructor assigns it.
   */
  @Bindable
  protected KnowledgeItem mItemKnowledge;

  protected ItemKnowledgeBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final FrameLayout FeedAdf, final AppCompatImageView itemKnowledgeArrow,
      final LinearLayout itemKnowledgeRoot, final TextView itemKnowledgeSubTitle,
      final TextView itemKnowledgeTitle) {
    super(bindingComponent, root, localFieldCount);
    this.FeedAdf = FeedAdf;
    this.itemKnowledgeArrow = itemKnowledgeArrow;
    this.itemKnowledgeRoot = itemKnowledgeRoot;
    this.itemKnowledgeSubTitle = itemKnowledgeSubTitle;
    this.itemKnowledgeTitle = itemKnowledgeTitle;
  }

  /**
   * Implemented by the subclass, which is also where setVariable routes this variable's id.
   */
  public abstract void setItemKnowledge(KnowledgeItem ItemKnowledge);

  /**
   * Returns the stored reference as it is, or null if no item has been set.
   */
  public KnowledgeItem getItemKnowledge() {
    return mItemKnowledge;
  }

  public static ItemKnowledgeBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKnowledgeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemKnowledgeBinding>inflateInternal(inflater, R.layout.item_knowledge, root, attachToRoot, component);
  }

  public static ItemKnowledgeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKnowledgeBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates detached: the parent is null and attachToRoot is false, so the caller must place
    // the root view.
    return ViewDataBinding.<ItemKnowledgeBinding>inflateInternal(inflater, R.layout.item_knowledge, null, false, component);
  }

  public static ItemKnowledgeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKnowledgeBinding bind(View view, Object component) {
    return (ItemKnowledgeBinding)bind(component, view, R.layout.item_knowledge);
  }
}
