/*
 * Binds a BindFacebookCard to a card whose root is the MaterialCardView itself. The image URL is
 * passed to ImageLoader for the icon. The prize's valueString goes into the hint text, with a
 * dollar or gold icon at its start depending on prize.isCahsh. setFacebookCard, or setVariable
 * with id 4, raises bit 0x1, and invalidateAll sets the flags to 2. executeBindings consumes both
 * under the lock before writing the three outputs together.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import app.image.ImageLoader;
import games.money.free.scatcher.lucky.star.R;

public class FacebookCardBinding extends FacebookCardBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * No views are found by id; mapBindings fills the three slots from the layout.
     */
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = null;

    /**
     * Bit 0x1 is a new card and 0x2 a full rebind; -1 leaves everything pending until the first
     * bind.
     */
    public long dirtyFlags = -1;

    public FacebookCardBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));

    }

    public FacebookCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and is cast straight to cardView, so this class keeps no separate
        // root field; slots 1 and 2 are the icon and the hint text.
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so only the full-rebind bit remains.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is handled and any other id returns false; a value of another type throws
        // ClassCastException.
        if (4 == variableId) {
            setFacebookCard((com.symero.spi.model.BindFacebookCard) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFacebookCard(@androidx.annotation.Nullable com.symero.spi.model.BindFacebookCard FacebookCard) {
        this.facebookCard = FacebookCard;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so later setter bits survive for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.symero.spi.model.BindFacebookCard facebookCard = this.facebookCard;
        java.lang.String androidDatabindingsImageurlFacebookCard = null;
        java.lang.String androidDatabindingsPrizeValueString = null;
        com.symero.spi.model.NodelInfo androidDatabindingsPrize = null;
        boolean androidDatabindingsPrizeIsCahsh = false;
        android.graphics.drawable.Drawable prizeDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null card leaves the URL, prize and text all null; a card with a null prize still
            // passes its URL on.
            if (facebookCard != null) {
                // read FacebookCard.imageUrl
                androidDatabindingsImageurlFacebookCard = facebookCard.getImageUrl();
                // read FacebookCard.prize
                androidDatabindingsPrize = facebookCard.getPrize();
            }


            if (androidDatabindingsPrize != null) {
                // read FacebookCard.prize.valueString
                androidDatabindingsPrizeValueString = androidDatabindingsPrize.getValueString();
                // read FacebookCard.prize.isCahsh
                androidDatabindingsPrizeIsCahsh = androidDatabindingsPrize.isCahsh();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (androidDatabindingsPrizeIsCahsh) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Example: a prize whose isCahsh is true puts icon_dollar before the value text, while
            // false, or no prize at all, puts icon_gold there.
            prizeDrawable = androidDatabindingsPrizeIsCahsh ? AppCompatResources.getDrawable(this.hintText.getContext(), R.drawable.icon_dollar) : AppCompatResources.getDrawable(this.hintText.getContext(), R.drawable.icon_gold);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on every pass where either bit is set, including with a null URL when there is
            // no card.
            ImageLoader.loadImage(this.iconView, androidDatabindingsImageurlFacebookCard, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.hintText, prizeDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, androidDatabindingsPrizeValueString);
        }
    }
}
