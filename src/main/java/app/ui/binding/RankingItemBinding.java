/*
 * Binds one ranking row to a UserRank. setUserRank stores the value, sets dirty bit 0x1 and
 * schedules a rebind. executeBindings reads every needed property in one pass and derives the
 * visibilities and the background from three booleans. It then writes all the row's views
 * together. The constructor takes views from an 8-slot array, passes six to RankItemBinding and
 * keeps the footer layout and the avatar image itself. Bit 0x2 is the full-rebind bit from
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import games.money.free.scatcher.lucky.star.R;

public class RankingItemBinding extends RankItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the card is found by id (slot 7); slots 0 to 6 are the root and the bound views.
        sViewsWithIds.put(R.id.card_portrait, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatarImage;
    // RankItemBinding's views under the names this row binds them by
    public final androidx.appcompat.widget.AppCompatImageView backgroundImage;
    public final androidx.appcompat.widget.AppCompatImageView flagImage;
    public final androidx.appcompat.widget.AppCompatTextView indexText;
    public final androidx.appcompat.widget.AppCompatTextView tokenText;

    public RankingItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, indices 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public RankingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go up in this order: 7, 1, 3, 2, 6, 5. Slot 0, the root, becomes footerLayout and
        // slot 4 becomes avatarImage below. Each cast throws ClassCastException if the layout's
        // view type differs.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.backgroundImage = avatar;
        this.flagImage = badge;
        this.indexText = rankText;
        this.tokenText = scoreText;
        // Tags are cleared on every bound view so the markers used during mapping do not stay on
        // the views.
        this.backgroundImage.setTag(null);
        this.flagImage.setTag(null);
        this.footerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.footerLayout.setTag(null);
        this.avatarImage = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.avatarImage.setTag(null);
        this.indexText.setTag(null);
        this.tokenText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit and replaces any pending 0x1.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 25 is the only id accepted, and it goes to setUserRank; any other id returns
        // false.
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
        // Observers of id 25 hear of the change first; then executeBindings is scheduled.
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
        // Copying and clearing under the lock means a setUserRank that arrives during the pass
        // sets its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userRankIndexStr = null;
        java.lang.String userRankTokenText = null;
        android.graphics.drawable.Drawable userRankFlagDrawable = null;
        com.symero.spi.model.UserRank userRank = this.userRank;
        int flagImageVisibility = 0;
        java.lang.String userRankName = null;
        boolean userRankCanShowFlag = false;
        java.lang.String userRankAvatar = null;
        int indexTextVisibility = 0;
        boolean userRankIsItem = false;
        android.graphics.drawable.Drawable backgroundDrawable = null;
        boolean userRankIsFooter = false;
        int footerLayoutVisibility = 0;
        long userRankToken = 0;

        // Mask 0x3 matches either a new UserRank or a full rebind, and every value below is
        // computed only then.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null UserRank keeps the defaults: all three booleans false, token 0, and the
            // strings and flag drawable null.
            if (userRank != null) {
                userRankFlagDrawable = userRank.getFlagDrawable();
                userRankIndexStr = userRank.getIndexStr();
                userRankCanShowFlag = userRank.canShowFlag();
                userRankAvatar = userRank.getAvatar();
                userRankName = userRank.getName();
                userRankIsFooter = userRank.isFooter();
                userRankIsItem = userRank.isItem();
                userRankToken = userRank.getToken();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userRankCanShowFlag) {
                    dirtyFlags |= 0x20L | 0x80L;
                } else {
                    dirtyFlags |= 0x10L | 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= userRankIsFooter ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= userRankIsItem ? 0x8L : 0x4L;
            }
            // The flag and the index share one spot. canShowFlag true shows the flag and hides the
            // index, false does the reverse, and INVISIBLE keeps the hidden view's space.
            flagImageVisibility = userRankCanShowFlag ? View.VISIBLE : View.INVISIBLE;
            indexTextVisibility = userRankCanShowFlag ? View.INVISIBLE : View.VISIBLE;
            // the footer row hides its own layout
            footerLayoutVisibility = userRankIsFooter ? View.INVISIBLE : View.VISIBLE;
            // isItem true picks ranking_item_bg; false, which includes a null UserRank, picks
            // ranking_item_me_bg.
            backgroundDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.backgroundImage.getContext(), userRankIsItem ? R.drawable.ranking_item_bg : R.drawable.ranking_item_me_bg);
            // The token is formatted even for a null UserRank, so the text then shows
            // formatToken(0).
            userRankTokenText = app.checkin.NumberFormatter.INSTANCE.formatToken(userRankToken);
        }
        // Example: canShowFlag true, isFooter false and isItem true give a visible flag, an
        // invisible index, a visible footer and ranking_item_bg. A null UserRank gives an
        // invisible flag, a visible index, a visible footer and ranking_item_me_bg.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backgroundImage, backgroundDrawable);
            this.flagImage.setVisibility(flagImageVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.flagImage, userRankFlagDrawable);
            this.footerLayout.setVisibility(footerLayoutVisibility);
            // icon_user_default is passed as both drawable arguments of ImageLoader.load.
            app.image.ImageLoader.load(this.avatarImage, userRankAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.icon_user_default), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.icon_user_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indexText, userRankIndexStr);
            this.indexText.setVisibility(indexTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tokenText, userRankTokenText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userRankName);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userRank
        flag 1 (0x2L): null
        flag 2 (0x4L): userRank.isItem() false
        flag 3 (0x8L): userRank.isItem() true
        flag 4 (0x10L): userRank.canShowFlag() false
        flag 5 (0x20L): userRank.canShowFlag() true
        flag 6 (0x40L): userRank.canShowFlag() false
        flag 7 (0x80L): userRank.canShowFlag() true
        flag 8 (0x100L): userRank.isFooter() false
        flag 9 (0x200L): userRank.isFooter() true
    flag mapping end*/
}
