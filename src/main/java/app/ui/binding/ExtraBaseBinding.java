/*
 * Abstract binding base for an item layout with an icon, a progress bar and three text views. One
 * bindable ExtraModel feeds these views, and a concrete subclass renders it when setExtraModel is
 * called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.ExtraModel;

public abstract class ExtraBaseBinding extends ViewDataBinding {

    @Bindable
    public ExtraModel extraItem;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;
    @NonNull
    public final AppCompatTextView tertiaryText;


    /**
     * Stores the five views that the subclass casts from its bindings array. The argument order
     * must match those casts, with the card view sitting between the primary and secondary text
     * arguments.
     */
    public ExtraBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView
            , ProgressBar progressBar
            , AppCompatTextView primaryText
            , MaterialCardView cardView
            , AppCompatTextView secondaryText
            , AppCompatTextView tertiaryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public abstract void setExtraModel(@Nullable ExtraModel extraItem);

}
