/*
 * Declares the gift-cash dialog's button and message views and its GiftCashInfo variable. A
 * subclass maps the layout and implements setGiftCashInfo so that a new value leads to a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.GiftCashInfo;

public abstract class GiftCashDialogBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatButton gotItButton;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * Read by the subclass's executeBindings. Set it through setGiftCashInfo so the views are
   * rebound.
   */
  @Bindable
  public GiftCashInfo mGiftCashInfo;

  public GiftCashDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton gotItButton, AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotItButton = gotItButton;
    this.messageText = messageText;
  }

  public abstract void setGiftCashInfo(@Nullable GiftCashInfo giftCashInfo);
}
