/*
 * Declares the views and bindable variables of a gift card layout: the card itself, its number and
 * PIN, and an editable flag. A subclass constructor passes in the located views. The subclass's
 * implementations of the four abstract setters decide how each value reaches those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.GiftCard;

public abstract class GiftCardBinding extends ViewDataBinding {
  /** Views */
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatButton redeemButton;

  @NonNull
  public final AppCompatTextView amountView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView expiryView;

  @NonNull
  public final AppCompatTextView hintView;

  @NonNull
  public final AppCompatImageView closeView;

  /** Variables */
  @Bindable
  public GiftCard giftCard;

  @Bindable
  public String cardNumber;

  @Bindable
  public String cardPin;

  @Bindable
  public boolean editable;

  /**
   * The arguments arrive in the order of the subclass's binding slots; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  public GiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeInput, Group detailsGroup, AppCompatTextView amountLabelView,
      AppCompatTextView titleView, AppCompatButton redeemButton, AppCompatTextView amountView,
      AppCompatImageView iconView, CardView itemCardView, AppCompatTextView expiryView,
      AppCompatTextView expiryLabelView, AppCompatTextView hintView, AppCompatImageView closeView,
      NestedScrollView layoutScrollView, MaterialCardView layoutView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = codeInput;
    this.detailsGroup = detailsGroup;
    this.titleView = titleView;
    this.redeemButton = redeemButton;
    this.amountView = amountView;
    this.iconView = iconView;
    this.expiryView = expiryView;
    this.hintView = hintView;
    this.closeView = closeView;
  }

  /**
   * Each setter is abstract, so storing the value and updating the views is left to the subclass
   * for its own layout.
   */
  public abstract void setCardNumber(@Nullable String cardNumber);

  public abstract void setGiftCard(@Nullable GiftCard giftCard);

  public abstract void setCardPin(@Nullable String cardPin);

  public abstract void setEditable(boolean editable);
}
