/*
 * Exposes the ready and open-settings buttons, the detecting progress bar and the status text of
 * fragment_hotspot_guide as final fields. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_hotspot_guide, and both bind overloads use the base bind with that id. The
 * constructor only records the views it is handed.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;

/** Data binding for the fragment_hotspot_guide layout. */
public abstract class FragmentHotspotGuideBinding extends ViewDataBinding {
  public final MaterialButton btnHotspotReady;

  public final MaterialButton btnOpenSettings;

  public final ProgressBar progressDetecting;

  public final TextView tvStatus;

  /**
   * Parameters run btnHotspotReady, btnOpenSettings, progressDetecting, tvStatus. Callers must
   * keep this order, since views are matched by position.
   */
  protected FragmentHotspotGuideBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final MaterialButton btnHotspotReady,
      final MaterialButton btnOpenSettings,
      final ProgressBar progressDetecting,
      final TextView tvStatus) {
    super(bindingComponent, root, localFieldCount);
    this.btnHotspotReady = btnHotspotReady;
    this.btnOpenSettings = btnOpenSettings;
    this.progressDetecting = progressDetecting;
    this.tvStatus = tvStatus;
  }

  /**
   * Uses the default component. root supplies layout parameters, and attachToRoot decides whether
   * the tree is added to it.
   */
  public static FragmentHotspotGuideBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotspotGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<FragmentHotspotGuideBinding>inflateInternal(inflater, R.layout.fragment_hotspot_guide, root, attachToRoot, component);
  }

  /**
   * Null parent and attachToRoot false yield a detached tree without parent layout parameters.
   */
  public static FragmentHotspotGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotspotGuideBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentHotspotGuideBinding>inflateInternal(inflater, R.layout.fragment_hotspot_guide, null, false, component);
  }

  /**
   * Expects the root view of an inflated fragment_hotspot_guide layout, or the cast of the lookup
   * result does not hold.
   */
  public static FragmentHotspotGuideBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotspotGuideBinding bind(View view, Object component) {
    return (FragmentHotspotGuideBinding)bind(component, view, R.layout.fragment_hotspot_guide);
  }
}
