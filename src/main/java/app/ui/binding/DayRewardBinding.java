/*
 * Binds a CheckInItemModel to one day cell. The day label comes from the day_xd string filled with
 * the day number, and the amount text comes from NumberFormatter.formatToken of info.number. The
 * icon shows only when the day is checked. Setting the model through setDayReward, or through
 * setVariable with id 35, raises bit 0x1, and invalidateAll sets the flags to 2. executeBindings
 * consumes both under the object lock and then writes all three views together.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import games.money.free.scatcher.lucky.star.R;

public class DayRewardBinding extends DayRewardBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * No views are looked up by id, so mapBindings fills the four slots from the layout alone.
     */
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout rootLayout;

    /**
     * Bit 0x1 marks a new dayReward and 0x2 a full rebind; the initial -1 keeps hasPendingBindings
     * true until the first executeBindings.
     */
    public long dirtyFlags = -1;

    public DayRewardBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));

    }

    public DayRewardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes dayText, amountText, iconImage in that order, so slots 2, 3 and 1 land in
        // those fields; slot 0 is the root FrameLayout kept here.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
        this.amountText.setTag(null);
        this.iconImage.setTag(null);
        this.dayText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, so any earlier bits give way to the single full-rebind bit.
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
        // Only id 35 is accepted and any other id returns false; a non-null value of another type
        // throws ClassCastException.
        if (35 == variableId) {
            setDayReward((app.dialog.CheckInItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDayReward(@androidx.annotation.Nullable app.dialog.CheckInItemModel DayReward) {
        this.dayReward = DayReward;
        // Locked to pair with the read-and-clear in executeBindings, so this bit cannot be wiped
        // by a pass that is already running.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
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
            // Snapshot and reset happen together; changes made after this point are picked up by
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.dialog.CheckInItemModel dayReward = this.dayReward;
        int dayRewardDayNumber = 0;
        java.lang.String dayRewardInfoNumber = null;
        java.lang.String dayTextAndroidResourcesGetStringR_string_day_xd = null;
        boolean dayRewardIsChecked = false;
        int dayRewardIsCheckedVISIBLEINVISIBLE = 0;
        long dayRewardInfoNumber1 = 0;
        com.symero.spi.model.NodelInfo dayRewardInfo = null;

        // With a null dayReward every value keeps its default: day number 0, token 0 and checked
        // false. The icon is then INVISIBLE rather than GONE, so it keeps its space in the layout.
        if ((dirtyFlags & 0x3L) != 0) {


            if (dayReward != null) {
                // read dayReward.dayNumber
                dayRewardDayNumber = dayReward.getDayNumber();
                // read dayReward.info
                dayRewardInfo = dayReward.getInfo();
                // read dayReward.isChecked
                dayRewardIsChecked = dayReward.getChecked();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dayRewardIsChecked) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // info can be null even when dayReward is not; the number then stays 0, and
            // formatToken(0) is still shown.
            if (dayRewardInfo != null) {
                // read dayReward.info.number
                dayRewardInfoNumber1 = dayRewardInfo.getNumber();
            }


            // read NumberFormatter.INSTANCE.formatToken(dayReward.info.number)
            dayRewardInfoNumber = app.checkin.NumberFormatter.INSTANCE.formatToken(dayRewardInfoNumber1);
            // read dayReward.isChecked ? View.VISIBLE : View.INVISIBLE
            dayRewardIsCheckedVISIBLEINVISIBLE = ((dayRewardIsChecked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read dayText.getResources().getString(@string/day_xd, dayReward.dayNumber)
                dayTextAndroidResourcesGetStringR_string_day_xd = dayText.getResources().getString(R.string.day_xd, dayRewardDayNumber);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are written together whenever either dirty bit is set, so the label,
            // amount and icon always reflect the same model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, dayRewardInfoNumber);
            this.iconImage.setVisibility(dayRewardIsCheckedVISIBLEINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayText, dayTextAndroidResourcesGetStringR_string_day_xd);
        }
    }
}
