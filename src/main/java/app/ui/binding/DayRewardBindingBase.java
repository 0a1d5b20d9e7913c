/*
 * Declares the three views of a day-reward cell and the bindable CheckInItemModel rendered into
 * them. setDayReward is left abstract; DayRewardBinding implements it by storing the model and
 * marking itself dirty.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dialog.CheckInItemModel;

public abstract class DayRewardBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView dayText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView amountText;

    @Bindable
    public CheckInItemModel dayReward;

    /**
     * Callers must pass dayText, amountText, iconImage in this order to match the mapped slots;
     * the order of the assignments inside does not matter.
     */
    public DayRewardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView dayText
        , AppCompatTextView amountText
        , AppCompatImageView iconImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayText = dayText;
        this.iconImage = iconImage;
        this.amountText = amountText;
    }
    public abstract void setDayReward(@Nullable CheckInItemModel DayReward);

}
