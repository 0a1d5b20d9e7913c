/*
 * Abstract binding base for a list item with an icon, a title, a description and a button label.
 * All four are filled from one bindable DiversionItemModel by the concrete subclass when
 * setDiversionItem triggers a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.DiversionItemModel;

public abstract class DiversionItemBaseBinding extends ViewDataBinding {

    @Bindable
    public DiversionItemModel diversionItem;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView descText;
    @NonNull
    public final AppCompatTextView buttonText;
    @NonNull
    public final AppCompatTextView titleText;


    /**
     * Keeps the four child views passed in by the subclass. The argument order (icon, description,
     * button text, title) must match how the subclass casts its bindings array, or views land in
     * the wrong fields.
     */
    public DiversionItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView
            , AppCompatTextView descText
            , AppCompatTextView buttonText
            , AppCompatTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.descText = descText;
        this.buttonText = buttonText;
        this.titleText = titleText;
    }

    public abstract void setDiversionItem(@Nullable DiversionItemModel diversionItem);

}
