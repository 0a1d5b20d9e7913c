/*
 * Binds a title string to the title view of a reward dialog built on BaseDialogBinding. setTitle
 * stores the title, sets a dirty bit and requests a rebind. executeBindings then shows that title,
 * or a fixed string resource when the title is null or empty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import games.money.free.scatcher.lucky.star.R;

public class RewardDialogBinding extends BaseDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * dialog_title and special_ok_btn have ids but no expressions, so they are found by id in
     * slots 2 and 3; slot 1, the bound title view, is found by its layout tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dialog_title, 2);
        sViewsWithIds.put(R.id.special_ok_btn, 3);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public RewardDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public RewardDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes in as the hint view and slot 1 as the title view; only slot 1 receives text
        // in executeBindings.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches the 0x6 mask, so the first pass sets the title text even when
                // no title has been set.
                mDirtyFlags = 0x4L;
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
        // Id 10 is the button label and id 9 is the title, the id setTitle notifies; any other id
        // returns false.
        if (10 == variableId) {
            setButtonLabel((String) variable);
        }
        else if (9 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x6 mask, so the next pass recomputes the title text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    // the button label is not bound in this layout
    @Override
    public void setButtonLabel(@Nullable String ButtonLabel) {}

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 1 (0x2L): title
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): title is not empty
        flag 4 (0x10L): title is empty
    flag mapping end*/

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean textUtilsIsEmptyTitle = false;
        java.lang.String title = this.title;
        java.lang.String titleViewResourcesGetStringRstringGetRewardByEndingAllGamesTitle = null;

        // Mask 0x6 covers a new title (0x2) or invalidate all (0x4). TextUtils.isEmpty is true for
        // both null and the empty string.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read TextUtils.isEmpty(title)
                    textUtilsIsEmptyTitle = android.text.TextUtils.isEmpty(title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if(textUtilsIsEmptyTitle) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Example: a null or empty title shows the get_reward_by_ending_all_games string
                // from titleView's resources; any other title, even whitespace, is shown as given.
                if (textUtilsIsEmptyTitle) {
                        titleViewResourcesGetStringRstringGetRewardByEndingAllGamesTitle = ((titleView.getResources().getString(R.string.get_reward_by_ending_all_games)));
                }
                else {
                        titleViewResourcesGetStringRstringGetRewardByEndingAllGamesTitle = ((title));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleViewResourcesGetStringRstringGetRewardByEndingAllGamesTitle);
        }
    }

}
