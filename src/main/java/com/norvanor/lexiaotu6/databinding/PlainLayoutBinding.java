/*
 * Acts as a shared base for layouts without views or variables. The constructor tags the root with
 * this binding and schedules one rebind. That rebind's executeBindings only clears the dirty flag,
 * so hasPendingBindings is true only until it runs.
 */
package com.norvanor.lexiaotu6.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Data binding for a layout with no views or variables: the root carries its tag and there is nothing to bind. */
public class PlainLayoutBinding extends ViewDataBinding {
  /**
   * Zero once bound; invalidateAll sets it to 1.
   */
  private long mDirtyFlags;

  public PlainLayoutBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable final Object variable)  {
    // Returns false for every id, since there are no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
