/*
 * Binds a check-in layout whose container holds seven included item_checkin rows, each its own
 * DayRewardBindingBase, plus a title text and an icon. setItems and setEnabled store a value, set
 * a dirty bit and request a rebind. executeBindings then reads and clears the bits under the lock,
 * hands items 0 to 6 to the seven rows, derives the title text, enabled state and icon visibility
 * from enabled, and finally runs each row's pending bindings. invalidateAll, hasPendingBindings
 * and setLifecycleOwner fan out to the seven rows so parent and rows stay in step. Bits 0x1 to
 * 0x40 mark the rows, 0x80 enabled, 0x100 items and 0x200 a full invalidation.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import games.money.free.scatcher.lucky.star.R;

public class CheckinBinding extends HomeContentBindingBase  {

    /**
     * Tells mapBindings there are 17 binding slots, and that the view in slot 1 contains seven
     * item_checkin includes placed in slots 4 through 10, which the constructor casts to the seven
     * rows.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps layout ids of views with no binding expression to slots 11 to 16, so mapBindings can
     * locate them by id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1,
            new String[] {"item_checkin", "item_checkin", "item_checkin", "item_checkin", "item_checkin", "item_checkin", "item_checkin"},
            new int[] {4, 5, 6, 7, 8, 9, 10},
            new int[] {games.money.free.scatcher.lucky.star.R.layout.item_checkin,
                games.money.free.scatcher.lucky.star.R.layout.item_checkin,
                games.money.free.scatcher.lucky.star.R.layout.item_checkin,
                games.money.free.scatcher.lucky.star.R.layout.item_checkin,
                games.money.free.scatcher.lucky.star.R.layout.item_checkin,
                games.money.free.scatcher.lucky.star.R.layout.item_checkin,
                games.money.free.scatcher.lucky.star.R.layout.item_checkin});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(games.money.free.scatcher.lucky.star.R.id.container_checkin, 11);
        sViewsWithIds.put(games.money.free.scatcher.lucky.star.R.id.iv_title_bar, 12);
        sViewsWithIds.put(games.money.free.scatcher.lucky.star.R.id.checkin_item_0, 13);
        sViewsWithIds.put(games.money.free.scatcher.lucky.star.R.id.checkin_item_8, 14);
        sViewsWithIds.put(games.money.free.scatcher.lucky.star.R.id.iv_footprint_blue, 15);
        sViewsWithIds.put(games.money.free.scatcher.lucky.star.R.id.iv_footprint_purple, 16);
    }
    /**
     * Pending-change bits, read and written inside synchronized(this) in every method here; the
     * constructor's invalidateAll replaces the initial all-ones value with 0x200.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings walks root and fills the 17-slot array described by sIncludes and sViewsWithIds,
     * which the second constructor unpacks.
     */
    public CheckinBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public CheckinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 as the local field count, one per included row, matching the seven cases in
        // onFieldChange; the casts are positional and must follow the base constructor's parameter
        // order.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (app.ui.binding.DayRewardBindingBase) bindings[4]
            , (app.ui.binding.DayRewardBindingBase) bindings[5]
            , (app.ui.binding.DayRewardBindingBase) bindings[6]
            , (app.ui.binding.DayRewardBindingBase) bindings[7]
            , (app.ui.binding.DayRewardBindingBase) bindings[8]
            , (app.ui.binding.DayRewardBindingBase) bindings[9]
            , (app.ui.binding.DayRewardBindingBase) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            );
        // Clears the tags mapBindings used to find these views; slot 1 goes to the base's
        // rootLayout while slot 0 is kept in this class's own rootLayout field.
        super.rootLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers each row as a contained binding, so the row's rebind requests are routed
        // through this binding.
        setContainedBinding(this.itemOne);
        setContainedBinding(this.itemTwo);
        setContainedBinding(this.itemThree);
        setContainedBinding(this.itemFour);
        setContainedBinding(this.itemFive);
        setContainedBinding(this.itemSix);
        setContainedBinding(this.itemSeven);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        // Tags the root with this binding, then invalidateAll marks everything dirty so the first
        // pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs: 0x200 alone is enough because both masks in executeBindings,
        // 0x300 and 0x280, include it.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Rows keep their own dirty flags, so each is invalidated separately before the single
        // requestRebind.
        itemOne.invalidateAll();
        itemTwo.invalidateAll();
        itemThree.invalidateAll();
        itemFour.invalidateAll();
        itemFive.invalidateAll();
        itemSix.invalidateAll();
        itemSeven.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first, then each row in turn; the first row with
        // work pending ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemOne.hasPendingBindings()) {
            return true;
        }
        if (itemTwo.hasPendingBindings()) {
            return true;
        }
        if (itemThree.hasPendingBindings()) {
            return true;
        }
        if (itemFour.hasPendingBindings()) {
            return true;
        }
        if (itemFive.hasPendingBindings()) {
            return true;
        }
        if (itemSix.hasPendingBindings()) {
            return true;
        }
        if (itemSeven.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to the typed setter; 2 and 36 are the ids the two setters
        // pass to notifyPropertyChanged. Unknown ids return false and change nothing, and a value
        // of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (36 == variableId) {
            setItems((java.util.List<app.dialog.CheckInItemModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        // Sets bit 0x80, which lies in mask 0x280 but not 0x300, so the next pass recomputes only
        // the title text, its enabled state and the icon; the item rows are not reassigned.
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setItems(@Nullable java.util.List<app.dialog.CheckInItemModel> items) {
        // Sets bit 0x100, which lies in mask 0x300 but not 0x280, so the next pass reassigns the
        // seven rows and leaves the title untouched.
        this.items = items;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to every row so the included layouts observe under the same lifecycle owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        itemOne.setLifecycleOwner(lifecycleOwner);
        itemTwo.setLifecycleOwner(lifecycleOwner);
        itemThree.setLifecycleOwner(lifecycleOwner);
        itemFour.setLifecycleOwner(lifecycleOwner);
        itemFive.setLifecycleOwner(lifecycleOwner);
        itemSix.setLifecycleOwner(lifecycleOwner);
        itemSeven.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot, 0 to 6 for the seven rows in order; any other slot
        // returns false, meaning nothing here needs rebinding.
        switch (localFieldId) {
            case 0 :
                return onCheckinItem0Changed((app.ui.binding.DayRewardBindingBase) object, fieldId);
            case 1 :
                return onCheckinItem1Changed((app.ui.binding.DayRewardBindingBase) object, fieldId);
            case 2 :
                return onCheckinItem2Changed((app.ui.binding.DayRewardBindingBase) object, fieldId);
            case 3 :
                return onCheckinItem3Changed((app.ui.binding.DayRewardBindingBase) object, fieldId);
            case 4 :
                return onCheckinItem4Changed((app.ui.binding.DayRewardBindingBase) object, fieldId);
            case 5 :
                return onCheckinItem5Changed((app.ui.binding.DayRewardBindingBase) object, fieldId);
            case 6 :
                return onCheckinItem6Changed((app.ui.binding.DayRewardBindingBase) object, fieldId);
        }
        return false;
    }
    public final boolean onCheckinItem0Changed(app.ui.binding.DayRewardBindingBase CheckinItem0, int fieldId) {
        // Only fieldId 0 counts: it sets bit 0x1 and returns true so the caller requests a rebind.
        // The six methods below do the same for rows 1 to 6 with bits 0x2 to 0x40. None of these
        // bits is in mask 0x300 or 0x280, so they keep hasPendingBindings true until the next pass
        // without recomputing this binding's own views.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onCheckinItem1Changed(app.ui.binding.DayRewardBindingBase CheckinItem1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onCheckinItem2Changed(app.ui.binding.DayRewardBindingBase CheckinItem2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onCheckinItem3Changed(app.ui.binding.DayRewardBindingBase CheckinItem3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onCheckinItem4Changed(app.ui.binding.DayRewardBindingBase CheckinItem4, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onCheckinItem5Changed(app.ui.binding.DayRewardBindingBase CheckinItem5, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onCheckinItem6Changed(app.ui.binding.DayRewardBindingBase CheckinItem6, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits in one locked step, so a setter running during this pass sets
        // fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals so both computing blocks work from the same values.
        java.lang.Boolean enabled = this.enabled;
        java.util.List<app.dialog.CheckInItemModel> items = this.items;
        app.dialog.CheckInItemModel itemsGET5 = null;
        app.dialog.CheckInItemModel itemsGET1 = null;
        app.dialog.CheckInItemModel itemsGET6 = null;
        app.dialog.CheckInItemModel itemsGET2 = null;
        app.dialog.CheckInItemModel itemsGET3 = null;
        app.dialog.CheckInItemModel itemsGET4 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
        java.lang.String enabledGetResourcesTitleTextGetResourcesCaseClaimCapDone = null;
        app.dialog.CheckInItemModel itemsGET0 = null;
        int androidxDatabindingViewDataBindingSafeUnboxEnabledViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x300L) != 0) {



                // A null list leaves all seven models null. A non-null list needs at least seven
                // entries or List.get throws IndexOutOfBoundsException, and entries past index 6
                // are ignored.
                if (items != null) {
                    // read items.get(5)
                    itemsGET5 = items.get(5);
                    // read items.get(1)
                    itemsGET1 = items.get(1);
                    // read items.get(6)
                    itemsGET6 = items.get(6);
                    // read items.get(2)
                    itemsGET2 = items.get(2);
                    // read items.get(3)
                    itemsGET3 = items.get(3);
                    // read items.get(4)
                    itemsGET4 = items.get(4);
                    // read items.get(0)
                    itemsGET0 = items.get(0);
                }
        }
        // safeUnbox turns a null enabled into false. For example, true gives icon visibility GONE
        // and the claim_cap string, while false or null gives VISIBLE and the done string.
        if ((dirtyFlags & 0x280L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(enabled)
                androidxDatabindingViewDataBindingSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x280L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(enabled) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxEnabledViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(enabled) ? @string/claim_cap : @string/done
                enabledGetResourcesTitleTextGetResourcesCaseClaimCapDone = ((androidxDatabindingViewDataBindingSafeUnboxEnabled) ? (titleText.getResources().getString(R.string.claim_cap)) : (titleText.getResources().getString(R.string.done)));
        }
        // Row n receives items[n], so itemOne gets index 0 through itemSeven index 6; a null list
        // passes null to every row.
        if ((dirtyFlags & 0x300L) != 0) {

            this.itemOne.setDayReward(itemsGET0);
            this.itemTwo.setDayReward(itemsGET1);
            this.itemThree.setDayReward(itemsGET2);
            this.itemFour.setDayReward(itemsGET3);
            this.itemFive.setDayReward(itemsGET4);
            this.itemSix.setDayReward(itemsGET5);
            this.itemSeven.setDayReward(itemsGET6);
        }
        // titleText's enabled state mirrors enabled, and iconImage is hidden exactly when the
        // title shows claim_cap.
        if ((dirtyFlags & 0x280L) != 0) {

            this.titleText.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, enabledGetResourcesTitleTextGetResourcesCaseClaimCapDone);
            this.iconImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxEnabledViewGONEViewVISIBLE);
        }
        // Rows are flushed last so the setDayReward calls above are bound in this same pass.
        executeBindingsOn(itemOne);
        executeBindingsOn(itemTwo);
        executeBindingsOn(itemThree);
        executeBindingsOn(itemFour);
        executeBindingsOn(itemFive);
        executeBindingsOn(itemSix);
        executeBindingsOn(itemSeven);
    }
}
