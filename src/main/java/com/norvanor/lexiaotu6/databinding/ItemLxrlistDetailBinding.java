/*
 * Gives typed access to the eight views of the item_lxrlist_detail layout and to one bindable
 * KnowledgeDetailData, the same data type the item_knowledge_detail binding holds. The views reach
 * the protected constructor from a subclass and stay in final fields. The data object is kept in
 * mItemKnowledgeDetail, written by the subclass's setItemKnowledgeDetail and read through
 * getItemKnowledgeDetail. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_lxrlist_detail, each bind overload wraps a view already inflated from that layout,
 * and the shorter forms supply DataBindingUtil's default component.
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

import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;
import com.norvanor.lexiaotu6.repository.data.KnowledgeDetailData;

/**
 * Data binding for the item_lxrlist_detail layout.
 */
public abstract class ItemLxrlistDetailBinding extends ViewDataBinding {
  public final MaterialButton btnAz;

  public final TextView itemdec;

  public final AppCompatImageView itemimg;

  public final AppCompatImageView itemimgFgd;

  public final TextView itemname;

  public final AppCompatImageView itemrjimg;

  public final TextView tvStaue;

  public final TextView tvTpspName;

  /**
   * Stays null until setItemKnowledgeDetail is first called, because no constructor sets it.
   */
  @Bindable
  protected KnowledgeDetailData mItemKnowledgeDetail;

  /**
   * The eight views arrive in alphabetical field order, btnAz first and tvTpspName last, so a
   * subclass must line them up by name; swapping two views of the same class would still compile.
   */
  protected ItemLxrlistDetailBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final MaterialButton btnAz, final TextView itemdec,
      final AppCompatImageView itemimg, final AppCompatImageView itemimgFgd,
      final TextView itemname, final AppCompatImageView itemrjimg, final TextView tvStaue,
      final TextView tvTpspName) {
    super(bindingComponent, root, localFieldCount);
    this.btnAz = btnAz;
    this.itemdec = itemdec;
    this.itemimg = itemimg;
    this.itemimgFgd = itemimgFgd;
    this.itemname = itemname;
    this.itemrjimg = itemrjimg;
    this.tvStaue = tvStaue;
    this.tvTpspName = tvTpspName;
  }

  public abstract void setItemKnowledgeDetail(KnowledgeDetailData ItemKnowledgeDetail);

  /**
   * Returns the stored reference as it is, or null when nothing has been set.
   */
  public KnowledgeDetailData getItemKnowledgeDetail() {
    return mItemKnowledgeDetail;
  }

  public static ItemLxrlistDetailBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLxrlistDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemLxrlistDetailBinding>inflateInternal(inflater, R.layout.item_lxrlist_detail, root, attachToRoot, component);
  }

  public static ItemLxrlistDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLxrlistDetailBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent, so no container's layout params are applied and the caller must
    // attach the root.
    return ViewDataBinding.<ItemLxrlistDetailBinding>inflateInternal(inflater, R.layout.item_lxrlist_detail, null, false, component);
  }

  public static ItemLxrlistDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLxrlistDetailBinding bind(View view, Object component) {
    return (ItemLxrlistDetailBinding)bind(component, view, R.layout.item_lxrlist_detail);
  }
}
