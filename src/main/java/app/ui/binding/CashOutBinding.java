/*
 * Binds a GiftCashInfo to the cash-out layout. The constructor locates the views through
 * mapBindings, hands them to GiftCashBindingBase and requests a first bind. Setting cashInfo,
 * through setCashInfo or through setVariable with id 6, raises bit 0x1 in dirtyFlags, while
 * invalidateAll sets the field to 2. executeBindings takes and clears those bits under the object
 * lock, then formats the amount into the transferred-to-PayPal prompt. The email, PayPal and
 * submit views are exposed through the base class but not written here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import games.money.free.scatcher.lucky.star.R;

public class CashOutBinding extends GiftCashBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Gives the three views found by id the slots 2 to 4 of the array that mapBindings fills; slot
     * 0 is the root and slot 1 the prompt text.
     */
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.email_ed, 2);
        viewsWithIds.put(R.id.paypal_account_ed, 3);
        viewsWithIds.put(R.id.cash_submit_btn, 4);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports work even before the
     * constructor's invalidateAll; bit 0x1 means cashInfo changed and bit 0x2 means rebind
     * everything.
     */
    public long dirtyFlags = -1;

    public CashOutBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots: the root, the prompt text and the three views listed in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));

    }

    public CashOutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[3]
        );
        // The bound views lose their layout tags once mapBindings has read them, and invalidateAll
        // at the end schedules the first bind.
        this.cashTransferredText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so the initial -1 or a pending 0x1 collapses to the
            // single full-rebind bit, which executeBindings still treats as dirty.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is handled and any other id returns false; a non-null value of
        // another type throws ClassCastException.
        if (6 == variableId) {
            setCashInfo((com.symero.spi.model.GiftCashInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCashInfo(@androidx.annotation.Nullable com.symero.spi.model.GiftCashInfo CashInfo) {
        this.cashInfo = CashInfo;
        synchronized (this) {
            // Set under the lock because executeBindings reads and clears the flags in one locked
            // step; listeners of property 6 are notified before the rebind is requested.
            dirtyFlags |= 0x1L;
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
        // Copies and zeroes the flags in one locked step, so a setter that runs during this pass
        // marks fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.symero.spi.model.GiftCashInfo cashInfo = this.cashInfo;
        java.lang.String androidDatabindingsStringNumberFormatterInstanceCashInfoAmount = null;
        java.lang.String cashTransferredTextPrompt = null;
        long androidDatabindingsCashInfoAmount = 0;

        // Mask 0x3 covers both the cashInfo bit and the full-rebind bit. A null cashInfo leaves
        // the amount at 0, so the prompt still shows formatCash(0) rather than going blank.
        if ((dirtyFlags & 0x3L) != 0) {


            if (cashInfo != null) {
                // read cashInfo.amount
                androidDatabindingsCashInfoAmount = cashInfo.getAmount();
            }


                // read NumberFormatter.INSTANCE.formatCash(cashInfo.amount)
                androidDatabindingsStringNumberFormatterInstanceCashInfoAmount = app.checkin.NumberFormatter.INSTANCE.formatCash(androidDatabindingsCashInfoAmount);
                // read cashTransferredText.getResources().getString(@string/transferred_to_paypal_prompt, NumberFormatter.INSTANCE.formatCash(cashInfo.amount))
                cashTransferredTextPrompt = cashTransferredText.getResources().getString(R.string.transferred_to_paypal_prompt, androidDatabindingsStringNumberFormatterInstanceCashInfoAmount);
        }
        // Either dirty bit rewrites the text, and only after the prompt has been fully built
        // above.
        if ((dirtyFlags & 0x3L) != 0) {

            this.cashTransferredText.setText(cashTransferredTextPrompt);
        }
    }
}
