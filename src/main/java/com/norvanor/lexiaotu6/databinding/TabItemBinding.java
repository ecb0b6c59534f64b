/*
 * Holds the tab_item layout's title TextView and the static ways to get its binding. The inflate
 * overloads pass R.layout.tab_item to inflateInternal, optionally attaching to a parent, and bind
 * wraps an already inflated view. Overloads without a component use DataBindingUtil's default one.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvanor.lexiaotu6.R;

/** Data binding for the tab_item layout. */
public abstract class TabItemBinding extends ViewDataBinding {
  public final TextView tabItemTitle;

  protected TabItemBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final TextView tabItemTitle) {
    super(bindingComponent, root, localFieldCount);
    this.tabItemTitle = tabItemTitle;
  }

  public static TabItemBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // With attachToRoot true the tab view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<TabItemBinding>inflateInternal(inflater, R.layout.tab_item, root, attachToRoot, component);
  }

  public static TabItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabItemBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<TabItemBinding>inflateInternal(inflater, R.layout.tab_item, null, false, component);
  }

  public static TabItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabItemBinding bind(View view, Object component) {
    // The layout id lets the base bind pick the binding for the view; the cast gives it the tab
    // type.
    return (TabItemBinding)bind(component, view, R.layout.tab_item);
  }
}
