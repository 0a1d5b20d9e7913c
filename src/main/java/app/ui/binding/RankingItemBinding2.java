/*
 * Binds one ranking row from a UserRank: setUserRank stores the model, sets bit 0x1 and requests a
 * rebind, and executeBindings reads the name, index text, avatar URL, token, flag drawable and
 * three boolean states from it and writes them into the row's views. The row observes no fields
 * (local field count 0), so changes inside a UserRank that is already set appear only after
 * setUserRank or invalidateAll runs again. Bit 0x2 marks a full invalidation, and the shared mask
 * 0x3 makes either bit recompute every view together.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import app.checkin.NumberFormatter;
import app.image.ImageLoader;

import games.money.free.scatcher.lucky.star.R;

public class RankingItemBinding2 extends RankingItemBaseBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(games.money.free.scatcher.lucky.star.R.id.card_portrait, 7);
    }
    /**
     * Pending-change bits, accessed under synchronized(this); the constructor's invalidateAll
     * replaces the initial all-ones value with 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatar;

    public RankingItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public RankingItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, which is why onFieldChange has nothing to handle; the
        // casts are positional and must follow the base constructor's parameter order, while slots
        // 0 and 4 are kept here as rootLayout and avatar.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags mapBindings used to find each bound view.
        this.backgroundImage.setTag(null);
        this.flagImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.avatar.setTag(null);
        this.indexText.setTag(null);
        this.tokenText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone triggers a full pass because executeBindings tests mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 25 is the id setUserRank reports to notifyPropertyChanged; any other id returns false
        // and changes nothing.
        boolean variableSet = true;
        if (25 == variableId) {
            setUserRank((com.symero.spi.model.UserRank) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserRank(@Nullable com.symero.spi.model.UserRank UserRank) {
        this.userRank = UserRank;
        synchronized(this) {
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
        // Copy-and-clear under the lock, so a setUserRank arriving mid-pass sets a new bit and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean userRankCanShowFlag = false;
        java.lang.String userRankIndexStr = null;
        android.graphics.drawable.Drawable userRankFlagDrawable = null;
        java.lang.String userRankAvatar = null;
        long userRankToken = 0L;
        com.symero.spi.model.UserRank userRank = this.userRank;
        java.lang.String userRankName = null;
        boolean userRankIsFooter = false;
        boolean userRankIsItem = false;
        int userRankIsFooterViewINVISIBLEViewVISIBLE = 0;
        int userRankCanShowFlagViewVISIBLEViewINVISIBLE = 0;
        java.lang.String userRankTokenFormatted = null;
        int userRankCanShowFlagViewINVISIBLEViewVISIBLE = 0;
        android.graphics.drawable.Drawable userRankIsItemDrawableRankingItemBgDrawableRankingItemMeBg = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null userRank every value keeps its default: no flag, not footer, not
                // item, token 0 and null texts. That makes the flag INVISIBLE, the index text
                // VISIBLE and the row VISIBLE, picks the ranking_item_me_bg background, and passes
                // token 0 to formatToken.
                if (userRank != null) {
                    // read userRank.canShowFlag()
                    userRankCanShowFlag = userRank.canShowFlag();
                    // read userRank.flagDrawable
                    userRankFlagDrawable = userRank.getFlagDrawable();
                    // read userRank.name
                    userRankName = userRank.getName();
                    // read userRank.indexStr
                    userRankIndexStr = userRank.getIndexStr();
                    // read userRank.avatar
                    userRankAvatar = userRank.getAvatar();
                    // read userRank.isFooter()
                    userRankIsFooter = userRank.isFooter();
                    // read userRank.isItem()
                    userRankIsItem = userRank.isItem();
                    // read userRank.token
                    userRankToken = userRank.getToken();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(userRankCanShowFlag) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userRankIsFooter) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userRankIsItem) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read userRank.canShowFlag() ? View.VISIBLE : View.INVISIBLE
                userRankCanShowFlagViewVISIBLEViewINVISIBLE = ((userRankCanShowFlag) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read userRank.canShowFlag() ? View.INVISIBLE : View.VISIBLE
                userRankCanShowFlagViewINVISIBLEViewVISIBLE = ((userRankCanShowFlag) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read userRank.isFooter() ? View.INVISIBLE : View.VISIBLE
                userRankIsFooterViewINVISIBLEViewVISIBLE = ((userRankIsFooter) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read NumberFormatter.formatToken(userRank.token)
                userRankTokenFormatted = NumberFormatter.INSTANCE.formatToken(userRankToken);
                // read userRank.isItem() ? @drawable/ranking_item_bg : @drawable/ranking_item_me_bg
                userRankIsItemDrawableRankingItemBgDrawableRankingItemMeBg = ((userRankIsItem)?(AppCompatResources.getDrawable(backgroundImage.getContext(), R.drawable.ranking_item_bg)):(AppCompatResources.getDrawable(backgroundImage.getContext(), R.drawable.ranking_item_me_bg)));
        }
        // canShowFlag true shows the flag and hides indexText, and false does the reverse; both
        // use INVISIBLE, so the hidden view keeps its layout space. A footer row makes the whole
        // root INVISIBLE, and isItem true picks ranking_item_bg instead of ranking_item_me_bg.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backgroundImage, userRankIsItemDrawableRankingItemBgDrawableRankingItemMeBg);
            this.flagImage.setVisibility(userRankCanShowFlagViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.flagImage, userRankFlagDrawable);
            this.rootLayout.setVisibility(userRankIsFooterViewINVISIBLEViewVISIBLE);
            // Passes the avatar URL with icon_user_default for both drawable arguments; a null URL
            // from a null model is passed to ImageLoader unchanged.
            ImageLoader.load(this.avatar, userRankAvatar, AppCompatResources.getDrawable(avatar.getContext(), R.drawable.icon_user_default), AppCompatResources.getDrawable(avatar.getContext(), R.drawable.icon_user_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indexText, userRankIndexStr);
            this.indexText.setVisibility(userRankCanShowFlagViewINVISIBLEViewVISIBLE);
            // tokenText shows the text NumberFormatter builds from the raw long token, not the
            // number itself.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tokenText, userRankTokenFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userRankName);
        }
    }
}
