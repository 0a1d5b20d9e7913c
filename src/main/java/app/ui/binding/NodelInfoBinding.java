/*
 * Declares a panel with title, subtitle, hint and container views and three bindable inputs: a
 * visibility flag, a message and a NodelInfo. A subclass maps the layout and implements the three
 * setters, each of which stores its input and rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.NodelInfo;

public abstract class NodelInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  public String mMessage;

  @Bindable
  public NodelInfo mNodelInfo;

  @Bindable
  public boolean mVisible;

  /**
   * The first text view becomes titleText and the second subtitleText. Both have the same type, so
   * callers must pass them in that order.
   */
  public NodelInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView materialTextView, AppCompatTextView materialTextView2,
      LinearLayout container, AppCompatTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = materialTextView;
    this.subtitleText = materialTextView2;
    this.container = container;
    this.hintText = hintText;
  }

  public abstract void setVisible(boolean visible);

  public abstract void setNodelInfo(@Nullable NodelInfo nodelInfo);

  public abstract void setMessage(@Nullable String message);
}
