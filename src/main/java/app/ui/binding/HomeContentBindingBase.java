/*
 * Abstract base for a binding whose layout holds seven included DayRewardBindingBase bindings, a
 * title text and an icon image. It also declares two bindable values, a list of CheckInItemModel
 * and an enabled flag. A concrete subclass finds the views, hands them to this constructor and
 * implements setItems and setEnabled. Only the views kept as fields here can be reached from code
 * through this type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeContentBindingBase extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final app.ui.binding.DayRewardBindingBase itemOne;
    @NonNull
    public final app.ui.binding.DayRewardBindingBase itemTwo;
    @NonNull
    public final app.ui.binding.DayRewardBindingBase itemThree;
    @NonNull
    public final app.ui.binding.DayRewardBindingBase itemFour;
    @NonNull
    public final app.ui.binding.DayRewardBindingBase itemFive;
    @NonNull
    public final app.ui.binding.DayRewardBindingBase itemSix;
    @NonNull
    public final app.ui.binding.DayRewardBindingBase itemSeven;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @Bindable
    public java.util.List<app.dialog.CheckInItemModel> items;
    @Bindable
    public java.lang.Boolean enabled;

    public HomeContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatImageView bgImage
        , app.ui.binding.DayRewardBindingBase itemOne
        , app.ui.binding.DayRewardBindingBase itemTwo
        , app.ui.binding.DayRewardBindingBase itemThree
        , app.ui.binding.DayRewardBindingBase itemFour
        , app.ui.binding.DayRewardBindingBase itemFive
        , app.ui.binding.DayRewardBindingBase itemSix
        , app.ui.binding.DayRewardBindingBase itemSeven
        , androidx.constraintlayout.widget.ConstraintLayout layoutToolbar
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatImageView iconImage
        , androidx.constraintlayout.widget.ConstraintLayout getGiftContainer
        , androidx.appcompat.widget.AppCompatImageView backGift
        , androidx.appcompat.widget.AppCompatImageView frontGift
        , androidx.appcompat.widget.AppCompatImageView sparkles
        ) {
        // The local-field count tells ViewDataBinding how many observable fields the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }
    /**
     * Both setters accept null; each concrete binding defines what a change marks dirty.
     */
    public abstract void setItems(@Nullable java.util.List<app.dialog.CheckInItemModel> items);

    public abstract void setEnabled(@Nullable java.lang.Boolean enabled);
}
