/*
 * Concrete binding whose root view is itself the text view, so slot 0 of a one-slot array fills
 * modelText. It routes variable id 48 to setModel, observes no fields, and its executeBindings
 * only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.symero.spi.model.ScratcheModel;

public class ScratchModelBindingImpl extends ScratchModelBinding  {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // There are no includes and no id-mapped views; only the root is bound.
    sViewsWithIds = null;
  }

  public long mDirtyFlags = -1L;

  public ScratchModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public ScratchModelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[0]);
    this.modelText.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 marks a full rebind; nothing in this class sets any other bit.
      this.mDirtyFlags = 2L;
    }

    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 48 goes to setModel, where a value not of type ScratcheModel throws ClassCastException;
    // any other id returns false, so the caller knows the variable was not used.
    if (48 == variableId) {
      this.setModel((ScratcheModel) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  @Override
  public void setModel(@Nullable ScratcheModel Model) {
    // The model is accepted but not bound to any view.
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }

}
