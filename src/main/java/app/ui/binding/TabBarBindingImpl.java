/*
 * Concrete binding that maps seven view slots and, on each pass, turns mTabIndex into one selected
 * and three normal tab images. setTabIndex stores the index, sets dirty bit 1 and requests a
 * rebind, while invalidateAll sets bit 2. executeBindings snapshots and clears the flags under the
 * lock and, when either low bit is set, loads and applies all four drawables.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import games.money.free.scatcher.lucky.star.R;

public class TabBarBindingImpl extends TabBarBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These two id-mapped views fill slots 5 and 6; slot 0 is the root and slots 1 to 4 are the
    // tagged tabs, seven in all.
    sViewsWithIds.put(R.id.bottom_navigation_view, 5);
    sViewsWithIds.put(R.id.main_fragment_id, 6);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout tabBarLayout;

  public TabBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public TabBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order matters: 5 becomes rootView, 6 contentFrame, 1 home, 4 me, 2 spin and 3 tokens,
    // matching the base constructor's parameters.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (FrameLayout) bindings[6], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3]);
    this.tabBarLayout = ((ConstraintLayout) bindings[0]);
    this.tabBarLayout.setTag(null);
    this.homeTab.setTag(null);
    this.meTab.setTag(null);
    this.spinTab.setTag(null);
    this.tokensTab.setTag(null);
    this.setRootTag(root);
    // The first pass runs with mTabIndex still 0, so home is shown selected.
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Id 53 goes to setTabIndex. A null value throws NullPointerException on unboxing and a
    // non-Integer throws ClassCastException; any other id returns false.
    if (53 == variableId) {
      this.setTabIndex((Integer) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  @Override
  public void setTabIndex(int TabIndex) {
    // Bit 1 marks the index as changed; notifyPropertyChanged(53) then tells observers of this
    // bindable property before a rebind is requested.
    this.mTabIndex = TabIndex;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(53);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlag;
    synchronized (this) {
      // Snapshot, then clear: a setTabIndex call during this pass sets bit 1 again and leads to
      // another pass instead of being lost.
      dirtyFlag = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    boolean meSelected;
    boolean spinSelected;
    boolean tokensSelected;
    boolean homeSelected;
    Drawable meDrawable;
    Drawable spinDrawable;
    Drawable tokensDrawable;
    Drawable homeDrawable;
    meSelected = false;
    spinSelected = false;
    tokensSelected = false;
    homeSelected = false;
    homeDrawable = null;
    meDrawable = null;
    spinDrawable = null;
    tokensDrawable = null;
    int tabIndex = this.mTabIndex;
    // Mask 3 covers bit 1 (index changed) and bit 2 (invalidate all); with neither bit set,
    // nothing is loaded or applied.
    long value = dirtyFlag & 3L;
    if (value != 0L) {
      // Example: tabIndex 2 makes tokensSelected true and the other three false, while tabIndex 5
      // makes all four false, so every tab shows its normal image.
      meSelected = tabIndex == 3;
      spinSelected = tabIndex == 1;
      tokensSelected = tabIndex == 2;
      homeSelected = tabIndex == 0;
      // ORing in a branch bit never clears bits 1 or 2, so this check and each later one stays
      // true once the outer check has passed.
      if (value != 0L) {
        if (meSelected) {
          value = dirtyFlag | 128L;
          dirtyFlag = value;
        } else {
          value = dirtyFlag | 64L;
          dirtyFlag = value;
        }
      }
      if ((dirtyFlag & 3L) != 0L) {
        if (spinSelected) {
          value = dirtyFlag | 8L;
          dirtyFlag = value;
        } else {
          value = dirtyFlag | 4L;
          dirtyFlag = value;
        }
      }
      if ((dirtyFlag & 3L) != 0L) {
        if (tokensSelected) {
          value = dirtyFlag | 32L;
          dirtyFlag = value;
        } else {
          value = dirtyFlag | 16L;
          dirtyFlag = value;
        }
      }
      if ((dirtyFlag & 3L) != 0L) {
        if (homeSelected) {
          value = dirtyFlag | 512L;
          dirtyFlag = value;
        } else {
          value = dirtyFlag | 256L;
          dirtyFlag = value;
        }
      }

      // Each drawable is loaded from its own tab's context; for tabIndex 2 this picks
      // tab_tokens_selected and the normal images for me, spin and home.
      meDrawable = AppCompatResources.getDrawable(this.meTab.getContext(), meSelected ? R.drawable.tab_me_selected : R.drawable.tab_me_normal);
      spinDrawable = AppCompatResources.getDrawable(this.spinTab.getContext(), spinSelected ? R.drawable.tab_spin_selected : R.drawable.tab_spin_normal);
      tokensDrawable = AppCompatResources.getDrawable(this.tokensTab.getContext(), tokensSelected ? R.drawable.tab_tokens_selected : R.drawable.tab_tokens_normal);
      homeDrawable = AppCompatResources.getDrawable(this.homeTab.getContext(), homeSelected ? R.drawable.tab_home_selected : R.drawable.tab_home_normal);
    }

    // All four images are set together, so at most one tab appears selected.
    if ((dirtyFlag & 3L) != 0L) {
      ImageViewBindingAdapter.setImageDrawable(this.homeTab, homeDrawable);
      ImageViewBindingAdapter.setImageDrawable(this.meTab, meDrawable);
      ImageViewBindingAdapter.setImageDrawable(this.spinTab, spinDrawable);
      ImageViewBindingAdapter.setImageDrawable(this.tokensTab, tokensDrawable);
    }
  }

}
