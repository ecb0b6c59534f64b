package com.norvanor.lexiaotu6.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding implementation for the activity_set1 layout, an empty root with no views or variables. */
public class ActivitySet1BindingImpl extends PlainLayoutBinding {
  /**
   * Passes both arguments unchanged to PlainLayoutBinding; it keeps no fields and overrides
   * nothing.
   */
  public ActivitySet1BindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    super(bindingComponent, root);
  }
}
