package com.norvanor.lexiaotu6.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding implementation for the fragment_hwj layout, an empty root with no views or variables. */
public class FragmentHwjBindingImpl extends PlainLayoutBinding {
  /**
   * Hands the component and root to PlainLayoutBinding unchanged; this class keeps no state of its
   * own.
   */
  public FragmentHwjBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    super(bindingComponent, root);
  }
}
