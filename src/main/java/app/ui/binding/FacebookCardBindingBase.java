/*
 * Abstract binding base for a card layout holding a MaterialCardView, an icon and a hint text,
 * with one bindable facebookCard value whose abstract setter a subclass implements to update those
 * views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FacebookCardBindingBase extends ViewDataBinding  {

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final android.widget.TextView hintText;
    @Bindable
    public com.symero.spi.model.BindFacebookCard facebookCard;

    /**
     * Forwards component, root and local field count to ViewDataBinding and keeps the three views
     * as passed.
     */
    public FacebookCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView cardView
        , androidx.appcompat.widget.AppCompatImageView iconView
        , android.widget.TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconView = iconView;
        this.hintText = hintText;
    }

    public abstract void setFacebookCard(@Nullable com.symero.spi.model.BindFacebookCard FacebookCard);
}
