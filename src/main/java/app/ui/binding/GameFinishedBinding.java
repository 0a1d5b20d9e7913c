/*
 * Data binding for the game-finished dialog. A static table maps 8 view ids to slots, and the
 * constructor casts them into fields. setUserInfo and setIncome store their value, set dirty bit
 * 0x1 or 0x2 and request a rebind; invalidateAll sets 0x4. executeBindings clears the flags under
 * the lock, then writes the cash and token balances through NumberFormatter when userInfo's bit or
 * 0x4 is set. It writes the formatted income into the congratulations text when income's bit or
 * 0x4 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.checkin.NumberFormatter;
import com.symero.spi.model.LoginInfo;
import com.symero.spi.model.NodelInfo;
import games.money.free.scatcher.lucky.star.R;

/**
 * Binding of the game-finished dialog (dialog_game_finished): the balances before the update
 * (userInfo, BR 58) and the income the game brought (income, BR 24).
 */
public class GameFinishedBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_firework, 1);
        sViewsWithIds.put(R.id.tv_congratulations_value, 2);
        sViewsWithIds.put(R.id.group_cash, 3);
        sViewsWithIds.put(R.id.tv_cash_label, 4);
        sViewsWithIds.put(R.id.tv_cash_value, 5);
        sViewsWithIds.put(R.id.group_token, 6);
        sViewsWithIds.put(R.id.tv_token_label, 7);
        sViewsWithIds.put(R.id.tv_token_value, 8);
    }

    @NonNull
    public final ImageView frameImage;
    @NonNull
    public final TextView congratulationsValueTv;
    @NonNull
    public final View cashGroup;
    @NonNull
    public final View cashLabelTv;
    @NonNull
    public final TextView cashValueTv;
    @NonNull
    public final View tokenGroup;
    @NonNull
    public final View tokenLabelTv;
    @NonNull
    public final TextView tokenValueTv;

    @Nullable
    private LoginInfo mUserInfo;
    @Nullable
    private NodelInfo mIncome;
    /**
     * Every bit set until the constructor's invalidateAll narrows it to 0x4, which lets the first
     * pass write both the balances and the income.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GameFinishedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the tagged view in slot 0 plus the 8 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private GameFinishedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameImage = (ImageView) bindings[1];
        this.congratulationsValueTv = (TextView) bindings[2];
        this.cashGroup = (View) bindings[3];
        this.cashLabelTv = (View) bindings[4];
        this.cashValueTv = (TextView) bindings[5];
        this.tokenGroup = (View) bindings[6];
        this.tokenLabelTv = (View) bindings[7];
        this.tokenValueTv = (TextView) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setUserInfo(@Nullable LoginInfo userInfo) {
        this.mUserInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 58 and 24 are the BR ids that setVariable routes to setUserInfo and setIncome.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public void setIncome(@Nullable NodelInfo income) {
        this.mIncome = income;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals taken once, so each null check and the writes that follow see the same object.
        LoginInfo userInfo = mUserInfo;
        NodelInfo income = mIncome;
        // 0x5 is 0x1 or 0x4. A null userInfo skips the write, so the cash and token texts keep
        // whatever they showed before, even when userInfo was just set to null.
        if ((dirtyFlags & 0x5L) != 0 && userInfo != null) {
            this.cashValueTv.setText(NumberFormatter.INSTANCE.formatCashNoUnit(userInfo.getCash()));
            this.tokenValueTv.setText(NumberFormatter.INSTANCE.formatToken(userInfo.getToken()));
        }
        // 0x6 is 0x2 or 0x4; a null income likewise leaves the congratulations text unchanged.
        if ((dirtyFlags & 0x6L) != 0 && income != null) {
            this.congratulationsValueTv.setText(NumberFormatter.INSTANCE.formatNodelInfo(income));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds to the flags; 0x4 is the bit that both checks in
            // executeBindings include.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (58 == variableId) {
            setUserInfo((LoginInfo) variable);
        } else if (24 == variableId) {
            setIncome((NodelInfo) variable);
        } else {
            return false;
        }
        // Reached only for ids 58 and 24; any other id returns false above.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares no local observable fields, so there is nothing to react to.
        return false;
    }
}
