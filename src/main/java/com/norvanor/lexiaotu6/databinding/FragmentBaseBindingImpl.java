package com.norvanor.lexiaotu6.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding implementation for the fragment_base layout, which the base screens look into by id.
 */
public class FragmentBaseBindingImpl extends PlainLayoutBinding {
  /**
   * Takes the same (component, root) arguments as the other implementations; the parent does all
   * the work.
   */
  public FragmentBaseBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    super(bindingComponent, root);
  }
}
