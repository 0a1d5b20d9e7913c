/*
 * Declares a winner row's avatar, name, income and today views and the WinnerInfo variable. The
 * subclass maps the layout and writes the info into these views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.WinnerInfo;

public abstract class WinnerItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatarView;

  @NonNull
  public final AppCompatTextView unameText;

  @NonNull
  public final AppCompatTextView incomeText;

  @NonNull
  public final AppCompatTextView todayText;

  /**
   * Read by the subclass's executeBindings. setWinnerInfo sets it and requests a rebind.
   */
  @Bindable
  public WinnerInfo mWinnerInfo;

  public WinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardPortrait, AppCompatImageView avatarView, AppCompatTextView unameText,
      AppCompatTextView incomeText, AppCompatTextView todayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.unameText = unameText;
    this.incomeText = incomeText;
    this.todayText = todayText;
  }
}
