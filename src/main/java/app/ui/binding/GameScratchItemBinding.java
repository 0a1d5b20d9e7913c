/*
 * Abstract base for a scratch-card list item binding. It holds the card, image, content layout and
 * nested ScratcheBinding label that a concrete subclass resolves from the layout and passes to the
 * constructor. It declares setItem so the subclass can store an item and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.GameItemScratcheModel;

public abstract class GameScratchItemBinding extends ViewDataBinding {

    /**
     * The subclass's executeBindings reads this item, and the subclass's setItem is the only
     * method shown that writes it.
     */
    @Bindable
    public GameItemScratcheModel mItem;

    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ScratcheBinding labelCard;

    public abstract void setItem(@Nullable GameItemScratcheModel item);

    public GameScratchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView cardView,
                                  AppCompatImageView imageView, LinearLayout contentLayout, ScratcheBinding labelCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.labelCard = labelCard;
    }

}
