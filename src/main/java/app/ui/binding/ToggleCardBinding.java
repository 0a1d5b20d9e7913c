/*
 * Declares a card binding with a label view and a card view, plus four bindable values: a label
 * and the enabled, checked and selected flags. A subclass passes both views to the constructor and
 * implements the four setters, which decide how the values are applied to the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ToggleCardBinding extends ViewDataBinding {
  /** Variables */
  @Bindable
  public String label;

  @Bindable
  public boolean enabled;

  @Bindable
  public boolean checked;

  @Bindable
  public boolean selected;

  @NonNull
  public final AppCompatTextView labelView;

  @NonNull
  public final MaterialCardView cardView;

  public ToggleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView labelView, MaterialCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.cardView = cardView;
  }

  public abstract void setEnabled(boolean enabled);

  public abstract void setChecked(boolean checked);

  public abstract void setSelected(boolean selected);

  public abstract void setLabel(@Nullable String label);
}
