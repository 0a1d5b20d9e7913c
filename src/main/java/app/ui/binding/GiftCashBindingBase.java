/*
 * Holds the four views of the cash-out form and the bindable GiftCashInfo. CashOutBinding supplies
 * the views from its mapped slots and implements setCashInfo to store the info and mark itself
 * dirty.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.GiftCashInfo;

public abstract class GiftCashBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final AppCompatTextView cashTransferredText;
    @NonNull
    public final EditText emailEdit;
    @NonNull
    public final EditText paypalEdit;

    @Bindable
    public GiftCashInfo cashInfo;

    /**
     * The layout-style parameter names are stored under shorter field names: cashSubmitBtn becomes
     * submitButton, emailEd becomes emailEdit and paypalAccountEd becomes paypalEdit. Arguments
     * must arrive in these positions.
     */
    public GiftCashBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton cashSubmitBtn
        , AppCompatTextView cashTransferredText
        , EditText emailEd
        , EditText paypalAccountEd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = cashSubmitBtn;
        this.cashTransferredText = cashTransferredText;
        this.emailEdit = emailEd;
        this.paypalEdit = paypalAccountEd;
    }
    public abstract void setCashInfo(@Nullable GiftCashInfo CashInfo);

}
