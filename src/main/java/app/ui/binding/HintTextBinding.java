/*
 * Declares a binding that wraps one text view with three bindable values: a visibility flag, an
 * enabled flag and the text. Subclasses implement the setters to store each value and refresh the
 * view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HintTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  @Bindable
  public boolean visible;

  @Bindable
  public boolean enabled;

  @Bindable
  public String text;

  public HintTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setVisible(boolean visible);

  public abstract void setEnabled(boolean enabled);

  /**
   * Only the text may be null; the two flags are primitives and always hold a value.
   */
  public abstract void setText(@Nullable String text);
}
