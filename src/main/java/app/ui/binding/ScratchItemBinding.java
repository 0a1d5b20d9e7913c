/*
 * Binds one scratch item card. It loads the item's image, shows or hides a content layout by the
 * item's locked flag, and passes the item's ScratcheModel into two included bindings, labelCard
 * and debugLayout. setItem is the only setter: it marks bit 0x2 and requests a rebind.
 * invalidateAll sets bit 0x4 and also invalidates both children. executeBindings reads the item
 * once for either bit, writes all four targets together and then flushes both children.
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

public class ScratchItemBinding extends GameScratchItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots. The card at slot 1 includes view_scratch_debug into slot 6, and
        // the container at slot 3 includes view_scratch_label_card into slot 5. No view is looked
        // up by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1, 
            new String[] {"view_scratch_debug"},
            new int[] {6},
            new int[] {R.layout.view_scratch_debug});
        includedLayouts.setIncludes(3, 
            new String[] {"view_scratch_label_card"},
            new int[] {5},
            new int[] {R.layout.view_scratch_label_card});
        sViewsWithIds = null;
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @Nullable
    public final app.ui.binding.ScratchModelBinding debugLayout;
    @NonNull
    public final android.widget.FrameLayout labelContainer;

    public ScratchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }
    public ScratchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base fields come from slots 1, 2, 4 and 5. The local field count of 1 matches labelCard
        // being watched as local field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (app.ui.binding.ScratcheBinding) bindings[5]
            );
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.contentLayout.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.debugLayout = (app.ui.binding.ScratchModelBinding) bindings[6];
        // Both includes become contained bindings, so their rebind requests are routed through
        // this binding.
        setContainedBinding(this.debugLayout);
        this.labelContainer = (android.widget.FrameLayout) bindings[3];
        this.labelContainer.setTag(null);
        setContainedBinding(this.labelCard);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside the 0x6 mask, so the first pass reads the item even when
                // setItem was never called.
                mDirtyFlags = 0x4L;
        }
        labelCard.invalidateAll();
        debugLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card reports pending work when either child has unflushed bits, even if its own
        // flags are clear.
        if (labelCard.hasPendingBindings()) {
            return true;
        }
        if (debugLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 20; any other id returns false.
        if (20 == variableId) {
            setItem((com.symero.spi.model.GameItemScratcheModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.symero.spi.model.GameItemScratcheModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both children get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.labelCard.setLifecycleOwner(lifecycleOwner);
        this.debugLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLabelCard((ScratcheBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLabelCard(ScratcheBinding LabelCard, int fieldId) {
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
        java.lang.Boolean scratcheModelLocked = null;
        int contentLayoutVisibility;
        com.symero.spi.model.ScratcheModel scratcheModel = null;
        com.symero.spi.model.GameItemScratcheModel item = mItem;
        java.lang.String scratcheModelImageUrl = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxScratcheModelLocked = false;
        // GONE is the starting value. It is only written to the view when a bit in 0x6 is set.
        contentLayoutVisibility = android.view.View.GONE;

        // A null item or null ScratcheModel leaves locked null, and safeUnbox turns that into
        // false. For example, locked TRUE gives VISIBLE, while FALSE or a missing model gives GONE
        // with a null image URL.
        if ((dirtyFlags & 0x6L) != 0) {


                if (item != null) {
                    // read item.scratcheModel
                    scratcheModel = item.getScratcheModel();
                }


                if (scratcheModel != null) {
                    // read item.scratcheModel.locked
                    scratcheModelLocked = scratcheModel.isLocked();
                    // read item.scratcheModel.imageUrl
                    scratcheModelImageUrl = scratcheModel.getImageUrl();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.scratcheModel.locked)
                androidxDatabindingViewDataBindingSafeUnboxScratcheModelLocked = androidx.databinding.ViewDataBinding.safeUnbox(scratcheModelLocked);
            // Records the branch taken in the local copy of the bits: 0x10 when locked, 0x8
            // otherwise. The field mDirtyFlags is not changed here.
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxScratcheModelLocked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                if(androidxDatabindingViewDataBindingSafeUnboxScratcheModelLocked) {
                    contentLayoutVisibility = android.view.View.VISIBLE;
                }
                else {
                    contentLayoutVisibility = android.view.View.GONE;
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // ImageLoader gets null for both of its drawable arguments.
            ImageLoader.loadImage(this.imageView, scratcheModelImageUrl, null, null);
            this.contentLayout.setVisibility(contentLayoutVisibility);
            // Both children receive the same ScratcheModel, which may be null.
            this.debugLayout.setModel(scratcheModel);
            this.labelCard.setScratcheModel(scratcheModel);
        }
        // Flushes labelCard and then debugLayout, so both update in this same pass.
        executeBindingsOn(labelCard);
        executeBindingsOn(debugLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): labelCard
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): item.scratcheModel.locked ? View.VISIBLE : View.GONE
        flag 4 (0x10L): item.scratcheModel.locked ? View.VISIBLE : View.GONE
    flag mapping end*/
}
