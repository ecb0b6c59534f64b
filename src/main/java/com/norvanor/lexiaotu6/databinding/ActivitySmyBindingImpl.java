/*
 * Binds the activity_smy layout. The constructor maps the tree into a five-slot array, passes
 * slots 1 to 4 to the parent's fields, and keeps slot 0 as the root LinearLayout. The layout's one
 * variable, the MemoViewModel, enters through setVariable or setSmyVm and is only stored. A dirty
 * flag guarded by synchronized(this) is the pending-work marker: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without writing to views.
 */
package com.norvanor.lexiaotu6.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.google.android.material.button.MaterialButton;
import com.norvanor.lexiaotu6.R;
import com.norvanor.lexiaotu6.fragment.hwj.MemoViewModel;

/** Data binding implementation for the activity_smy layout. */
public class ActivitySmyBindingImpl extends ActivitySmyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each value is a slot in the array that mapBindings fills. Slot 0 is the root, so the four
    // ids take slots 1 to 4 and the size passed below is 5.
    sViewsWithIds.put(R.id.brandBack, 1);
    sViewsWithIds.put(R.id.zxingview, 2);
    sViewsWithIds.put(R.id.btnAnzhuang, 3);
    sViewsWithIds.put(R.id.adfram, 4);
  }

  private long mDirtyFlags;

  @NonNull
  private final LinearLayout mboundView0;

  public ActivitySmyBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivitySmyBindingImpl(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
    // The casts follow the table above. For example, adfram is the first parameter but comes from
    // slot 4, and zxingview comes from slot 2.
    super(bindingComponent, root_, 0
        , (FrameLayout) bindings[4]
        , (MaterialButton) bindings[1]
        , (MaterialButton) bindings[3]
        , (ZXingView) bindings[2]
        );
    // invalidateAll at the end of the constructor overwrites this value with 0x2 and schedules the
    // first pass.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag after mapping. setRootTag then stores this binding on the root so that
    // bind calls on it can find the binding.
    this.mboundView0.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This binding marks itself dirty with 0x2. hasPendingBindings treats any nonzero value as
      // pending.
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
    // Only variable id 22 reaches the model, and every other id returns false. A value of another
    // type with id 22 makes the cast throw ClassCastException.
    if (22 == variableId) {
      setSmyVm((MemoViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setSmyVm(@Nullable final MemoViewModel SmyVm) {
    // Only keeps the reference: no dirty bit is set and no rebind is requested.
    this.mSmyVm = SmyVm;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flag without reading mSmyVm or touching any view.
      mDirtyFlags = 0;
    }
  }
}
