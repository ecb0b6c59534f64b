package com.norvanor.lexiaotu6.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding implementation for the activity_jsq layout, an empty root with no views or variables. */
public class ActivityJsqBindingImpl extends PlainLayoutBinding {
  /**
   * Passes both arguments unchanged to PlainLayoutBinding; it keeps no fields and overrides
   * nothing.
   */
  public ActivityJsqBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    super(bindingComponent, root);
  }
}
