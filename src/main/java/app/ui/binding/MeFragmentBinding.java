/*
 * Binds a profile screen layout to a LoginInfo. Only the avatar image and the name text change
 * with the data; the other views are found by id and handed to the HomeSettingBinding base for
 * direct use. setLoginInfo stores the value, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings later reads the avatar and name from the stored LoginInfo and writes them into
 * the two views. Bit 0x2 is the full-rebind bit set by invalidateAll, so either a new LoginInfo or
 * an invalidate refreshes both views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import games.money.free.scatcher.lucky.star.R;

public class MeFragmentBinding extends HomeSettingBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 3 through 24. Slots 0 to 2 are not in this table, so mapBindings fills
        // them from the layout's bound views.
        sViewsWithIds.put(R.id.user_info_layout, 3);
        sViewsWithIds.put(R.id.ttt, 4);
        sViewsWithIds.put(R.id.container_cash_main_tv, 5);
        sViewsWithIds.put(R.id.cash_main_tv, 6);
        sViewsWithIds.put(R.id.container_token_main_tv, 7);
        sViewsWithIds.put(R.id.token_main_tv, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.jt, 10);
        sViewsWithIds.put(R.id.user_img_layout, 11);
        sViewsWithIds.put(R.id.container_cash_out, 12);
        sViewsWithIds.put(R.id.tv_cash_out, 13);
        sViewsWithIds.put(R.id.container_gift_card, 14);
        sViewsWithIds.put(R.id.tv_exchange, 15);
        sViewsWithIds.put(R.id.container_settings, 16);
        sViewsWithIds.put(R.id.tv_settings, 17);
        sViewsWithIds.put(R.id.tv_rating, 18);
        sViewsWithIds.put(R.id.line_1, 19);
        sViewsWithIds.put(R.id.tv_privacy, 20);
        sViewsWithIds.put(R.id.line_2, 21);
        sViewsWithIds.put(R.id.tv_service, 22);
        sViewsWithIds.put(R.id.line_3, 23);
        sViewsWithIds.put(R.id.tv_logout, 24);
    }

    public MeFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots, one more than 24, the highest index used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public MeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the HomeSettingBinding constructor. Each slot is cast to
        // the type expected there, so a layout change that alters a view's class fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing these tags drops the markers that mapBindings used for the bound views; the
        // fields come from the base class.
        this.containerCash.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views are filled
        // even before a LoginInfo is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2 and overwrites any pending 0x1; 0x2 alone
                // still triggers every update.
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
        // Only variable id 58 is accepted, and it goes to setLoginInfo; the cast throws
        // ClassCastException if the value is not a LoginInfo. Any other id returns false, so the
        // caller can tell the layout has no such variable.
        if (58 == variableId) {
            setLoginInfo((com.symero.spi.model.LoginInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginInfo(@Nullable com.symero.spi.model.LoginInfo LoginInfo) {
        // The field is stored before the dirty bit is set and the rebind is requested, so the
        // scheduled executeBindings reads the new value.
        this.loginInfo = LoginInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of id 58 on this binding are told first; then executeBindings is scheduled.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter that runs during the pass
        // therefore sets its bit for the next pass, and the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.symero.spi.model.LoginInfo loginInfo = this.loginInfo;
        java.lang.String loginInfoName = null;
        java.lang.String loginInfoAvatar = null;

        // Mask 0x3 covers both the loginInfo bit and the full-rebind bit. After the constructor
        // the flags are 0x2, and 0x2 & 0x3 = 0x2, which is not zero, so this block runs.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null LoginInfo, the avatar and name stay null: the name text is cleared, and
            // ImageLoader gets a null URL.
            if (loginInfo != null) {
                loginInfoAvatar = loginInfo.getAvatar();
                loginInfoName = loginInfo.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // icon_user_default is resolved twice, once for each drawable argument of
            // ImageLoader.load.
            app.image.ImageLoader.load(this.avatarImage, loginInfoAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.icon_user_default), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.icon_user_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, loginInfoName);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
