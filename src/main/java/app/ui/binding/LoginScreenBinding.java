/*
 * Looks up the login screen's views under a root layout and keeps the root plus the Facebook and
 * guest login buttons for callers. bind checks eight required child ids in a fixed order. The
 * first one missing leaves the labelled block, and its resource name goes into a
 * NullPointerException, so a layout lacking any of them fails at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import games.money.free.scatcher.lucky.star.R;

public final class LoginScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout loginFacebookButton;

    @NonNull
    public final TextView loginGuestButton;

    public LoginScreenBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatTextView desText, @NonNull ImageView logoFacebook,
                              @NonNull ImageView logoLogin, @NonNull ConstraintLayout loginFacebookButton,
                              @NonNull TextView loginGuestButton, @NonNull TextView titleFacebook,
                              @NonNull TextView titleLogin, @NonNull TextView welcome) {
        this.rootView = rootView;
        this.loginFacebookButton = loginFacebookButton;
        this.loginGuestButton = loginGuestButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup writes its id into id before searching, so after a break id still names the view
     * that was not found. For example, if tv_title_login is absent, the message names it and
     * tv_welcome is never searched.
     */
    @NonNull
    public static LoginScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.des_tv;
            AppCompatTextView desText = ViewBindings.findChildViewById(rootView, id);
            if (desText == null) {
                break missingId;
            }

            id = R.id.iv_logo_facebook;
            ImageView logoFacebook = ViewBindings.findChildViewById(rootView, id);
            if (logoFacebook == null) {
                break missingId;
            }

            id = R.id.iv_logo_login;
            ImageView logoLogin = ViewBindings.findChildViewById(rootView, id);
            if (logoLogin == null) {
                break missingId;
            }

            id = R.id.login_facebook_btn;
            ConstraintLayout loginFacebookButton = ViewBindings.findChildViewById(rootView, id);
            if (loginFacebookButton == null) {
                break missingId;
            }

            id = R.id.login_guest_btn;
            TextView loginGuestButton = ViewBindings.findChildViewById(rootView, id);
            if (loginGuestButton == null) {
                break missingId;
            }

            id = R.id.tv_title_facebook;
            TextView titleFacebook = ViewBindings.findChildViewById(rootView, id);
            if (titleFacebook == null) {
                break missingId;
            }

            id = R.id.tv_title_login;
            TextView titleLogin = ViewBindings.findChildViewById(rootView, id);
            if (titleLogin == null) {
                break missingId;
            }

            id = R.id.tv_welcome;
            TextView welcome = ViewBindings.findChildViewById(rootView, id);
            if (welcome == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; any other root type makes the cast throw
            // ClassCastException.
            return new LoginScreenBinding((ConstraintLayout) rootView, desText, logoFacebook,
                    logoLogin, loginFacebookButton, loginGuestButton, titleFacebook, titleLogin,
                    welcome);
        }
        // getResourceName gives the id in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
