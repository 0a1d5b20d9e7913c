/*
 * Holds a web view and an included toolbar binding. A bindable ToolbarModel is exposed, which
 * subclasses hand to the toolbar when setViewModel is called.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.game.ToolbarModel;
import com.symero.ui.widget.LuckyTimeWebView;

public abstract class LuckyTimeWebBinding extends ViewDataBinding {
  @NonNull
  public final LuckyTimeWebView webView;

  /**
   * The toolbar is itself a PrizeItemBinding, with its own pending bindings and lifecycle.
   */
  @NonNull
  public final PrizeItemBinding toolbar;

  @Bindable
  public ToolbarModel viewModel;

  public LuckyTimeWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LuckyTimeWebView webView, PrizeItemBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ToolbarModel viewModel);
}
