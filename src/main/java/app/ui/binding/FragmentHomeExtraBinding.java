/*
 * Spreads a list of ExtraModel items over fifteen included item_tokens child bindings held in a
 * FlexboxLayout, one list element per child, and keeps the children's rebind state in step with
 * this binding. setExtraModels, or setVariable with id 39, stores the list and raises bit 0x8000
 * in mDirtyFlags, while invalidateAll raises bit 0x10000. Either bit makes the next
 * executeBindings read the list and give a child element i only when the list has more than i
 * entries and that entry is non-null; otherwise the child gets null. Child changes raise bits 0x1
 * to 0x4000, and every child follows this binding's invalidation, pending-work check and lifecycle
 * owner. The setters and child callbacks change mDirtyFlags under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.symero.spi.model.ExtraModel;

import games.money.free.scatcher.lucky.star.R;

/**
 * Binds its views into the fields of GameExtraBinding and drives the fifteen slot children from
 * the single list. In mDirtyFlags, bits 0 to 14 track the children, bit 15 the list and bit 16 a
 * full invalidation; bits 17 to 46 are only built inside executeBindings.
 */
public class FragmentHomeExtraBinding extends GameExtraBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 23 bound objects are laid out as follows: 0 is the root, 1 is the flexbox, 2 to 16
        // are the item_tokens includes placed inside index 1, and 17 to 22 are the views listed in
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1,
            new String[] {"item_tokens", "item_tokens", "item_tokens", "item_tokens", "item_tokens", "item_tokens", "item_tokens", "item_tokens", "item_tokens", "item_tokens", "item_tokens", "item_tokens", "item_tokens", "item_tokens", "item_tokens"},
                        new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16},
                        new int[] {R.layout.item_tokens, R.layout.item_tokens, R.layout.item_tokens,
                                R.layout.item_tokens, R.layout.item_tokens, R.layout.item_tokens,
                                R.layout.item_tokens, R.layout.item_tokens, R.layout.item_tokens,
                                R.layout.item_tokens, R.layout.item_tokens, R.layout.item_tokens,
                                R.layout.item_tokens, R.layout.item_tokens, R.layout.item_tokens});
        // Maps view ids to binding indexes 17 to 22 so that mapBindings can place those views;
        // none of them is bound to data here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ttt, 17);
        sViewsWithIds.put(R.id.container_cash_main_tv, 18);
        sViewsWithIds.put(R.id.cash_main_tv, 19);
        sViewsWithIds.put(R.id.container_token_main_tv, 20);
        sViewsWithIds.put(R.id.token_main_tv, 21);
        sViewsWithIds.put(R.id.tv_title, 22);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout mboundView1;

    /**
     * Used when inflating from a root view. mapBindings walks the tree under root and returns 23
     * objects, indexed as sIncludes and sViewsWithIds describe. The second constructor then casts
     * them into typed fields.
     */
    public FragmentHomeExtraBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public FragmentHomeExtraBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 is the number of observed local fields, one for each child, which matches the
        // fifteen onChildNChanged handlers. The included children are passed in index order 2, 3,
        // 12 to 16, then 4 to 11, not ascending. Any edit must keep this order matched to the
        // parameter list that GameExtraBinding declares.
        super(bindingComponent, root, 15
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[20]
            , (app.ui.binding.ExtraBaseBinding) bindings[2]
            , (app.ui.binding.ExtraBaseBinding) bindings[3]
            , (app.ui.binding.ExtraBaseBinding) bindings[12]
            , (app.ui.binding.ExtraBaseBinding) bindings[13]
            , (app.ui.binding.ExtraBaseBinding) bindings[14]
            , (app.ui.binding.ExtraBaseBinding) bindings[15]
            , (app.ui.binding.ExtraBaseBinding) bindings[16]
            , (app.ui.binding.ExtraBaseBinding) bindings[4]
            , (app.ui.binding.ExtraBaseBinding) bindings[5]
            , (app.ui.binding.ExtraBaseBinding) bindings[6]
            , (app.ui.binding.ExtraBaseBinding) bindings[7]
            , (app.ui.binding.ExtraBaseBinding) bindings[8]
            , (app.ui.binding.ExtraBaseBinding) bindings[9]
            , (app.ui.binding.ExtraBaseBinding) bindings[10]
            , (app.ui.binding.ExtraBaseBinding) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            );
        // Starts as all ones, but invalidateAll below replaces it with 0x10000. That value is the
        // state the first executeBindings sees.
        this.mDirtyFlags = -1;
        // Registers each child as contained in this binding, so that the child's rebind requests
        // go through this parent. All fifteen must be registered.
        setContainedBinding(this.slot1);
        setContainedBinding(this.slot2);
        setContainedBinding(this.slot3);
        setContainedBinding(this.slot4);
        setContainedBinding(this.slot5);
        setContainedBinding(this.slot6);
        setContainedBinding(this.slot7);
        setContainedBinding(this.slot8);
        setContainedBinding(this.slot9);
        setContainedBinding(this.slot10);
        setContainedBinding(this.slot11);
        setContainedBinding(this.slot12);
        setContainedBinding(this.slot13);
        setContainedBinding(this.slot14);
        setContainedBinding(this.slot15);
        // Index 0 is the root ConstraintLayout and index 1 is the FlexboxLayout that holds the
        // includes.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.flexbox.FlexboxLayout) bindings[1];
        this.mboundView1.setTag(null);

        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass. The children then receive whatever mExtraModels holds,
        // with null for every index when the list is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 16 rather than ORing it. Bit 16 is one of the two bits, along with
                // 0x8000, that executeBindings tests through the mask 0x18000, so a full
                // invalidation recomputes every slot even when no list was ever set. Pending child
                // bits are dropped here because each child is invalidated directly below.
                mDirtyFlags = 0x10000L;
        }
        // The children are visited in the same fixed order used by hasPendingBindings,
        // setLifecycleOwner and the executeBindingsOn calls.
        slot1.invalidateAll();
        slot2.invalidateAll();
        slot8.invalidateAll();
        slot9.invalidateAll();
        slot10.invalidateAll();
        slot11.invalidateAll();
        slot12.invalidateAll();
        slot13.invalidateAll();
        slot14.invalidateAll();
        slot15.invalidateAll();
        slot3.invalidateAll();
        slot4.invalidateAll();
        slot5.invalidateAll();
        slot6.invalidateAll();
        slot7.invalidateAll();
        // Schedules a later executeBindings rather than binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work: a child change (0x1 to 0x4000), a new list
            // (0x8000) or a full invalidation (0x10000).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Otherwise each child is asked in turn, stopping at the first one with pending work. The
        // result is false only if all fifteen children are clean.
        if (slot1.hasPendingBindings()) {
            return true;
        }
        if (slot2.hasPendingBindings()) {
            return true;
        }
        if (slot8.hasPendingBindings()) {
            return true;
        }
        if (slot9.hasPendingBindings()) {
            return true;
        }
        if (slot10.hasPendingBindings()) {
            return true;
        }
        if (slot11.hasPendingBindings()) {
            return true;
        }
        if (slot12.hasPendingBindings()) {
            return true;
        }
        if (slot13.hasPendingBindings()) {
            return true;
        }
        if (slot14.hasPendingBindings()) {
            return true;
        }
        if (slot15.hasPendingBindings()) {
            return true;
        }
        if (slot3.hasPendingBindings()) {
            return true;
        }
        if (slot4.hasPendingBindings()) {
            return true;
        }
        if (slot5.hasPendingBindings()) {
            return true;
        }
        if (slot6.hasPendingBindings()) {
            return true;
        }
        if (slot7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as true and is turned off only for ids this binding does not own.
        boolean variableSet = true;
        switch (variableId) {
            // 39 is the only variable id accepted here. It is the same id that setExtraModels
            // announces through notifyPropertyChanged.
            case 39 :
                // This is an unchecked generic cast. A value that is not a List throws
                // ClassCastException here, but a List holding other element types fails only
                // later, when an element is used as an ExtraModel.
                setExtraModels((java.util.List<ExtraModel>) variable);
                break;
            default:
                // An unknown id leaves all state untouched and reports false, so the caller knows
                // the variable does not belong to this binding.
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExtraModels(@Nullable java.util.List<ExtraModel> ExtraModels) {
        // The field is written outside the lock, before the flag is raised. The next
        // executeBindings reads the field, so the last list set before that pass is the one that
        // gets bound.
        this.mExtraModels = ExtraModels;
        synchronized(this) {
            // Bit 15 marks the list as changed. It is ORed in so that pending child bits and bit
            // 16 survive.
            mDirtyFlags |= 0x8000L;
        }
        // Notifies observers of this binding that property 39 changed.
        notifyPropertyChanged(39);
        // Only schedules a rebind; the children get their new models when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The base class keeps the owner for this binding. Each child then gets the same owner, so
        // lifecycle-aware data inside the item layouts follows the host's lifecycle, and a null
        // owner is passed on to every child as well.
        super.setLifecycleOwner(lifecycleOwner);
        slot1.setLifecycleOwner(lifecycleOwner);
        slot2.setLifecycleOwner(lifecycleOwner);
        slot8.setLifecycleOwner(lifecycleOwner);
        slot9.setLifecycleOwner(lifecycleOwner);
        slot10.setLifecycleOwner(lifecycleOwner);
        slot11.setLifecycleOwner(lifecycleOwner);
        slot12.setLifecycleOwner(lifecycleOwner);
        slot13.setLifecycleOwner(lifecycleOwner);
        slot14.setLifecycleOwner(lifecycleOwner);
        slot15.setLifecycleOwner(lifecycleOwner);
        slot3.setLifecycleOwner(lifecycleOwner);
        slot4.setLifecycleOwner(lifecycleOwner);
        slot5.setLifecycleOwner(lifecycleOwner);
        slot6.setLifecycleOwner(lifecycleOwner);
        slot7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 14 each stand for one observed child and map one to one onto
        // onChild0Changed through onChild14Changed.
        switch (localFieldId) {
            case 0 :
                return onChild0Changed((app.ui.binding.ExtraBaseBinding) object, fieldId);
            case 1 :
                return onChild1Changed((app.ui.binding.ExtraBaseBinding) object, fieldId);
            case 2 :
                return onChild2Changed((app.ui.binding.ExtraBaseBinding) object, fieldId);
            case 3 :
                return onChild3Changed((app.ui.binding.ExtraBaseBinding) object, fieldId);
            case 4 :
                return onChild4Changed((app.ui.binding.ExtraBaseBinding) object, fieldId);
            case 5 :
                return onChild5Changed((app.ui.binding.ExtraBaseBinding) object, fieldId);
            case 6 :
                return onChild6Changed((app.ui.binding.ExtraBaseBinding) object, fieldId);
            case 7 :
                return onChild7Changed((app.ui.binding.ExtraBaseBinding) object, fieldId);
            case 8 :
                return onChild8Changed((app.ui.binding.ExtraBaseBinding) object, fieldId);
            case 9 :
                return onChild9Changed((app.ui.binding.ExtraBaseBinding) object, fieldId);
            case 10 :
                return onChild10Changed((app.ui.binding.ExtraBaseBinding) object, fieldId);
            case 11 :
                return onChild11Changed((app.ui.binding.ExtraBaseBinding) object, fieldId);
            case 12 :
                return onChild12Changed((app.ui.binding.ExtraBaseBinding) object, fieldId);
            case 13 :
                return onChild13Changed((app.ui.binding.ExtraBaseBinding) object, fieldId);
            case 14 :
                return onChild14Changed((app.ui.binding.ExtraBaseBinding) object, fieldId);
        }
        // Ids outside 0 to 14 are not observed by this binding, so they report no change.
        return false;
    }
    /**
     * Every onChildNChanged handler follows the same rule. When fieldId is 0, meaning the whole
     * child changed, it sets bit N (0x1 here) and returns true so the change counts. Any other
     * fieldId is ignored and returns false.
     */
    public final boolean onChild0Changed(app.ui.binding.ExtraBaseBinding Child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                    // Bits 0 to 14 only make hasPendingBindings report work. executeBindings
                    // clears them without reassigning any slot model, because none of its guarded
                    // blocks tests these bits.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles child 1 and sets bit 1 (0x2).
     */
    public final boolean onChild1Changed(app.ui.binding.ExtraBaseBinding Child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChild2Changed(app.ui.binding.ExtraBaseBinding Child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChild3Changed(app.ui.binding.ExtraBaseBinding Child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChild4Changed(app.ui.binding.ExtraBaseBinding Child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChild5Changed(app.ui.binding.ExtraBaseBinding Child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChild6Changed(app.ui.binding.ExtraBaseBinding Child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChild7Changed(app.ui.binding.ExtraBaseBinding Child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChild8Changed(app.ui.binding.ExtraBaseBinding Child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChild9Changed(app.ui.binding.ExtraBaseBinding Child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles child 10 and sets bit 10 (0x400).
     */
    public final boolean onChild10Changed(app.ui.binding.ExtraBaseBinding Child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChild11Changed(app.ui.binding.ExtraBaseBinding Child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChild12Changed(app.ui.binding.ExtraBaseBinding Child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChild13Changed(app.ui.binding.ExtraBaseBinding Child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles the last child, 14, and sets bit 14 (0x4000), which is the highest child bit and
     * sits just below the list bit 0x8000.
     */
    public final boolean onChild14Changed(app.ui.binding.ExtraBaseBinding Child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means that a change arriving while
        // bindings run sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when the list is null. That makes every range test below false, so all fifteen
        // children receive null.
        int extraModelsSize = 0;
        // There is one range flag per list index from 0 to 14, and each name ends in the index it
        // tests.
        boolean isExtraModelsValid8 = false;
        boolean isExtraModelsValid9 = false;
        boolean isExtraModelsValid5 = false;
        boolean isExtraModelsValid12 = false;
        boolean isExtraModelsValid11 = false;
        boolean isExtraModelsValid10 = false;
        boolean isExtraModelsValid2 = false;
        boolean isExtraModelsValid3 = false;
        boolean isExtraModelsValid4 = false;
        boolean isExtraModelsValid0 = false;
        boolean isExtraModelsValid6 = false;
        boolean isExtraModelsValid1 = false;
        boolean isExtraModelsValid7 = false;
        boolean isExtraModelsValid13 = false;
        boolean isExtraModelsValid14 = false;
        boolean extraModelsModelPresent7 = false;
        boolean extraModelsModelPresent6 = false;
        boolean extraModelsModelPresent11 = false;
        boolean extraModelsModelPresent5 = false;
        boolean extraModelsModelPresent10 = false;
        boolean extraModelsModelPresent4 = false;
        boolean extraModelsModelPresent3 = false;
        boolean extraModelsModelPresent1 = false;
        boolean extraModelsModelPresent2 = false;
        boolean extraModelsModelPresent12 = false;
        boolean extraModelsModelPresent0 = false;
        boolean extraModelsModelPresent9 = false;
        boolean extraModelsModelPresent13 = false;
        boolean extraModelsModelPresent14 = false;
        boolean extraModelsModelPresent8 = false;
        com.symero.spi.model.ExtraModel slot1Extra1 = null;
        com.symero.spi.model.ExtraModel slot2Extra2 = null;
        com.symero.spi.model.ExtraModel slot8Extra8 = null;
        com.symero.spi.model.ExtraModel slot9Extra9 = null;
        com.symero.spi.model.ExtraModel slot10Extra10 = null;
        com.symero.spi.model.ExtraModel slot11Extra11 = null;
        // Read once, so every index in this pass comes from the same list reference even if
        // setExtraModels runs meanwhile.
        java.util.List<ExtraModel> extraModels = this.mExtraModels;
        com.symero.spi.model.ExtraModel slot5Extra5 = null;
        com.symero.spi.model.ExtraModel slot6Extra6 = null;
        com.symero.spi.model.ExtraModel slot7Extra7 = null;
        com.symero.spi.model.ExtraModel slot12Extra12 = null;
        com.symero.spi.model.ExtraModel slot13Extra13 = null;
        com.symero.spi.model.ExtraModel slot14Extra14 = null;
        com.symero.spi.model.ExtraModel slot15Extra15 = null;
        com.symero.spi.model.ExtraModel slot3Extra3 = null;
        com.symero.spi.model.ExtraModel slot4Extra4 = null;
        com.symero.spi.model.ExtraModel extraModelsModel7 = null;
        com.symero.spi.model.ExtraModel extraModelsModel6 = null;
        com.symero.spi.model.ExtraModel extraModelsModel11 = null;
        com.symero.spi.model.ExtraModel extraModelsModel5 = null;
        com.symero.spi.model.ExtraModel extraModelsModel10 = null;
        com.symero.spi.model.ExtraModel extraModelsModel4 = null;
        com.symero.spi.model.ExtraModel extraModelsModel3 = null;
        com.symero.spi.model.ExtraModel extraModelsModel1 = null;
        com.symero.spi.model.ExtraModel extraModelsModel2 = null;
        com.symero.spi.model.ExtraModel extraModelsModel12 = null;
        com.symero.spi.model.ExtraModel extraModelsModel0 = null;
        com.symero.spi.model.ExtraModel extraModelsModel9 = null;
        com.symero.spi.model.ExtraModel extraModelsModel13 = null;
        com.symero.spi.model.ExtraModel extraModelsModel14 = null;
        com.symero.spi.model.ExtraModel extraModelsModel8 = null;

        // Bit 15 (list set) or bit 16 (full invalidation), tested together through the mask
        // 0x18000, is the only trigger for recomputing slots. A change that comes only from a
        // child skips to the executeBindingsOn calls at the end.
        if ((dirtyFlags & 0x18000L) != 0) {



                // A null list is treated as size 0 instead of being dereferenced.
                if (extraModels != null) {
                    // read extraModels.size()
                    extraModelsSize = extraModels.size();
                }
                // Uses the same mask as the enclosing block, so this test always holds here.
                if ((dirtyFlags & 0x18000L) != 0) {

                    // Index i is in range only when size > i. For example, with size 3, indexes 0
                    // to 2 are true and 3 to 14 are false. Elements past index 14 are never read,
                    // so a list of 20 shows only its first fifteen.
                    isExtraModelsValid8 = extraModelsSize > 8;
                    isExtraModelsValid9 = extraModelsSize > 9;
                    isExtraModelsValid5 = extraModelsSize > 5;
                    isExtraModelsValid12 = extraModelsSize > 12;
                    isExtraModelsValid11 = extraModelsSize > 11;
                    isExtraModelsValid10 = extraModelsSize > 10;
                    isExtraModelsValid2 = extraModelsSize > 2;
                    isExtraModelsValid3 = extraModelsSize > 3;
                    isExtraModelsValid4 = extraModelsSize > 4;
                    isExtraModelsValid0 = extraModelsSize > 0;
                    isExtraModelsValid6 = extraModelsSize > 6;
                    isExtraModelsValid1 = extraModelsSize > 1;
                    isExtraModelsValid7 = extraModelsSize > 7;
                    isExtraModelsValid13 = extraModelsSize > 13;
                    isExtraModelsValid14 = extraModelsSize > 14;
                }
        }

        if ((dirtyFlags & 0x18000L) != 0) {

            // Each index sets exactly one of two local bits, and the higher bit of each pair means
            // in range. These bits exist only in this local copy, and they gate the get calls
            // below.
            if (isExtraModelsValid8) {
                dirtyFlags |= 0x1000000L;
            }
            else {
                dirtyFlags |= 0x800000L;
            }
            if (isExtraModelsValid9) {
                dirtyFlags |= 0x400000000000L;
            }
            else {
                dirtyFlags |= 0x200000000000L;
            }
            if (isExtraModelsValid5) {
                dirtyFlags |= 0x40000000L;
            }
            else {
                dirtyFlags |= 0x20000000L;
            }
            if (isExtraModelsValid12) {
                dirtyFlags |= 0x40000000000L;
            }
            else {
                dirtyFlags |= 0x20000000000L;
            }
            if (isExtraModelsValid11) {
                dirtyFlags |= 0x10000000L;
            }
            else {
                dirtyFlags |= 0x8000000L;
            }
            if (isExtraModelsValid10) {
                dirtyFlags |= 0x10000000000L;
            }
            else {
                dirtyFlags |= 0x8000000000L;
            }
            if (isExtraModelsValid2) {
                dirtyFlags |= 0x400000L;
            }
            else {
                dirtyFlags |= 0x200000L;
            }
            if (isExtraModelsValid3) {
                dirtyFlags |= 0x400000000L;
            }
            else {
                dirtyFlags |= 0x200000000L;
            }
            if (isExtraModelsValid4) {
                dirtyFlags |= 0x40000L;
            }
            else {
                dirtyFlags |= 0x20000L;
            }
            // Index 0 is in range for any non-empty list. An empty or null list sets 0x2000000
            // instead, and slot1 later receives null.
            if (isExtraModelsValid0) {
                dirtyFlags |= 0x4000000L;
            }
            else {
                dirtyFlags |= 0x2000000L;
            }
            if (isExtraModelsValid6) {
                dirtyFlags |= 0x100000L;
            }
            else {
                dirtyFlags |= 0x80000L;
            }
            if (isExtraModelsValid1) {
                dirtyFlags |= 0x100000000000L;
            }
            else {
                dirtyFlags |= 0x80000000000L;
            }
            if (isExtraModelsValid7) {
                dirtyFlags |= 0x1000000000L;
            }
            else {
                dirtyFlags |= 0x800000000L;
            }
            if (isExtraModelsValid13) {
                dirtyFlags |= 0x100000000L;
            }
            else {
                dirtyFlags |= 0x80000000L;
            }
            if (isExtraModelsValid14) {
                dirtyFlags |= 0x4000000000L;
            }
            else {
                dirtyFlags |= 0x2000000000L;
            }
        }

            // get(7) runs only when bit 0x1000000000 ("size > 7") was set above and the list is
            // non-null, so no index past the end is read. These checks sit outside the mask block,
            // but their bits can only come from inside it. With size 3, this bit is clear and
            // element 7 is never fetched.
            if (((dirtyFlags & 0x1000000000L) != 0) && extraModels != null) {
                // read extraModels.get(7)
                extraModelsModel7 = extraModels.get(7);
            }
            // The same guard applies to every index: its in-range bit must be set and the list
            // must be non-null.
            if (((dirtyFlags & 0x100000L) != 0) && extraModels != null) {
                // read extraModels.get(6)
                extraModelsModel6 = extraModels.get(6);
            }
            if (((dirtyFlags & 0x10000000L) != 0) && extraModels != null) {
                // read extraModels.get(11)
                extraModelsModel11 = extraModels.get(11);
            }
            if (((dirtyFlags & 0x40000000L) != 0) && extraModels != null) {
                // read extraModels.get(5)
                extraModelsModel5 = extraModels.get(5);
            }
            if (((dirtyFlags & 0x10000000000L) != 0) && extraModels != null) {
                // read extraModels.get(10)
                extraModelsModel10 = extraModels.get(10);
            }
            if (((dirtyFlags & 0x40000L) != 0) && extraModels != null) {
                // read extraModels.get(4)
                extraModelsModel4 = extraModels.get(4);
            }
            if (((dirtyFlags & 0x400000000L) != 0) && extraModels != null) {
                // read extraModels.get(3)
                extraModelsModel3 = extraModels.get(3);
            }
            if (((dirtyFlags & 0x100000000000L) != 0) && extraModels != null) {
                // read extraModels.get(1)
                extraModelsModel1 = extraModels.get(1);
            }
            if (((dirtyFlags & 0x400000L) != 0) && extraModels != null) {
                // read extraModels.get(2)
                extraModelsModel2 = extraModels.get(2);
            }
            if (((dirtyFlags & 0x40000000000L) != 0) && extraModels != null) {
                // read extraModels.get(12)
                extraModelsModel12 = extraModels.get(12);
            }
            if (((dirtyFlags & 0x4000000L) != 0) && extraModels != null) {
                // read extraModels.get(0)
                extraModelsModel0 = extraModels.get(0);
            }
            if (((dirtyFlags & 0x400000000000L) != 0) && extraModels != null) {
                // read extraModels.get(9)
                extraModelsModel9 = extraModels.get(9);
            }
            if (((dirtyFlags & 0x100000000L) != 0) && extraModels != null) {
                // read extraModels.get(13)
                extraModelsModel13 = extraModels.get(13);
            }
            if (((dirtyFlags & 0x4000000000L) != 0) && extraModels != null) {
                // read extraModels.get(14)
                extraModelsModel14 = extraModels.get(14);
            }
            if (((dirtyFlags & 0x1000000L) != 0) && extraModels != null) {
                // read extraModels.get(8)
                extraModelsModel8 = extraModels.get(8);
            }

        if ((dirtyFlags & 0x18000L) != 0) {

                    // Each present flag starts as its range test and is narrowed below to "in
                    // range and element not null".
                    extraModelsModelPresent7 = isExtraModelsValid7;
                    extraModelsModelPresent6 = isExtraModelsValid6;
                    extraModelsModelPresent11 = isExtraModelsValid11;
                    extraModelsModelPresent5 = isExtraModelsValid5;
                    extraModelsModelPresent10 = isExtraModelsValid10;
                    extraModelsModelPresent4 = isExtraModelsValid4;
                    extraModelsModelPresent3 = isExtraModelsValid3;
                    extraModelsModelPresent1 = isExtraModelsValid1;
                    extraModelsModelPresent2 = isExtraModelsValid2;
                    extraModelsModelPresent12 = isExtraModelsValid12;
                    extraModelsModelPresent0 = isExtraModelsValid0;
                    extraModelsModelPresent9 = isExtraModelsValid9;
                    extraModelsModelPresent13 = isExtraModelsValid13;
                    extraModelsModelPresent14 = isExtraModelsValid14;
                    extraModelsModelPresent8 = isExtraModelsValid8;
                if (isExtraModelsValid7) {
                    // read {extraModels.size() > 7 ? extraModels.get(7) : null}
                    extraModelsModel7 = extraModelsModelPresent7 ? extraModelsModel7 : null;
                    extraModelsModelPresent7 = extraModelsModel7 != null;
                    extraModelsModelPresent7 = extraModelsModel7 != null;
                }
                if (isExtraModelsValid6) {
                    // read {extraModels.size() > 6 ? extraModels.get(6) : null}
                    extraModelsModel6 = extraModelsModelPresent6 ? extraModelsModel6 : null;
                    extraModelsModelPresent6 = extraModelsModel6 != null;
                    extraModelsModelPresent6 = extraModelsModel6 != null;
                }
                if (isExtraModelsValid11) {
                    // read {extraModels.size() > 11 ? extraModels.get(11) : null}
                    extraModelsModel11 = extraModelsModelPresent11 ? extraModelsModel11 : null;
                    extraModelsModelPresent11 = extraModelsModel11 != null;
                    extraModelsModelPresent11 = extraModelsModel11 != null;
                }
                if (isExtraModelsValid5) {
                    // read {extraModels.size() > 5 ? extraModels.get(5) : null}
                    extraModelsModel5 = extraModelsModelPresent5 ? extraModelsModel5 : null;
                    extraModelsModelPresent5 = extraModelsModel5 != null;
                    extraModelsModelPresent5 = extraModelsModel5 != null;
                }
                if (isExtraModelsValid10) {
                    // read {extraModels.size() > 10 ? extraModels.get(10) : null}
                    extraModelsModel10 = extraModelsModelPresent10 ? extraModelsModel10 : null;
                    extraModelsModelPresent10 = extraModelsModel10 != null;
                    extraModelsModelPresent10 = extraModelsModel10 != null;
                }
                if (isExtraModelsValid4) {
                    // read {extraModels.size() > 4 ? extraModels.get(4) : null}
                    extraModelsModel4 = extraModelsModelPresent4 ? extraModelsModel4 : null;
                    extraModelsModelPresent4 = extraModelsModel4 != null;
                    extraModelsModelPresent4 = extraModelsModel4 != null;
                }
                if (isExtraModelsValid3) {
                    // read {extraModels.size() > 3 ? extraModels.get(3) : null}
                    extraModelsModel3 = extraModelsModelPresent3 ? extraModelsModel3 : null;
                    extraModelsModelPresent3 = extraModelsModel3 != null;
                    extraModelsModelPresent3 = extraModelsModel3 != null;
                }
                if (isExtraModelsValid1) {
                    // read {extraModels.size() > 1 ? extraModels.get(1) : null}
                    extraModelsModel1 = extraModelsModelPresent1 ? extraModelsModel1 : null;
                    extraModelsModelPresent1 = extraModelsModel1 != null;
                    extraModelsModelPresent1 = extraModelsModel1 != null;
                }
                if (isExtraModelsValid2) {
                    // read {extraModels.size() > 2 ? extraModels.get(2) : null}
                    extraModelsModel2 = extraModelsModelPresent2 ? extraModelsModel2 : null;
                    extraModelsModelPresent2 = extraModelsModel2 != null;
                    extraModelsModelPresent2 = extraModelsModel2 != null;
                }
                if (isExtraModelsValid12) {
                    // read {extraModels.size() > 12 ? extraModels.get(12) : null}
                    extraModelsModel12 = extraModelsModelPresent12 ? extraModelsModel12 : null;
                    extraModelsModelPresent12 = extraModelsModel12 != null;
                    extraModelsModelPresent12 = extraModelsModel12 != null;
                }
                // For a list [a, null, c], index 0 keeps a and stays present, while index 1
                // becomes not present because its element is null.
                if (isExtraModelsValid0) {
                    // read {extraModels.size() > 0 ? extraModels.get(0) : null}
                    extraModelsModel0 = extraModelsModelPresent0 ? extraModelsModel0 : null;
                    extraModelsModelPresent0 = extraModelsModel0 != null;
                    extraModelsModelPresent0 = extraModelsModel0 != null;
                }
                if (isExtraModelsValid9) {
                    // read {extraModels.size() > 9 ? extraModels.get(9) : null}
                    extraModelsModel9 = extraModelsModelPresent9 ? extraModelsModel9 : null;
                    extraModelsModelPresent9 = extraModelsModel9 != null;
                    extraModelsModelPresent9 = extraModelsModel9 != null;
                }
                if (isExtraModelsValid13) {
                    // read {extraModels.size() > 13 ? extraModels.get(13) : null}
                    extraModelsModel13 = extraModelsModelPresent13 ? extraModelsModel13 : null;
                    extraModelsModelPresent13 = extraModelsModel13 != null;
                    extraModelsModelPresent13 = extraModelsModel13 != null;
                }
                if (isExtraModelsValid14) {
                    // read {extraModels.size() > 14 ? extraModels.get(14) : null}
                    extraModelsModel14 = extraModelsModelPresent14 ? extraModelsModel14 : null;
                    extraModelsModelPresent14 = extraModelsModel14 != null;
                    extraModelsModelPresent14 = extraModelsModel14 != null;
                }
                // The last index handled is 8. After this, every present flag is true only for a
                // non-null element inside the list.
                if (isExtraModelsValid8) {
                    // read {extraModels.size() > 8 ? extraModels.get(8) : null}
                    extraModelsModel8 = extraModelsModelPresent8 ? extraModelsModel8 : null;
                    extraModelsModelPresent8 = extraModelsModel8 != null;
                    extraModelsModelPresent8 = extraModelsModel8 != null;
                }
        }
        // Elements are routed to children by index, and the local names here do not name the
        // target child. Traced through the setExtraModel calls below, the map is: index 0 to
        // slot1, index 1 to slot2, indexes 2 to 9 to slot8 through slot15, and indexes 10 to 14 to
        // slot3 through slot7.
        if ((dirtyFlags & 0x18000L) != 0) {

                if (extraModelsModelPresent0) {
                    slot1Extra1 = extraModelsModel0;
                }
                if (extraModelsModelPresent1) {
                    slot2Extra2 = extraModelsModel1;
                }
                // Element 10 is held in slot8Extra8 but ends up in slot3, through the
                // setExtraModel call for slot3 below.
                if (extraModelsModelPresent10) {
                    slot8Extra8 = extraModelsModel10;
                }
                if (extraModelsModelPresent11) {
                    slot9Extra9 = extraModelsModel11;
                }
                if (extraModelsModelPresent12) {
                    slot10Extra10 = extraModelsModel12;
                }
                if (extraModelsModelPresent13) {
                    slot11Extra11 = extraModelsModel13;
                }
                if (extraModelsModelPresent14) {
                    slot12Extra12 = extraModelsModel14;
                }
                // Element 2 is held in slot3Extra3 and ends up in slot8.
                if (extraModelsModelPresent2) {
                    slot3Extra3 = extraModelsModel2;
                }
                if (extraModelsModelPresent3) {
                    slot4Extra4 = extraModelsModel3;
                }
                if (extraModelsModelPresent4) {
                    slot5Extra5 = extraModelsModel4;
                }
                if (extraModelsModelPresent5) {
                    slot6Extra6 = extraModelsModel5;
                }
                if (extraModelsModelPresent6) {
                    slot7Extra7 = extraModelsModel6;
                }
                if (extraModelsModelPresent7) {
                    slot13Extra13 = extraModelsModel7;
                }
                if (extraModelsModelPresent8) {
                    slot14Extra14 = extraModelsModel8;
                }
                if (extraModelsModelPresent9) {
                    slot15Extra15 = extraModelsModel9;
                }
        }
        // Every child is given a model on each recompute, with null wherever the index is out of
        // range or the element is null. For example, with [a, null, c], slot1 gets a, slot2 gets
        // null, slot8 gets c, and the other twelve children get null.
        if ((dirtyFlags & 0x18000L) != 0) {

            this.slot1.setExtraModel(slot1Extra1);
            this.slot2.setExtraModel(slot2Extra2);
            this.slot3.setExtraModel(slot8Extra8);
            this.slot4.setExtraModel(slot9Extra9);
            this.slot5.setExtraModel(slot10Extra10);
            this.slot6.setExtraModel(slot11Extra11);
            this.slot7.setExtraModel(slot12Extra12);
            this.slot8.setExtraModel(slot3Extra3);
            this.slot9.setExtraModel(slot4Extra4);
            this.slot10.setExtraModel(slot5Extra5);
            this.slot11.setExtraModel(slot6Extra6);
            this.slot12.setExtraModel(slot7Extra7);
            this.slot13.setExtraModel(slot13Extra13);
            this.slot14.setExtraModel(slot14Extra14);
            this.slot15.setExtraModel(slot15Extra15);
        }
        // Runs on every pass, including passes caused only by a child change, so each child
        // applies its own pending bindings. The order matches invalidateAll.
        executeBindingsOn(slot1);
        executeBindingsOn(slot2);
        executeBindingsOn(slot8);
        executeBindingsOn(slot9);
        executeBindingsOn(slot10);
        executeBindingsOn(slot11);
        executeBindingsOn(slot12);
        executeBindingsOn(slot13);
        executeBindingsOn(slot14);
        executeBindingsOn(slot15);
        executeBindingsOn(slot3);
        executeBindingsOn(slot4);
        executeBindingsOn(slot5);
        executeBindingsOn(slot6);
        executeBindingsOn(slot7);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 15 (0x8000L): extraModels
        flag 16 (0x10000L): null
        flag 17 (0x20000L): extraModels.size() > 4 ? extraModels.get(4) : null
        flag 18 (0x40000L): extraModels.size() > 4 ? extraModels.get(4) : null
        flag 19 (0x80000L): extraModels.size() > 6 ? extraModels.get(6) : null
        flag 20 (0x100000L): extraModels.size() > 6 ? extraModels.get(6) : null
        flag 21 (0x200000L): extraModels.size() > 2 ? extraModels.get(2) : null
        flag 22 (0x400000L): extraModels.size() > 2 ? extraModels.get(2) : null
        flag 23 (0x800000L): extraModels.size() > 8 ? extraModels.get(8) : null
        flag 24 (0x1000000L): extraModels.size() > 8 ? extraModels.get(8) : null
        flag 25 (0x2000000L): extraModels.size() > 0 ? extraModels.get(0) : null
        flag 26 (0x4000000L): extraModels.size() > 0 ? extraModels.get(0) : null
        flag 27 (0x8000000L): extraModels.size() > 11 ? extraModels.get(11) : null
        flag 28 (0x10000000L): extraModels.size() > 11 ? extraModels.get(11) : null
        flag 29 (0x20000000L): extraModels.size() > 5 ? extraModels.get(5) : null
        flag 30 (0x40000000L): extraModels.size() > 5 ? extraModels.get(5) : null
        flag 31 (0x80000000L): extraModels.size() > 13 ? extraModels.get(13) : null
        flag 32 (0x100000000L): extraModels.size() > 13 ? extraModels.get(13) : null
        flag 33 (0x200000000L): extraModels.size() > 3 ? extraModels.get(3) : null
        flag 34 (0x400000000L): extraModels.size() > 3 ? extraModels.get(3) : null
        flag 35 (0x800000000L): extraModels.size() > 7 ? extraModels.get(7) : null
        flag 36 (0x1000000000L): extraModels.size() > 7 ? extraModels.get(7) : null
        flag 37 (0x2000000000L): extraModels.size() > 14 ? extraModels.get(14) : null
        flag 38 (0x4000000000L): extraModels.size() > 14 ? extraModels.get(14) : null
        flag 39 (0x8000000000L): extraModels.size() > 10 ? extraModels.get(10) : null
        flag 40 (0x10000000000L): extraModels.size() > 10 ? extraModels.get(10) : null
        flag 41 (0x20000000000L): extraModels.size() > 12 ? extraModels.get(12) : null
        flag 42 (0x40000000000L): extraModels.size() > 12 ? extraModels.get(12) : null
        flag 43 (0x80000000000L): extraModels.size() > 1 ? extraModels.get(1) : null
        flag 44 (0x100000000000L): extraModels.size() > 1 ? extraModels.get(1) : null
        flag 45 (0x200000000000L): extraModels.size() > 9 ? extraModels.get(9) : null
        flag 46 (0x400000000000L): extraModels.size() > 9 ? extraModels.get(9) : null
    flag mapping end*/
}
