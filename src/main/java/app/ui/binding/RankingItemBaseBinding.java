/*
 * Abstract base for a ranking row binding. It keeps the row's background and flag images and its
 * index, token and name texts. It also declares a bindable UserRank that a concrete subclass
 * updates through setUserRank.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RankingItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backgroundImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView flagImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView indexText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tokenText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @Bindable
    public com.symero.spi.model.UserRank userRank;

    public RankingItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView card
        , androidx.appcompat.widget.AppCompatImageView backgroundImage
        , androidx.appcompat.widget.AppCompatImageView flagImage
        , androidx.appcompat.widget.AppCompatTextView indexText
        , androidx.appcompat.widget.AppCompatTextView tokenText
        , androidx.appcompat.widget.AppCompatTextView nameText
        ) {
        // localFieldCount goes unchanged to ViewDataBinding, which uses it to size its table of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.flagImage = flagImage;
        this.indexText = indexText;
        this.tokenText = tokenText;
        this.nameText = nameText;
    }
    public abstract void setUserRank(@Nullable com.symero.spi.model.UserRank userRank);
}
