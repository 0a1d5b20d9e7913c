/*
 * Keeps the profile form's three edit texts, the avatar image and the included toolbar's binding
 * as fields. It holds loginInfo and toolbarModel with public getters and abstract setters. The
 * constructor also receives the three row layouts, the avatar card and the name label, but stores
 * none of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.game.ToolbarModel;
import com.symero.spi.model.LoginInfo;

/**
 * Base of LoginBinding (activity_edit_user_info): the profile form's fields, the avatar and the
 * included toolbar, whose back icon and "last" text are the back and save buttons.
 */
public abstract class LoginBindingBase extends ViewDataBinding {
    @NonNull
    public final EditText emailText;
    @NonNull
    public final EditText nameText;
    @NonNull
    public final EditText phoneText;
    @NonNull
    public final AppCompatImageView avatarImage;
    /**
     * The included toolbar is reached through its own binding object, a PrizeItemBinding, rather
     * than through a view.
     */
    @NonNull
    public final PrizeItemBinding toolbarBinding;
    /**
     * Read through getLoginInfo; only a subclass's setter changes it.
     */
    @Bindable
    protected LoginInfo mLoginInfo;
    @Bindable
    protected ToolbarModel mToolbarModel;

    protected LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        EditText emailText, EditText nameText, EditText phoneText, AppCompatImageView avatarImage,
        LinearLayout l1, LinearLayout l2, LinearLayout l3, PrizeItemBinding toolbarBinding,
        CardView avatarCard, AppCompatTextView nameLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailText = emailText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.avatarImage = avatarImage;
        this.toolbarBinding = toolbarBinding;
    }

    @Nullable
    public LoginInfo getLoginInfo() {
        // Null until a subclass's setter has stored a value.
        return mLoginInfo;
    }

    @Nullable
    public ToolbarModel getToolbarModel() {
        // Null until a subclass's setter has stored a value.
        return mToolbarModel;
    }

    public abstract void setLoginInfo(@Nullable LoginInfo loginInfo);

    public abstract void setToolbarModel(@Nullable ToolbarModel toolbarModel);
}
