/*
 * Applies the invite-friends values to the screen's views. codeFilled toggles two groups,
 * actionsEnabled enables the copy button and code input, and codeHint and luckyCode become the
 * texts of two text views. Each storing setter ORs its own bit into dirtyFlags, notifies listeners
 * and requests a rebind: 0x1 codeFilled, 0x8 luckyCode, 0x10 codeHint, 0x20 actionsEnabled.
 * executeBindings takes and clears the bits under the lock. It then updates only the views whose
 * bit is present, or all of them when the full-refresh bit 0x40 from invalidateAll is set.
 * setVariable routes numeric variable ids to the setters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import games.money.free.scatcher.lucky.star.R;

public class InviteFriendsBindingImpl extends InviteFriendsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids mapped to slots 7 to 20 of the bindings array; slots 1 to 6 hold views read only by
        // index in the constructor, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_invite_friend, 7);
        sViewsWithIds.put(R.id.invite_friends_tv, 8);
        sViewsWithIds.put(R.id.close_btn, 9);
        sViewsWithIds.put(R.id.view_body, 10);
        sViewsWithIds.put(R.id.luck_code_has_filled_desc, 11);
        sViewsWithIds.put(R.id.barrier, 12);
        sViewsWithIds.put(R.id.luckcode_layout, 13);
        sViewsWithIds.put(R.id.tv_code_title, 14);
        sViewsWithIds.put(R.id.list_view_instructions, 15);
        sViewsWithIds.put(R.id.tv_code_remainder, 16);
        sViewsWithIds.put(R.id.divider_code, 17);
        sViewsWithIds.put(R.id.tv_lucky_code, 18);
        sViewsWithIds.put(R.id.tv_lucky_code_copy, 19);
        sViewsWithIds.put(R.id.tv_lucky_code_share, 20);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags;

    public InviteFriendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots, indexes 0 through 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public InviteFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, each taken from its slot;
        // for example, close_btn registered at 9 becomes closeButton.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ListView) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        // Marks everything dirty while construction runs; invalidateAll below replaces the value
        // with 0x40.
        this.dirtyFlags = -1;
        this.codeGroup.setTag(null);
        this.copyButton.setTag(null);
        this.codeInput.setTag(null);
        this.codeTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintGroup.setTag(null);
        this.luckyCodeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // For the four setters that store a value, the id equals the one they pass to
        // notifyPropertyChanged, for example 49 for luckyCode. Values for ids 26, 52 and 54 are
        // unboxed, so a null value for them throws NullPointerException. An unknown id returns
        // false.
        if (26 == variableId) {
            setCodeFilled((Boolean) variableValue);
        }
        else if (28 == variableId) {
            setShareText((String) variableValue);
        }
        else if (54 == variableId) {
            setCountdown((Long) variableValue);
        }
        else if (49 == variableId) {
            setLuckyCode((String) variableValue);
        }
        else if (27 == variableId) {
            setCodeHint((String) variableValue);
        }
        else if (52 == variableId) {
            setActionsEnabled((Boolean) variableValue);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCodeFilled(boolean codeFilled) {
        this.codeFilled = codeFilled;
        // Only bit 0x1 is added, so the next pass updates the two group visibilities and leaves
        // texts and enabled states alone.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setShareText(@Nullable String shareText) {
    }

    @Override
    public void setCountdown(long countdown) {
    }

    @Override
    public void setLuckyCode(@Nullable String luckyCode) {
        this.luckyCode = luckyCode;
        synchronized(this) {
            // Bit 0x8 selects only the luckyCodeView text update in executeBindings.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setCodeHint(@Nullable String codeHint) {
        this.codeHint = codeHint;
        synchronized(this) {
            // Bit 0x10 selects only the codeTitle text update in executeBindings.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setActionsEnabled(boolean actionsEnabled) {
        this.actionsEnabled = actionsEnabled;
        synchronized(this) {
            // Bit 0x20 selects only the copy button and code input enabled states in
            // executeBindings.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setter running during this pass
        // sets a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean codeFilled = this.codeFilled;
        java.lang.String luckyCode = this.luckyCode;
        java.lang.String codeHint = this.codeHint;
        boolean actionsEnabled = this.actionsEnabled;
        int valueOfCodeFilledViewGoneViewVISIBLE = 0;
        int valueOfCodeFilledViewVISIBLEViewGone = 0;

        // 0x41 combines the codeFilled bit 0x1 with the full-refresh bit 0x40.
        if ((dirtyFlags & 0x41L) != 0) {
            if ((dirtyFlags & 0x41L) != 0) {
                if(codeFilled) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                }
                else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                }
            }


            // codeFilled true hides codeGroup and shows hintGroup, and false does the reverse; for
            // example, setCodeFilled(true) yields GONE for codeGroup and VISIBLE for hintGroup.
            valueOfCodeFilledViewGoneViewVISIBLE = codeFilled ? android.view.View.GONE : android.view.View.VISIBLE;
            valueOfCodeFilledViewVISIBLEViewGone = codeFilled ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x41L) != 0) {

                this.codeGroup.setVisibility(valueOfCodeFilledViewGoneViewVISIBLE);
            this.hintGroup.setVisibility(valueOfCodeFilledViewVISIBLEViewGone);
        }
        // 0x60 is the actionsEnabled bit 0x20 plus 0x40; both views get the same flag.
        if ((dirtyFlags & 0x60L) != 0) {

                this.copyButton.setEnabled(actionsEnabled);
            this.codeInput.setEnabled(actionsEnabled);
        }
        // 0x50 is the codeHint bit plus 0x40. Example: after only setCodeHint, dirtyFlags is 0x10.
        // That matches 0x50 but none of 0x41, 0x60 or 0x48, so only codeTitle changes.
        if ((dirtyFlags & 0x50L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeTitle, codeHint);
        }
        // 0x48 is the luckyCode bit 0x8 plus the full-refresh bit.
        if ((dirtyFlags & 0x48L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.luckyCodeView, luckyCode);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some setter or invalidateAll ran since the last
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x40, which every mask in executeBindings includes, so the next pass
                // rewrites all bound views.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
