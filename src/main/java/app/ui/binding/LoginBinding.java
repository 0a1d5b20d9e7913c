/*
 * Binds the login profile screen: an included toolbar binding plus name, email and phone fields
 * and an avatar, all filled from a LoginInfo. Each setter stores its value, ORs in its own dirty
 * bit and requests a rebind. executeBindings copies the LoginInfo fields when bit 0x2 or the
 * full-refresh bit 0x8 is set, and pushes the ToolbarModel into the child for bit 0x4 or 0x8.
 * Invalidation, pending checks and the lifecycle owner are forwarded to toolbarBinding so the
 * nested layout stays in step with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import games.money.free.scatcher.lucky.star.R;
import app.image.ImageLoader;

public class LoginBinding extends LoginBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are eleven slots. The root, slot 0, includes view_toolbar, whose binding lands in
        // slot 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {5},
            new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 10 are found by id. Slots 0 to 4 are left to the tag lookup in mapBindings.
        sViewsWithIds.put(R.id.user_img_parent, 6);
        sViewsWithIds.put(R.id.user_name_tv_edit, 7);
        sViewsWithIds.put(R.id.l1, 8);
        sViewsWithIds.put(R.id.l2, 9);
        sViewsWithIds.put(R.id.l3, 10);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, sViewsWithIds));
    }
    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the one watched child, toolbarBinding, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (PrizeItemBinding) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.emailText.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of toolbarBinding, so the child's rebind requests are
        // routed through this binding.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside both masks, 0xa and 0xc, so the first pass writes every
                // text field, the avatar and the toolbar model. The child is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included toolbar has dirty bits of
        // its own.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts variable ids 58 and 56. Passing a value of another type makes the cast throw
        // ClassCastException.
        if (58 == variableId) {
            setLoginInfo((com.symero.spi.model.LoginInfo) variable);
        }
        else if (56 == variableId) {
            setToolbarModel((app.game.ToolbarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginInfo(@Nullable com.symero.spi.model.LoginInfo LoginInfo) {
        this.mLoginInfo = LoginInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setToolbarModel(@Nullable app.game.ToolbarModel ToolbarModel) {
        this.mToolbarModel = ToolbarModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The nested binding receives the same owner, so any lifecycle-aware observation inside it
        // follows this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((PrizeItemBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(PrizeItemBinding Toolbar, int fieldId) {
        // Only field id 0 marks bit 0x1. Returning true tells the framework the change was handled
        // and a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginInfoAvatar = null;
        java.lang.String loginInfoEmail = null;
        java.lang.String loginInfoName = null;
        com.symero.spi.model.LoginInfo loginInfo = mLoginInfo;
        app.game.ToolbarModel toolbarModel = mToolbarModel;
        java.lang.String loginInfoPhoneNumber = null;

        // Mask 0xa means loginInfo (0x2) or a full refresh (0x8). When loginInfo is null all four
        // strings stay null, so the fields and avatar are set from null values.
        if ((dirtyFlags & 0xaL) != 0) {



                if (loginInfo != null) {
                    // read loginInfo.avatar
                    loginInfoAvatar = loginInfo.getAvatar();
                    // read loginInfo.email
                    loginInfoEmail = loginInfo.getEmail();
                    // read loginInfo.name
                    loginInfoName = loginInfo.getName();
                    // read loginInfo.phoneNumber
                    loginInfoPhoneNumber = loginInfo.getPhoneNumber();
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, loginInfoEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, loginInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, loginInfoPhoneNumber);
            // The avatar goes through ImageLoader, with a default user icon drawable supplied for
            // both of its drawable arguments.
            ImageLoader.loadImage(this.avatarImage, loginInfoAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.icon_user_default), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.icon_user_default));
        }
        // Mask 0xc means toolbarModel (0x4) or a full refresh, so a LoginInfo change alone does
        // not touch the toolbar.
        if ((dirtyFlags & 0xcL) != 0) {

            this.toolbarBinding.setItemModel(toolbarModel);
        }
        // Runs the child's pending bindings now, so the toolbar updates in the same pass as this
        // layout.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): loginInfo
        flag 2 (0x4L): toolbarModel
        flag 3 (0x8L): null
    flag mapping end*/
}
