/*
 * Holds the root, an icon, a button row and a nested binding for an included cash header, together
 * with a bindable GiftCashInfo. A concrete subclass supplies setGiftCash to apply that info to the
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.GiftCashInfo;

public abstract class GiftCashBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView giftIcon;

  /**
   * This is a binding object for an included layout rather than a plain view, so its own views are
   * reached through it.
   */
  @NonNull
  public final CashHeadBinding contentInclude;

  @NonNull
  public final LinearLayout buttonRow;

  @Bindable
  public GiftCashInfo giftCash;

  public GiftCashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, CashHeadBinding contentInclude, LinearLayout buttonRow,
      AppCompatImageView giftIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentInclude = contentInclude;
    this.buttonRow = buttonRow;
    this.giftIcon = giftIcon;
  }

  /**
   * The parameter is nullable, so the gift info may be cleared as well as set.
   */
  public abstract void setGiftCash(@Nullable GiftCashInfo giftCash);
}
