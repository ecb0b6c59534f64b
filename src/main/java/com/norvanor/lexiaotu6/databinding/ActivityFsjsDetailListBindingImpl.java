package com.norvanor.lexiaotu6.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding implementation for the activity_fsjs_detail_list layout, an empty root with no views or variables. */
public class ActivityFsjsDetailListBindingImpl extends PlainLayoutBinding {
  /**
   * Passes both arguments unchanged to PlainLayoutBinding; this class keeps no fields and
   * overrides nothing.
   */
  public ActivityFsjsDetailListBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    super(bindingComponent, root);
  }
}
