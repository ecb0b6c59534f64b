/*
 * Gives typed access to the five views of a transfer-progress row, with two ways to get one. The
 * inflate overloads all end in inflateInternal with R.layout.item_transfer_progress, and the bind
 * overloads wrap a view that is already inflated. Overloads without a component fill in
 * DataBindingUtil's default component; the component-taking ones are deprecated.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norvanor.lexiaotu6.R;

/** Data binding for the item_transfer_progress layout. */
public abstract class ItemTransferProgressBinding extends ViewDataBinding {
  public final ImageView ivIcon;

  public final ProgressBar progressBar;

  public final TextView tvFileName;

  public final TextView tvFileSize;

  public final TextView tvStatus;

  /**
   * The views arrive already found and cast by the implementation class; localFieldCount goes
   * straight to the base class.
   */
  protected ItemTransferProgressBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final ImageView ivIcon,
      final ProgressBar progressBar,
      final TextView tvFileName,
      final TextView tvFileSize,
      final TextView tvStatus) {
    super(bindingComponent, root, localFieldCount);
    this.ivIcon = ivIcon;
    this.progressBar = progressBar;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvStatus = tvStatus;
  }

  public static ItemTransferProgressBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransferProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // When attachToRoot is true the new row is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<ItemTransferProgressBinding>inflateInternal(inflater, R.layout.item_transfer_progress, root, attachToRoot, component);
  }

  public static ItemTransferProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransferProgressBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent, so the row gets no layout params from a container until it is added
    // to one.
    return ViewDataBinding.<ItemTransferProgressBinding>inflateInternal(inflater, R.layout.item_transfer_progress, null, false, component);
  }

  public static ItemTransferProgressBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransferProgressBinding bind(View view, Object component) {
    // The layout id tells the base bind which binding to build for the view, and the cast returns
    // it typed.
    return (ItemTransferProgressBinding)bind(component, view, R.layout.item_transfer_progress);
  }
}
