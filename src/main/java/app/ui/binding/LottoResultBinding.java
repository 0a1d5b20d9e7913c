/*
 * Data binding for the lotto result screen: it maps fifteen view slots from the inflated tree,
 * passes them to MainScreenBinding and registers navBar as a contained child binding. mDirtyFlags
 * is a bit mask in which bit 2 means rebind everything and bit 1 means the child's observed field
 * changed. Invalidation, pending checks, execution and the lifecycle owner are all forwarded to
 * navBar, so the child stays in step with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import games.money.free.scatcher.lucky.star.R;

public class LottoResultBinding extends MainScreenBinding {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Fifteen slots: 0 is the root, 1 the layout hosting the include, 2 the included
    // item_lotto_result_number binding, and 3 to 14 the id-mapped views listed below.
    sIncludes = new IncludedLayouts(15);
    sIncludes.setIncludes(1, new String[]{"item_lotto_result_number"}, new int[]{2},
        new int[]{R.layout.item_lotto_result_number});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.logo_iv, 3);
    sViewsWithIds.put(R.id.icon_lotto_instructions, 4);
    sViewsWithIds.put(R.id.lotto_iv_close, 5);
    sViewsWithIds.put(R.id.lotto_tv_date, 6);
    sViewsWithIds.put(R.id.p1, 7);
    sViewsWithIds.put(R.id.lotto_tv_title, 8);
    sViewsWithIds.put(R.id.lotto_viewflipper, 9);
    sViewsWithIds.put(R.id.lotto_recycler_normal, 10);
    sViewsWithIds.put(R.id.lotto_recycler_luck, 11);
    sViewsWithIds.put(R.id.sc, 12);
    sViewsWithIds.put(R.id.lotto_recycler_result, 13);
    sViewsWithIds.put(R.id.lotto_btn_submit, 14);
  }

  /**
   * Starts with every bit set, so the object counts as dirty until the constructor's invalidateAll
   * replaces the mask with 2.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public LottoResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public LottoResultBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[14], (AppCompatImageView) bindings[5], (RecyclerView) bindings[11], (RecyclerView) bindings[10], (RecyclerView) bindings[13], (AppCompatTextView) bindings[6], (TextView) bindings[8], (ViewFlipper) bindings[9], (ToggleTextBinding) bindings[2], (LinearLayout) bindings[7], (LinearLayout) bindings[1], (Space) bindings[12]);
    // Marks navBar as contained in this binding, so it is bound as part of this one.
    this.setContainedBinding(this.navBar);
    this.rootLayout = ((ConstraintLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.footer.setTag(null);
    // invalidateAll runs last, after every field is assigned, because it reaches navBar and
    // requests a rebind.
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }

    // The included binding is invalidated too; otherwise its views would keep stale values after a
    // full rebind.
    this.navBar.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    if (this.navBar.hasPendingBindings()) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only one, matching the count of 1 passed to the superclass; any other
    // id reports no change.
    switch (localFieldId) {
      case 0:
        return this.onItemChanged((ToggleTextBinding) object, fieldId);
      default:
        return false;
    }
  }

  public final boolean onItemChanged(ToggleTextBinding Item, int fieldId) {
    switch (fieldId) {
      // Only field id 0 sets bit 1 and returns true, so a rebind follows; any other id is ignored.
      case 0:
        synchronized (this) {
          this.mDirtyFlags |= 1L;
        }

        return true;
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Flags are cleared under the lock before binding, so a change that arrives during the pass
      // sets a fresh bit for the next one.
      this.mDirtyFlags = 0L;
    }

    // This binding sets no values itself; all the work is the child's own executeBindings.
    executeBindingsOn(this.navBar);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.navBar.setLifecycleOwner(lifecycleOwner);
  }
}
