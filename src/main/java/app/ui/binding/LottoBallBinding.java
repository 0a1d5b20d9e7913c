/*
 * Binds one text view inside a ConstraintLayout to three values, text, enabled and visible, and
 * picks the view's background from the two flags. Each setter stores its value, sets a dirty bit
 * under the object lock, announces the property change and requests a rebind. executeBindings then
 * takes and clears the bits and touches only the parts of the view whose bits are set. The
 * constructor calls invalidateAll once, so the first pass fills both background and text.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import games.money.free.scatcher.lucky.star.R;

public class LottoBallBinding extends HintTextBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  @NonNull
  public final ConstraintLayout mboundView0;
  // Bit 1: enabled, bit 2: text, bit 4: visible, bit 8: full rebind.
  public long mDirtyFlags = -1L;

  public LottoBallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of two slots: index 0 is the root layout and index 1 is the text
    // view, which the next constructor casts and passes up.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public LottoBallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
    // The tags that marked these views for mapBindings are cleared once the views have been
    // captured.
    this.textView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void setVisible(boolean visible) {
    this.visible = visible;
    // The bit is set under the lock because executeBindings reads and resets the same field under
    // the same monitor.
    synchronized (this) {
      this.mDirtyFlags |= 4L;
    }

    this.notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setText(@Nullable String text) {
    this.text = text;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    boolean visible = this.visible;
    String text = this.text;
    boolean enabled = this.enabled;
    // Mask 13 covers enabled, visible and the full rebind, which are the inputs to the background.
    // Mask 10 further down covers text and the full rebind.
    long bg = dirtyFlags & 13L;

    if (bg != 0L && bg != 0L) {
      if (enabled) {
        dirtyFlags |= 32L;
      } else {
        dirtyFlags |= 16L;
      }
    }

    Drawable drawable2 = null;
    if ((dirtyFlags & 32L) != 0L) {
      if ((dirtyFlags & 32L) != 0L) {
        if (visible) {
          dirtyFlags |= 128L;
        } else {
          dirtyFlags |= 64L;
        }
      }

      // An enabled ball uses ball_red when visible and ball_purple otherwise. This drawable is
      // looked up only when bit 32 has marked the enabled case.
      if (visible) {
        drawable2 = AppCompatResources.getDrawable(this.textView.getContext(), R.drawable.ball_red);
      } else {
        drawable2 = AppCompatResources.getDrawable(this.textView.getContext(), R.drawable.ball_purple);
      }
    }

    Drawable drawable = null;
    // Example: enabled true with visible false gives ball_purple, while enabled false gives
    // bg_lotto_number whatever visible is. A pass after only setText has flags 2, and 2 & 13 is 0,
    // so the background is left as it was.
    if ((dirtyFlags & 13L) != 0L) {
      if (enabled) {
        drawable = drawable2;
      } else {
        drawable = AppCompatResources.getDrawable(this.textView.getContext(), R.drawable.bg_lotto_number);
      }
    }

    if ((dirtyFlags & 13L) != 0L) {
      ViewBindingAdapter.setBackground(this.textView, drawable);
    }

    if ((dirtyFlags & 10L) != 0L) {
      TextViewBindingAdapter.setText(this.textView, text);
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
      // Bit 8 on its own stands for a full rebind. Every mask in executeBindings includes it, so
      // the next pass sets both the background and the text.
      this.mDirtyFlags = 8L;
    }

    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean handled = true;
    // Ids 31, 44 and 30 route to the enabled, text and visible setters. Any other id returns
    // false, telling the caller the variable does not belong here. A null passed for either flag
    // fails when it is unboxed.
    if (31 == variableId) {
      this.setEnabled((Boolean) variable);
    } else if (44 == variableId) {
      this.setText((String) variable);
    } else {
      if (30 != variableId) {
        handled = false;
        return handled;
      }
      this.setVisible((Boolean) variable);
    }
    return handled;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count is 0, so a field change
    // never triggers a rebind.
    return false;
  }
}
