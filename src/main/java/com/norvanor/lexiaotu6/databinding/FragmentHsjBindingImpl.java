package com.norvanor.lexiaotu6.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding implementation for the fragment_hsj layout, an empty root with no views or variables. */
public class FragmentHsjBindingImpl extends PlainLayoutBinding {
  /**
   * Passes the component and root straight to PlainLayoutBinding; nothing else is set up here.
   */
  public FragmentHsjBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    super(bindingComponent, root);
  }
}
