/*
 * Holds the views of a scratch-card tile and two bindable values for subclasses to apply. The
 * views are two icons, a value text and a label text. The values are a cash flag and a
 * ScratcheModel, set through setters that subclasses implement. The constructor receives nine
 * views but stores only the four it exposes.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.ScratcheModel;

public abstract class ScratchCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView labelText;

  @Bindable
  public boolean cash;

  /**
   * Nullable, as the setModel signature allows.
   */
  @Bindable
  public ScratcheModel model;

  /**
   * Only leftIcon, rightIcon, valueText and labelText are kept; the remaining arguments exist so
   * callers can pass every inflated view in layout order.
   */
  public ScratchCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatImageView leftIcon, AppCompatImageView centerIcon,
      AppCompatImageView iconCenter, AppCompatImageView rightIcon, AppCompatTextView t1,
      AppCompatTextView t2, AppCompatTextView valueText, AppCompatTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.valueText = valueText;
    this.labelText = labelText;
  }

  public abstract void setCash(boolean cash);

  public abstract void setModel(@Nullable ScratcheModel model);
}
