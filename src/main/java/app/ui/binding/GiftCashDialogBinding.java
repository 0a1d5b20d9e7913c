/*
 * Binds a GiftCashInfo to a dialog whose button row includes a cash header layout. The included
 * CashHeadBinding is tracked as local field 0, so its own changes set a dirty bit here.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also reach the include.
 * executeBindings copies the gift cash name into the include and then runs the include's own
 * pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import games.money.free.scatcher.lucky.star.R;

public class GiftCashDialogBinding extends GiftCashBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots. Slot 1, the button row, includes view_cash_head; that layout becomes
        // slot 2 and is bound through its own binding class.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"view_cash_head"},
            new int[] {2},
            new int[] {R.layout.view_cash_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cash_fragment_layout, 3);
        sViewsWithIds.put(R.id.reward_cash_close_btn, 4);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public GiftCashDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public GiftCashDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the included binding at local id 0, which onFieldChange routes
        // to onChangeContentInclude.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (CashHeadBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        // Registers the include as a child of this binding, so that rebind requests from the
        // include go through this binding.
        this.setContainedBinding(this.contentInclude);
        this.buttonRow.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too; otherwise its views would keep stale values after a full
        // refresh.
        contentInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because this binding runs it at the
        // end of executeBindings.
        if (contentInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setGiftCash((com.symero.spi.model.GiftCashInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGiftCash(@Nullable com.symero.spi.model.GiftCashInfo GiftCash) {
        this.giftCash = GiftCash;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentInclude((CashHeadBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeContentInclude(CashHeadBinding ContentInclude, int fieldId) {
        // field id 0 stands for any property of the included binding
        if (fieldId == 0) {
            // Bit 0x1 lies outside the 0x6 mask, so a change in the include does not recompute the
            // name. Returning true reports the change to ViewDataBinding, and the next pass still
            // runs executeBindingsOn for the include.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): contentInclude
        flag 1 (0x2L): giftCash
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String giftCashName = null;
        com.symero.spi.model.GiftCashInfo giftCash = this.giftCash;

        // Mask 0x6 covers a new gift cash (0x2) or invalidate all (0x4). A null gift cash leaves
        // the name null, and that null is still passed to setName.
        if ((dirtyFlags & 0x6L) != 0) {



                if (giftCash != null) {
                    // read giftCash.name
                    giftCashName = giftCash.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.contentInclude.setName(giftCashName);
        }
        // Comes after setName, so the include binds the name set above in the same pass.
        executeBindingsOn(contentInclude);
    }

}
