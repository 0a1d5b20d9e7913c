/*
 * Declares the common shape of a dialog layout binding: a bindable title, plus a title view and an
 * OK button that a subclass constructor hands in. The subclass's setTitle and setButtonLabel
 * implementations decide how those values reach the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDialogBinding extends ViewDataBinding {
  /** Variables */
  @Bindable
  public String title;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatButton okButton;

  public BaseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView hintTextView, AppCompatTextView titleView, AppCompatButton okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.okButton = okButton;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setButtonLabel(@Nullable String buttonLabel);
}
