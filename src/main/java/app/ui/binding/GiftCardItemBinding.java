/*
 * Concrete binding for a gift card tile that shows its image, remaining count, worth and price
 * token text. setGiftCard and invalidateAll set dirty bits and request a rebind. executeBindings
 * snapshots and clears the bits under the lock, reads the card and writes all four views in one
 * pass. The image view and subtitle text live in GiftCardBindingBase, while the card, left-count
 * and worth views are fields here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.GiftCard;

import app.image.ImageLoader;
import games.money.free.scatcher.lucky.star.R;

public class GiftCardItemBinding extends GiftCardBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null id map means every view is reached through its binding tag, five slots in all.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // 0x1: giftCard changed, 0x2: full rebind
    public long mDirtyFlags = -1L;

    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView worthText;

    public GiftCardItemBinding(@Nullable DataBindingComponent bindingComponent,  @NonNull View root) {
        this(bindingComponent, root,  mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public GiftCardItemBinding(DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
        // Indices 1 and 4 go to the base class as iconImage and cardSubTitle, and 0, 2 and 3 are kept
        // here. A local field count of 0 means no observable fields are watched, so onFieldChange
        // can always return false.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[4]
        );

        this.iconImage.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.leftText = (TextView) bindings[2];
        this.leftText.setTag(null);
        this.worthText = (TextView) bindings[3];
        this.worthText.setTag(null);
        this.cardSubTitle.setTag(null);
        // Each resolved view drops its binding tag, and the root is tagged with this binding.
        // After that, invalidateAll replaces the initial -1 flags with 0x2 and requests the first
        // full bind.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Variable id 25 maps to the gift card; any other id returns false.
        if (25 == variableId) {
            setGiftCard((GiftCard) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGiftCard(@Nullable GiftCard GiftCard) {
        this.giftCard = GiftCard;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together lets a setter that runs mid-bind queue another
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int leftCount = 0;

        String iconName = null;
        String priceTokenWorth = null;
        String priceTokenStr = null;
        GiftCard mGiftCard = this.giftCard;
        String giftCardLeftTextRString = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null card leaves leftCount at 0 and every string null. The image load then gets a
            // null id, and the worth and subtitle texts are set to null.
            if (mGiftCard != null) {
                iconName = mGiftCard.getImageId();
                priceTokenWorth = mGiftCard.getWorthStr();
                priceTokenStr = mGiftCard.getPriceTokenStr();
                leftCount = mGiftCard.getLeftCount();
            }
            // The count always goes through the xd_left format string, even for a null card. For
            // example, leftCount 3 calls getString(R.string.xd_left, 3).
            giftCardLeftTextRString = this.leftText.getResources().getString(R.string.xd_left, leftCount);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The value from getImageId is handed to ImageLoader.load as the image source, with
            // null for the other two arguments.
            ImageLoader.load(this.iconImage, iconName,  null,  null);
            TextViewBindingAdapter.setText(this.leftText, giftCardLeftTextRString);
            TextViewBindingAdapter.setText(this.worthText, priceTokenWorth);
            TextViewBindingAdapter.setText(this.cardSubTitle, priceTokenStr);
        }
    }

}
