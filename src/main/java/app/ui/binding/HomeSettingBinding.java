/*
 * Holds the Me tab's views that callers use and declares the bindable loginInfo, leaving its
 * setter to the subclass. The constructor receives every view of the layout and keeps 14 of them
 * as public final fields. The rest, including the settings row, the three line views and several
 * label texts, are received but not stored. Because loginInfo's setter is abstract, what a change
 * in loginInfo updates on screen is defined only by the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.LoginInfo;

/**
 * Base of MeFragmentBinding (fragment_home_setting): the Me tab's balances, its rows and the
 * profile header. Parameters follow the order MeFragmentBinding passes them.
 */
public abstract class HomeSettingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView cashText;
    @NonNull
    public final FrameLayout cashPanel;
    @NonNull
    public final ConstraintLayout redeemCashButton;
    @NonNull
    public final ConstraintLayout redeemTokenButton;
    @NonNull
    public final FrameLayout tokenPanel;
    @NonNull
    public final ConstraintLayout containerCash;
    @NonNull
    public final AppCompatTextView tokenText;
    @NonNull
    public final AppCompatTextView logOutButton;
    @NonNull
    public final AppCompatTextView privacyPolicyButton;
    @NonNull
    public final AppCompatTextView feedbackButton;
    @NonNull
    public final AppCompatTextView termsOfServiceButton;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final ConstraintLayout viewProfileButton;
    @NonNull
    public final AppCompatTextView nameText;
    @Bindable
    public LoginInfo loginInfo;

    protected HomeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView cashText, FrameLayout cashPanel, ConstraintLayout redeemCashButton,
        ConstraintLayout redeemTokenButton, ConstraintLayout settingsRow, FrameLayout tokenPanel,
        ConstraintLayout containerCash, AppCompatImageView jt, View line1, View line2, View line3,
        AppCompatTextView tokenText, ConstraintLayout ttt, AppCompatTextView cashOutText,
        AppCompatTextView exchangeText, AppCompatTextView logOutButton,
        AppCompatTextView privacyPolicyButton, AppCompatTextView feedbackButton,
        AppCompatTextView termsOfServiceButton, AppCompatTextView settingsText,
        AppCompatTextView titleText, AppCompatImageView avatarImage, MaterialCardView avatarCard,
        ConstraintLayout viewProfileButton, AppCompatTextView nameText) {
        // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable local
        // fields by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.cashText = cashText;
        this.cashPanel = cashPanel;
        this.redeemCashButton = redeemCashButton;
        this.redeemTokenButton = redeemTokenButton;
        this.tokenPanel = tokenPanel;
        this.containerCash = containerCash;
        this.tokenText = tokenText;
        this.logOutButton = logOutButton;
        this.privacyPolicyButton = privacyPolicyButton;
        this.feedbackButton = feedbackButton;
        this.termsOfServiceButton = termsOfServiceButton;
        this.avatarImage = avatarImage;
        this.viewProfileButton = viewProfileButton;
        this.nameText = nameText;
    }

    /**
     * Abstract, so storing the value and scheduling a rebind are left to the subclass.
     */
    public abstract void setLoginInfo(@Nullable LoginInfo loginInfo);
}
