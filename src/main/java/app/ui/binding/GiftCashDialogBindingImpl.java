/*
 * Fills the gift-cash dialog's message with the insufficient_to_withdraw text. setGiftCashInfo
 * stores the info and sets dirty bit 0x1; executeBindings then reads its amount, formats it with
 * NumberFormatter.INSTANCE.formatCash and passes the result into the string resource. Bit 0x2 from
 * invalidateAll drives the same path, and the got-it button is only mapped, never bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.symero.spi.model.GiftCashInfo;

import app.checkin.NumberFormatter;
import games.money.free.scatcher.lucky.star.R;

public class GiftCashDialogBindingImpl extends GiftCashDialogBinding2 {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The button is found by id into slot 2. The container in slot 0 and the message in slot 1
    // come from binding tags.
    sViewsWithIds.put(R.id.got_it_not_enough_btn, 2);
  }
  // views
  @NonNull
  public final LinearLayout container;

  public long mDirtyFlags = -1L;

  public GiftCashDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public GiftCashDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 6 is accepted, which is the id setGiftCashInfo notifies; other ids return false.
    if (6 == variableId) {
      setGiftCashInfo((GiftCashInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGiftCashInfo(@Nullable GiftCashInfo GiftCashInfo) {
    this.mGiftCashInfo = GiftCashInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The field is read once into a local so every later step uses the same info.
    GiftCashInfo giftCashInfo = mGiftCashInfo;
    long giftCashInfoNeedAmountLong = 0;
    String messageTextResourcesGetString = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // A null info leaves the amount at 0, so the message is still shown, built from
      // formatCash(0). For an amount of 500, the resource receives formatCash(500) as its only
      // format argument.
      if (giftCashInfo != null) {
        // read giftCashInfo.amount
        giftCashInfoNeedAmountLong = giftCashInfo.getAmount();
      }
        messageTextResourcesGetString = messageText.getResources().getString(R.string.insufficient_to_withdraw, NumberFormatter.INSTANCE.formatCash(giftCashInfoNeedAmountLong));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.messageText, messageTextResourcesGetString);
    }
  }
}
