/*
 * Keeps the dialog's title text and OK button as fields, and declares the friend-name variable
 * with an abstract setter. The constructor receives the hint text too but does not store it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of InviteDialogBinding (dialog_invitedcode_succeed): the tagged text that shows the
 * inviter's name and the OK button.
 */
public abstract class InviteDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView dialogTitle;
    @NonNull
    public final AppCompatButton btnOk;
    @Bindable
    protected String mFriendName;

    protected InviteDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView hintText, AppCompatTextView dialogTitle, AppCompatButton btnOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogTitle = dialogTitle;
        this.btnOk = btnOk;
    }

    public abstract void setFriendName(@Nullable String friendName);
}
