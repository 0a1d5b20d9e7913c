/*
 * Abstract data-binding base that keeps one text view as a final field and passes the binding
 * component, root and local field count on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding base holding the "more scratches" text.
 */
public abstract class MoreScratchesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView moreScratchesText;

  public MoreScratchesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView moreScratchesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreScratchesText = moreScratchesText;
  }
}
