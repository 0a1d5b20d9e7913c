/*
 * Abstract data-binding base that keeps a button and a recycler view as final fields and passes
 * the binding component, root and local field count on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding base holding a button and a recycler view.
 */
public abstract class ButtonRecyclerBinding extends ViewDataBinding {
  /**
   * The button.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final RecyclerView recyclerView;

  public ButtonRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, RecyclerView recyclerView, AppCompatTextView textView) {
    // The superclass must be built first; the two view fields are final and are set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
  }
}
