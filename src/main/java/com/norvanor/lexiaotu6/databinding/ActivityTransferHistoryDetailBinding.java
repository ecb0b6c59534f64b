/*
 * Exposes the back button, category chip group, preview list, empty-state text and meta text of
 * activity_transfer_history_detail as final fields. It also provides static inflate and bind entry
 * points. All inflate paths converge on inflateInternal with
 * R.layout.activity_transfer_history_detail, and bind resolves the existing view through the same
 * layout id. The constructor only records the views it receives.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.norvanor.lexiaotu6.R;

/** Data binding for the activity_transfer_history_detail layout. */
public abstract class ActivityTransferHistoryDetailBinding extends ViewDataBinding {
  public final MaterialButton btnBack;

  public final ChipGroup chipGroupCategory;

  public final RecyclerView rvPreview;

  public final TextView tvEmpty;

  public final TextView tvMeta;

  /**
   * Order is btnBack, chipGroupCategory, rvPreview, tvEmpty, tvMeta. Subclasses pass views
   * positionally, so reordering parameters silently mismatches them unless each call site changes
   * too.
   */
  protected ActivityTransferHistoryDetailBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final MaterialButton btnBack,
      final ChipGroup chipGroupCategory,
      final RecyclerView rvPreview,
      final TextView tvEmpty,
      final TextView tvMeta) {
    super(bindingComponent, root, localFieldCount);
    this.btnBack = btnBack;
    this.chipGroupCategory = chipGroupCategory;
    this.rvPreview = rvPreview;
    this.tvEmpty = tvEmpty;
    this.tvMeta = tvMeta;
  }

  /**
   * Defaults the component. Pass the intended parent as root even with attachToRoot false, so the
   * root's layout parameters are resolved against it.
   */
  public static ActivityTransferHistoryDetailBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferHistoryDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ActivityTransferHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_transfer_history_detail, root, attachToRoot, component);
  }

  /**
   * Passes null and false, producing a standalone view tree suitable for use as a whole screen's
   * content.
   */
  public static ActivityTransferHistoryDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferHistoryDetailBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityTransferHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_transfer_history_detail, null, false, component);
  }

  /**
   * Expects the root view of this same layout. A view from another layout does not map to this
   * binding type and fails the cast.
   */
  public static ActivityTransferHistoryDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferHistoryDetailBinding bind(View view, Object component) {
    return (ActivityTransferHistoryDetailBinding)bind(component, view, R.layout.activity_transfer_history_detail);
  }
}
