/*
 * Binds a scratch-card prize row to two inputs, a ScratcheModel and a cash flag. Each setter
 * records a dirty bit under the object lock, announces the change and requests a rebind.
 * executeBindings takes and clears the bits and derives the icon name, text, colors and start
 * drawable from the model's prize. It derives the left icon's visibility and enabled state from
 * the cash flag. Model-driven and cash-driven updates each run only when their own bit, or the
 * full-rebind bit, is set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.symero.spi.model.NodelInfo;
import com.symero.spi.model.ScratcheModel;

import app.image.ImageLoader;
import games.money.free.scatcher.lucky.star.R;

public class ScratchPrizeBinding extends ScratchCardBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  @NonNull
  public final ConstraintLayout mboundView0;
  // Bit 1: model, bit 2: cash, bit 4: full rebind.
  public long mDirtyFlags = -1L;

  public ScratchPrizeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The ten slots are filled as follows. Slots 0 to 4 hold the root and the four tagged views
    // whose tags the constructor clears, and the ids in sViewsWithIds place the remaining views in
    // slots 5 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ScratchPrizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Barrier) bindings[9], (AppCompatImageView) bindings[1],
        (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[5],
        (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[7],
        (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[3],
        (AppCompatTextView) bindings[4]);
    // The tags used to map these views are cleared after the views have been captured.
    this.leftIcon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rightIcon.setTag(null);
    this.valueText.setTag(null);
    this.labelText.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void setCash(boolean cash) {
    this.cash = cash;
    // The lock pairs with executeBindings, which reads and resets the bits under the same monitor.
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setModel(@Nullable ScratcheModel model) {
    this.model = model;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    ScratcheModel model = this.model;
    boolean cash = this.cash;
    String nodelInfoValueString = null;
    Drawable leftDrawable = null;
    String iconName = null;
    int promptColor = 0;
    int nodelInfoValueStringColor = 0;
    // Mask 5 covers the model and the full rebind. Mask 6 further down covers cash and the full
    // rebind.
    long bg = dirtyFlags & 5L;

    if (bg != 0L) {
      NodelInfo info = null;
      boolean isCash = false;
      // A null model, or a model with no prize, leaves iconName and the text null and isCash
      // false. In that case the non-cash colors and icon_gold are used.
      if (model != null) {
        iconName = model.getScratchTargetDrawableName();
        info = model.getPrize();
      }

      if (info != null) {
        // The prize decides between the two styles. Example: a cash prize gets color_015643 on
        // both texts and icon_dollar, while a non-cash prize gets color_f5a623 and icon_gold.
        isCash = info.isCahsh();
        nodelInfoValueString = info.getValueString();
      }

      if (bg != 0L) {
        if (isCash) {
          dirtyFlags = dirtyFlags | 16L | 64L;
        } else {
          dirtyFlags = dirtyFlags | 8L | 32L;
        }

        if (isCash) {
          dirtyFlags |= 256L;
        } else {
          dirtyFlags |= 128L;
        }
      }

      if (isCash) {
        nodelInfoValueStringColor = ViewDataBinding
            .getColorFromResource(this.valueText, R.color.color_015643);
      } else {
        nodelInfoValueStringColor = ViewDataBinding
            .getColorFromResource(this.valueText, R.color.color_f5a623);
      }

      if (isCash) {
        promptColor = ViewDataBinding.getColorFromResource(this.labelText, R.color.color_015643);
      } else {
        promptColor = ViewDataBinding.getColorFromResource(this.labelText, R.color.color_f5a623);
      }

      if (isCash) {
        leftDrawable = AppCompatResources.getDrawable(this.labelText.getContext(), R.drawable.icon_dollar);
      } else {
        leftDrawable = AppCompatResources.getDrawable(this.labelText.getContext(), R.drawable.icon_gold);
      }
    }

    if ((dirtyFlags & 6L) != 0L) {
      if ((dirtyFlags & 6L) != 0L) {
        if (cash) {
          dirtyFlags |= 1024L;
        } else {
          dirtyFlags |= 512L;
        }
      }
    }

    int visibility;
    // The values 0 and 4 are View.VISIBLE and View.INVISIBLE. When cash is true the left icon
    // shows; when it is false the icon is hidden but keeps its space.
    if ((dirtyFlags & 6L) != 0L) {
      if (cash) {
        visibility = 0;
      } else {
        visibility = 4;
      }
    } else {
      visibility = 0;
    }

    if ((dirtyFlags & 6L) != 0L) {
      // Example: setCash(false) on its own leaves flags at 2. Only the left icon becomes invisible
      // and disabled, and the model-driven views stay untouched.
      this.leftIcon.setVisibility(visibility);
      this.leftIcon.setEnabled(cash);
    }
    if ((dirtyFlags & 5L) != 0L) {
      // The prize value string goes to labelText along with its start drawable, while valueText
      // receives only the color.
      ImageLoader.setImageByName(this.rightIcon, iconName);
      this.valueText.setTextColor(nodelInfoValueStringColor);
      TextViewBindingAdapter.setDrawableStart(this.labelText, leftDrawable);
      TextViewBindingAdapter.setText(this.labelText, nodelInfoValueString);
      this.labelText.setTextColor(promptColor);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 4 is part of both masks, so the next pass rewrites every bound view.
      this.mDirtyFlags = 4L;
    }

    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean handled = true;
    // Id 41 routes to setModel and id 7 to setCash, and any other id is reported as not handled. A
    // null passed for the cash flag fails when it is unboxed.
    if (41 == variableId) {
      this.setModel((ScratcheModel) variable);
    } else if (7 == variableId) {
      this.setCash((Boolean) variable);
    } else {
      handled = false;
    }

    return handled;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never causes a rebind.
    return false;
  }

  static {
    sIncludes = null;
    // Views without binding expressions are mapped by id to slots 5 through 9, matching the
    // indices the constructor reads.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_grassland, 5);
    sViewsWithIds.put(R.id.iv_dropdown_board, 6);
    sViewsWithIds.put(R.id.t1, 7);
    sViewsWithIds.put(R.id.t2, 8);
    sViewsWithIds.put(R.id.barrier, 9);
  }
}
