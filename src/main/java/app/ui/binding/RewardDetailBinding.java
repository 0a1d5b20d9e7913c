/*
 * Binds a RewardDetailModel to two text views: its cost and income integers are turned into
 * decimal strings and written to rewardTitle and rewardValue. setRewardDetail, or setVariable with
 * id 47, raises bit 0x1 in dirtyFlags, and invalidateAll sets the flags to 2. executeBindings
 * takes and clears the bits under the lock before writing both texts.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RewardDetailBinding extends RewardDetailBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * No views are found by id; the three slots are the root and the two texts.
     */
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 0x1 is a new model and 0x2 a full rebind; -1 keeps a bind pending until the first pass.
     */
    public long dirtyFlags = -1;

    public RewardDetailBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));

    }

    public RewardDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 1 are handed to the base in that order; slot 0 is the root ConstraintLayout
        // kept in this class.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rewardTitle.setTag(null);
        this.rewardValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so the pass rebinds everything regardless of earlier
            // bits.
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
        // Only id 47 is accepted and any other id returns false; a value of another type throws
        // ClassCastException.
        if (47 == variableId) {
            setRewardDetail((com.symero.spi.model.RewardDetailModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRewardDetail(@androidx.annotation.Nullable com.symero.spi.model.RewardDetailModel RewardDetail) {
        this.rewardDetail = RewardDetail;
        // Locked to pair with the read-and-clear in executeBindings.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset happen under one lock so no concurrent bit is dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.symero.spi.model.RewardDetailModel rewardDetail = this.rewardDetail;
        int androidDatabindingsCostIntRewardDetail = 0;
        java.lang.String rewardDetailGetIncome = null;
        java.lang.String rewardDetailGetCost = null;
        int androidDatabindingsIncomeIntRewardDetail = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null model leaves both ints at 0, so both views show "0" instead of being cleared.
            if (rewardDetail != null) {
                // read RewardDetail.cost
                androidDatabindingsCostIntRewardDetail = rewardDetail.getCost();
                // read RewardDetail.income
                androidDatabindingsIncomeIntRewardDetail = rewardDetail.getIncome();
            }


            // read (RewardDetail.cost)
            rewardDetailGetCost = java.lang.String.valueOf(androidDatabindingsCostIntRewardDetail);
            // read (RewardDetail.income)
            rewardDetailGetIncome = java.lang.String.valueOf(androidDatabindingsIncomeIntRewardDetail);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Cost goes to rewardTitle and income to rewardValue, and both are rewritten whenever
            // either dirty bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardTitle, rewardDetailGetCost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardValue, rewardDetailGetIncome);
        }
    }
}
