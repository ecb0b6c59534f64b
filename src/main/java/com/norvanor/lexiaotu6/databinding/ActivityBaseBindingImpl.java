package com.norvanor.lexiaotu6.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding implementation for the activity_base layout, which the base screens look into by id.
 */
public class ActivityBaseBindingImpl extends PlainLayoutBinding {
  public ActivityBaseBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    // Adds no views or variables beyond what PlainLayoutBinding takes from the root.
    super(bindingComponent, root);
  }
}
