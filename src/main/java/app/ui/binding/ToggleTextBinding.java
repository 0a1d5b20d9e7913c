/*
 * Holds one text view with three bindable values: highlighted, selected and label. A concrete
 * subclass supplies the abstract setters and decides how these values reach the view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  @Bindable
  public boolean highlighted;

  @Bindable
  public boolean selected;

  @Bindable
  public String label;

  public ToggleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setHighlighted(boolean highlighted);

  public abstract void setSelected(boolean selected);

  /**
   * The label accepts null, so it can be cleared as well as set.
   */
  public abstract void setLabel(@Nullable String label);
}
