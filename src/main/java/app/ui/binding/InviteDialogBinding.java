/*
 * Binds the invite dialog and fills its title with a formatted string that embeds the friend name.
 * setFriendName stores the name, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * takes and clears the dirty bits under the object lock, and rebuilds the title when bit 0x1 or
 * the full-refresh bit 0x2 is set. mDirtyFlags is the state shared between the setter and the
 * binding pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import games.money.free.scatcher.lucky.star.R;

public class InviteDialogBinding extends InviteDialogBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // Slots 0 and 1 are not listed here, so mapBindings fills them from view tags rather than
        // from ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 2);
        sViewsWithIds.put(R.id.invited_ok_btn, 3);
    }

    @NonNull
    public final android.widget.FrameLayout root;

    public InviteDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: the root, two text views and the OK button. The other
        // constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    public InviteDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        // Tags are cleared once the views have been mapped, so they no longer carry binding
        // markers.
        this.dialogTitle.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. Bit 0x2 alone matches the
                // 0x3 mask in executeBindings, so the title is built even when no friend name has
                // been set.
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
        boolean variableSet = true;
        // Only variable id 19 is accepted. Any other id returns false so the caller knows this
        // binding lacks that variable.
        if (19 == variableId) {
            setFriendName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFriendName(@Nullable java.lang.String FriendName) {
        this.mFriendName = FriendName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing under the lock means a setter that runs during the pass
            // sets a fresh bit and schedules another rebind, so its change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String friendName = mFriendName;
        java.lang.String dialogTitleTextFriendName = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null friend name is still passed to getString, whose formatting renders it as the
            // text null.
            dialogTitleTextFriendName = dialogTitle.getResources().getString(R.string.get_reward_by_inviting_friend, friendName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTitle, dialogTitleTextFriendName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friendName
        flag 1 (0x2L): null
    flag mapping end*/
}
