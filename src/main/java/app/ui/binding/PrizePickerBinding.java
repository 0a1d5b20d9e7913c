/*
 * Declares the views and four bindable values of a prize-picker layout: a label, a checked flag, a
 * NodelInfo prize and a selected index. Each value has an abstract setter for a concrete binding
 * to implement. The constructor receives fourteen views in the layout's order and exposes eight of
 * them as public fields, including the BlendScrollPicker and the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.ui.widget.BlendScrollPicker;

public abstract class PrizePickerBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final BlendScrollPicker picker;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * checked and selectedIndex are primitives, so they read false and 0 until a setter assigns
     * them; label and prize start null.
     */
    @Bindable
    public String label;
    @Bindable
    public boolean checked;
    @Bindable
    public com.symero.spi.model.NodelInfo prize;
    @Bindable
    public int selectedIndex;

    /**
     * Arguments follow the layout's view order, not the field order; swapping two views of the
     * same type would still compile but put them in the wrong fields.
     */
    public PrizePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView boxIcon
        , AppCompatImageView leftIcon
        , View divider
        , AppCompatImageView rightIcon
        , AppCompatImageView hitIcon
        , AppCompatImageView icon
        , AppCompatImageView iconHit
        , BlendScrollPicker picker
        , AppCompatTextView titleText
        , AppCompatTextView txtHit
        , AppCompatTextView subtitleText
        , ConstraintLayout rootLayout
        , AppCompatTextView actionText
        , MaterialCardView layBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.picker = picker;
        this.divider = divider;
        this.actionText = actionText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
    }
    public abstract void setLabel(@Nullable String Label);
    public abstract void setChecked(boolean Checked);
    public abstract void setPrize(@Nullable com.symero.spi.model.NodelInfo Prize);
    public abstract void setSelectedIndex(int SelectedIndex);

}
