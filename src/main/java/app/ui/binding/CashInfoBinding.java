/*
 * Concrete binding that shows a formatted cash amount inside the hint label. setCashInfo and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and
 * clears those bits under the object lock, reads the amount, formats it with NumberFormatter and
 * fills the hint through a string resource. No observable fields are watched, so only setter or
 * invalidate calls cause updates.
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

public class CashInfoBinding extends CashInfoBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the button is found by view id, into slot 2. The root and the hint label take slots 0
     * and 1, as the constructor's casts show.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1: cashInfo changed, 0x2: full rebind
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;
    static {
        sViewsWithIds.put(R.id.got_it_btn, 2);
    }

    public CashInfoBinding(@Nullable DataBindingComponent bindingComponent,  @NonNull View root) {
        this(bindingComponent, root,  mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CashInfoBinding(DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[2]
                , (AppCompatTextView) bindings[1]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);

        // invalidateAll replaces the initial all-bits -1 flags with 0x2, so the first pass builds
        // the hint even if setCashInfo is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 6 is accepted. Any other id returns false so the caller knows nothing
        // was set.
        if (6 == variableId) {
            setCashInfo((GiftCashInfo) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCashInfo(@Nullable GiftCashInfo CashInfo) {
        this.cashInfo = CashInfo;
        synchronized (this) {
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
        // Reading and zeroing the flags in one synchronized block means a setter running mid-bind
        // leaves its bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        long cashInfoLong = 0;
        GiftCashInfo cashInfo = this.cashInfo;
        String hintTextRString = null;

        String cashInfoToString = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null cashInfo leaves the amount at 0, so the hint is still built. For example,
            // setCashInfo(null) formats 0 and passes that text as the string resource's argument.
            if (cashInfo != null) {
                cashInfoLong = cashInfo.getAmount();
            }
            cashInfoToString = NumberFormatter.INSTANCE.formatCash(cashInfoLong);
            hintTextRString = this.hintText.getResources().getString(R.string.cash_disable_hint, cashInfoToString);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, hintTextRString);
        }
    }

}
