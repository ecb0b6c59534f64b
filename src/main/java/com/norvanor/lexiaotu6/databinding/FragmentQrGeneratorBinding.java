/*
 * Declares the two views of fragment_qr_generator as public fields and offers static factories
 * that inflate that layout or bind an already inflated view. The public overloads forward to the
 * deprecated ones with DataBindingUtil.getDefaultComponent(). Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_qr_generator and cast the result
 * to this type.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvanor.lexiaotu6.R;

/** Data binding for the fragment_qr_generator layout. */
public abstract class FragmentQrGeneratorBinding extends ViewDataBinding {
  public final ImageView ivQrCode;

  public final TextView tvStatus;

  /**
   * Subclasses pass in the views already pulled from the layout; the fields are final, so they are
   * set only here.
   */
  protected FragmentQrGeneratorBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final ImageView ivQrCode,
      final TextView tvStatus) {
    super(bindingComponent, root, localFieldCount);
    this.ivQrCode = ivQrCode;
    this.tvStatus = tvStatus;
  }

  public static FragmentQrGeneratorBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrGeneratorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<FragmentQrGeneratorBinding>inflateInternal(inflater, R.layout.fragment_qr_generator, root, attachToRoot, component);
  }

  public static FragmentQrGeneratorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrGeneratorBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return ViewDataBinding.<FragmentQrGeneratorBinding>inflateInternal(inflater, R.layout.fragment_qr_generator, null, false, component);
  }

  public static FragmentQrGeneratorBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrGeneratorBinding bind(View view, Object component) {
    return (FragmentQrGeneratorBinding)bind(component, view, R.layout.fragment_qr_generator);
  }
}
