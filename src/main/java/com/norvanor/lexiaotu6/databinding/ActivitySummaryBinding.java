/*
 * Gives typed access to the activity_summary layout. It exposes a done button, a RecyclerView and
 * three TextViews as final fields, which a concrete subclass sets once through the protected
 * constructor. The static factories either inflate the layout or wrap an existing view, and all of
 * them end in the library's inflateInternal or bind call with this layout's resource id.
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
import com.norvanor.lexiaotu6.R;

/** Data binding for the activity_summary layout. */
public abstract class ActivitySummaryBinding extends ViewDataBinding {
  public final MaterialButton btnDone;

  public final RecyclerView rvSummary;

  public final TextView tvAvgSpeed;

  public final TextView tvTotalSize;

  public final TextView tvTotalTime;

  /**
   * The parameter order is fixed here and differs from the slot numbers in the subclass's mapping
   * table. localFieldCount is the number of observed fields, and the subclass passes 0.
   */
  protected ActivitySummaryBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final MaterialButton btnDone,
      final RecyclerView rvSummary,
      final TextView tvAvgSpeed,
      final TextView tvTotalSize,
      final TextView tvTotalTime) {
    super(bindingComponent, root, localFieldCount);
    this.btnDone = btnDone;
    this.rvSummary = rvSummary;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvTotalSize = tvTotalSize;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Uses the default component held by DataBindingUtil. With attachToRoot false, the parent only
   * supplies layout params.
   */
  public static ActivitySummaryBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ActivitySummaryBinding>inflateInternal(inflater, R.layout.activity_summary, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the call below passes a null root and attachToRoot false.
   */
  public static ActivitySummaryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySummaryBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivitySummaryBinding>inflateInternal(inflater, R.layout.activity_summary, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_summary instead of inflating a new one.
   */
  public static ActivitySummaryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySummaryBinding bind(View view, Object component) {
    return (ActivitySummaryBinding)bind(component, view, R.layout.activity_summary);
  }
}
