/*
 * Binds a gift card detail screen to four values: two strings, a GiftCard and an editable flag.
 * Each setter stores its argument in an inherited field, ORs one dirty bit (1, 2, 4 or 8) into
 * dirtyFlags, notifies its property id and requests a rebind. executeBindings then reads and
 * clears the bits and updates only the views whose source bit, or the full-refresh bit 16 from
 * invalidateAll, is set. The card's description, price, name and image id drive four views, the
 * editable flag shows or hides a group, and the two strings become plain texts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.GiftCard;

import app.checkin.NumberFormatter;
import app.image.ImageLoader;
import games.money.free.scatcher.lucky.star.R;

public class GiftCardDetailBinding extends GiftCardBinding {

    /**
     * No layouts are included here, so mapBindings receives null for them.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    // Bit set of bound values that changed since the last rebind.
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views with ids but no binding expressions take slots 8 to 14 of the 15-slot array from
        // mapBindings, after the bound views at 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sc, 8);
        sViewsWithIds.put(R.id.img_plll, 9);
        sViewsWithIds.put(R.id.price_tv, 10);
        sViewsWithIds.put(R.id.ettv, 11);
        sViewsWithIds.put(R.id.your_email_ed, 12);
        sViewsWithIds.put(R.id.email_ed, 13);
        sViewsWithIds.put(R.id.reward_detail_close_btn, 14);
    }

    public GiftCardDetailBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 15, sIncludes, sViewsWithIds));
    }

    public GiftCardDetailBinding(DataBindingComponent component, View view, Object[] views) {

        // Each cast must match the view at that slot; a layout whose views differ fails here with
        // ClassCastException.
        super(component, view, 0, (EditText) views[13], (Group) views[5], (AppCompatTextView) views[11], (AppCompatTextView) views[4], (AppCompatButton) views[7], (AppCompatTextView) views[2], (AppCompatImageView) views[1],
                (CardView) views[9], (AppCompatTextView) views[6], (AppCompatTextView) views[10], (AppCompatTextView) views[3], (AppCompatImageView) views[14], (NestedScrollView) views[8], (MaterialCardView) views[12]);
        this.detailsGroup.setTag(null);
        this.titleView.setTag(null);
        this.redeemButton.setTag(null);
        this.amountView.setTag(null);
        this.iconView.setTag(null);
        this.expiryView.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.hintView.setTag(null);
        // invalidateAll at the end marks a full refresh, so the first pass writes every view.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setCardNumber(@Nullable String cardPin) {
        this.cardPin = cardPin;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setGiftCard(@Nullable GiftCard giftCard) {
        this.giftCard = giftCard;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setCardPin(@Nullable String cardNumber) {
        this.cardNumber = cardNumber;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String cardPin = this.cardPin;
        GiftCard giftCard = this.giftCard;
        String cardNumber = this.cardNumber;
        boolean editable = this.editable;
        String name;
        String imageId;
        String featureText;
        String priceText;
        // Mask 18 is bit 2 or the refresh bit 16; otherwise the derived texts stay null and are
        // not applied.
        if ((dirtyFlags & 18L) != 0L) {
            String description;
            long priceToken;
            if (giftCard != null) {
                name = giftCard.getName();
                imageId = giftCard.getImageId();
                description = giftCard.getDescription();
                priceToken = giftCard.getPriceToken();
            } else {
                priceToken = 0L;
                name = null;
                imageId = null;
                description = null;
            }

            // Example: description "X" and priceToken 1500 give feature_xs formatted with "X", and
            // xs_tokens formatted with NumberFormatter's text for 1500.
            featureText = this.titleView.getResources().getString(R.string.feature_xs, description);
            String formattedPrice = NumberFormatter.INSTANCE.formatToken(priceToken);
            priceText = this.hintView.getResources().getString(R.string.xs_tokens, formattedPrice);
        } else {
            priceText = null;
            featureText = null;
            name = null;
            imageId = null;
        }

        int visibility = 0;
        // Mask 24 is editable (8) or refresh (16); editable true gives View.VISIBLE (0) and false
        // gives View.GONE (8).
        if ((dirtyFlags & 24L) != 0L) {
            if ((dirtyFlags & 24L) != 0L) {
                if (editable) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            if (editable) {
                visibility = 0;
            } else {
                visibility = 8;
            }
        }

        if ((dirtyFlags & 24L) != 0L) {
            this.detailsGroup.setVisibility(visibility);
        }

        if ((dirtyFlags & 18L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, featureText);
            TextViewBindingAdapter.setText(this.amountView, name);
            ImageLoader.loadImage(this.iconView, imageId, null, null);
            TextViewBindingAdapter.setText(this.hintView, priceText);
        }

        if ((dirtyFlags & 17L) != 0L) {
            TextViewBindingAdapter.setText(this.redeemButton, cardPin);
        }

        if ((dirtyFlags & 20L) != 0L) {
            TextViewBindingAdapter.setText(this.expiryView, cardNumber);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (1 == variableId) {
            this.setCardNumber((String) value);
        } else if (21 == variableId) {
            this.setGiftCard((GiftCard) value);
        } else if (23 == variableId) {
            this.setCardPin((String) value);
        } else if (50 == variableId) {
            this.setEditable((Boolean) value);
        } else {
            handled = false;
        }

        return handled;
    }
}
