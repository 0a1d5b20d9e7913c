/*
 * Binds a luck scratch screen: a serial number text, an included header binding labelHead, and
 * views resolved by id. Three setters (scratch model, item, luck flag) each store a value, set
 * their own dirty bit and request a rebind. executeBindings sends the scratch model and luck flag
 * into labelHead and the item's nested serial number into serialText. Bit 0x10 forces all three on
 * the first pass. The header's pending state, invalidation and lifecycle owner are tied to this
 * binding.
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

public class LuckScratchBinding extends LuckScratchBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots. The root's view_scratch_label_head include fills slot 2, and slots
        // 3 to 5 come from ids.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0, 
            new String[] {"view_scratch_label_head"},
            new int[] {2},
            new int[] {R.layout.view_scratch_label_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scratch_view_bg, 3);
        sViewsWithIds.put(R.id.luck_scratch_view, 4);
        sViewsWithIds.put(R.id.bannerContainer, 5);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public LuckScratchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }
    public LuckScratchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches labelHead being watched as local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (app.ui.binding.ScratchCardBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.symero.ui.widget.LuckScratchView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        // labelHead is registered as contained before the first invalidateAll, so its rebind
        // requests go through this binding from the start.
        setContainedBinding(this.labelHead);
        this.serialText.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies in all three masks (0x14, 0x12 and 0x18), so one full pass sets
                // every target.
                mDirtyFlags = 0x10L;
        }
        labelHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (labelHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 22, 5 and 7 map to the three setters; any other id returns false.
        if (22 == variableId) {
            setScratchModel((com.symero.spi.model.ScratcheModel) variable);
        }
        else if (5 == variableId) {
            setItem((com.symero.spi.model.GameItemScratcheModel) variable);
        }
        else if (7 == variableId) {
            setLuckEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScratchModel(@Nullable com.symero.spi.model.ScratcheModel ScratchModel) {
        this.mScratchModel = ScratchModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.symero.spi.model.GameItemScratcheModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setLuckEnabled(boolean LuckEnabled) {
        this.mLuckEnabled = LuckEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.labelHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLabelHead((ScratchCardBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLabelHead(ScratchCardBinding LabelHead, int fieldId) {
        // Only field id 0 marks bit 0x1, and returning true asks the framework for a rebind.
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
        com.symero.spi.model.ScratcheModel scratchModel = mScratchModel;
        com.symero.spi.model.GameItemScratcheModel item = mItem;
        boolean luckEnabled = mLuckEnabled;
        java.lang.String itemScratcheModelSerialNo = null;
        com.symero.spi.model.ScratcheModel itemScratcheModel = null;

        // The serial number is read two levels deep. A null item, or an item with a null
        // ScratcheModel, leaves it null, and serialText is set from that null.
        if ((dirtyFlags & 0x14L) != 0) {


                if (item != null) {
                    // read item.scratcheModel
                    itemScratcheModel = item.getScratcheModel();
                }


                if (itemScratcheModel != null) {
                    // read item.scratcheModel.serialNo
                    itemScratcheModelSerialNo = itemScratcheModel.getSerialNo();
                }
        }

        // Only a scratchModel change (0x2) or a full refresh reaches labelHead.setModel, so
        // changing the item leaves the header's model alone.
        if ((dirtyFlags & 0x12L) != 0) {

            this.labelHead.setModel(scratchModel);
        }
        // Mask 0x18 is the luckEnabled bit (0x8) plus a full refresh. The flag is handed to
        // labelHead.setCash.
        if ((dirtyFlags & 0x18L) != 0) {

            this.labelHead.setCash(luckEnabled);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serialText, itemScratcheModelSerialNo);
        }
        // Flushes the header's own pending bindings within this pass.
        executeBindingsOn(labelHead);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): labelHead
        flag 1 (0x2L): scratchModel
        flag 2 (0x4L): item
        flag 3 (0x8L): luckEnabled
        flag 4 (0x10L): null
    flag mapping end*/
}
