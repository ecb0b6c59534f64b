/*
 * Binds the activity_file_receiver layout. The constructor maps the view tree into a four-slot
 * array, gives slots 1 to 3 to the parent's view fields, and keeps slot 0 as the root
 * LinearLayout. The layout's single variable, the receiver view model, comes in through
 * setVariable or setReceivelVm and is only stored. A dirty flag guarded by synchronized(this)
 * tracks pending work: invalidateAll sets it and requests a rebind, and executeBindings clears it
 * without touching any view.
 */
package com.norvanor.lexiaotu6.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;
import com.norvanor.lexiaotu6.activity.selectroom.ReceiverzlViewModel;

/** Data binding implementation for the activity_file_receiver layout. */
public class ActivityFileReceiverBindingImpl extends ActivityFileReceiverBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each value is a slot in the array that mapBindings fills. Slot 0 is the root, so the three
    // ids take slots 1 to 3 and the size passed below is 4.
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.qrContainer, 2);
    sViewsWithIds.put(R.id.tvStatus, 3);
  }

  private long mDirtyFlags;

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityFileReceiverBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityFileReceiverBindingImpl(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
    super(bindingComponent, root_, 0
        , (MaterialButton) bindings[1]
        , (FrameLayout) bindings[2]
        , (TextView) bindings[3]
        );
    // invalidateAll at the end of the constructor overwrites this value, sets 0x2 and schedules
    // the first pass.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag once mapping has read the tree. setRootTag then stores this binding on
    // the root so that bind calls on it can find the binding.
    this.mboundView0.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This binding marks itself dirty with 0x2, not 0x1. hasPendingBindings counts any nonzero
      // value as pending.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable final Object variable) {
    // Only variable id 18 reaches the view model, and every other id returns false. If a value of
    // another type comes with id 18, the cast throws ClassCastException.
    if (18 == variableId) {
      setReceivelVm((ReceiverzlViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setReceivelVm(@Nullable final ReceiverzlViewModel ReceivelVm) {
    // Only stores the reference: no dirty bit is set and no rebind is requested.
    this.mReceivelVm = ReceivelVm;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flag without reading mReceivelVm or writing to any view.
      mDirtyFlags = 0;
    }
  }
}
