/*
 * Declares the icon and subtitle views of a gift-card layout and a bindable GiftCard, leaving
 * setGiftCard to a concrete binding that renders the card into those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.GiftCard;

public abstract class GiftCardBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView cardSubTitle;
    @NonNull
    public final AppCompatImageView iconImage;

    @Bindable
    public GiftCard giftCard;

    /**
     * Callers pass the icon before the subtitle, the reverse of the order in which the fields are
     * declared.
     */
    public GiftCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView iconImage
        , TextView cardSubTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardSubTitle = cardSubTitle;
        this.iconImage = iconImage;
    }
    public abstract void setGiftCard(@Nullable GiftCard GiftCard);

}
