/*
 * Binds an app.game.ToolbarModel to a row holding an icon, a name text and a value text.
 * setItemModel stores the model, sets a dirty bit and requests a rebind. executeBindings then
 * copies the title and the last text into the two text views. It also shows or hides the icon and
 * the value text according to the model's back and last flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StatusTextBinding extends PrizeItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public StatusTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3, all found by layout tags, so no id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public StatusTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout itself, which is also passed in as rootLayout; the argument
        // order must match the PrizeItemBinding constructor.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone matches the 0x3 mask in executeBindings, so the first pass runs even
                // with no model set.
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
        // Id 56 is the item model, the same id setItemModel notifies; any other id returns false.
        if (56 == variableId) {
            setItemModel((app.game.ToolbarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable app.game.ToolbarModel ItemModel) {
        this.itemModel = ItemModel;
        synchronized(this) {
            // Bit 0x1 lies inside the 0x3 mask, so the next executeBindings pass rereads every
            // model value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): !itemModel.backShow
        flag 3 (0x8L): itemModel.backShow
        flag 4 (0x10L): !itemModel.lastShow
        flag 5 (0x20L): itemModel.lastShow
    flag mapping end*/

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means a model set during this pass
            // leaves its own bit for the next pass.
            mDirtyFlags = 0;
        }
        app.game.ToolbarModel itemModel = this.itemModel;
        java.lang.String itemModelTitle = null;
        java.lang.String itemModelTitleItemModelLastTxt = null;
        boolean itemModelBackShow = false;
        boolean itemModelLastShow = false;
        int androidxDatabindingViewDataBindingSafeUnboxItemModelBackShowInt0Int8Int4 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemModelLastShowInt0Int8Int4 = 0;

        // Mask 0x3 covers a new model (0x1) or invalidate all (0x2). With a null model both flags
        // stay false and both texts stay null, so the icon and value text are hidden and both
        // texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (itemModel != null) {
                    // read itemModel.title
                    itemModelTitle = itemModel.getTitle();
                    // read itemModel.lastTxt
                    itemModelTitleItemModelLastTxt = itemModel.getLastTxt();
                    // read itemModel.back_show
                    itemModelBackShow = itemModel.getBackShow();
                    // read itemModel.last_show
                    itemModelLastShow = itemModel.getLastShow();
                }


                // read itemModel.back_show ? 0 : 8
                androidxDatabindingViewDataBindingSafeUnboxItemModelBackShowInt0Int8Int4 = ((itemModelBackShow) ? (0) : (8));
                // read itemModel.last_show ? 0 : 8
                androidxDatabindingViewDataBindingSafeUnboxItemModelLastShowInt0Int8Int4 = ((itemModelLastShow) ? (0) : (8));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (itemModelBackShow) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (itemModelLastShow) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // 0 and 8 are View.VISIBLE and View.GONE. Example: backShow true and lastShow false
            // shows the icon and hides the value text, though the value text still receives
            // lastTxt.
            this.iconImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemModelBackShowInt0Int8Int4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemModelTitleItemModelLastTxt);
            this.valueText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemModelLastShowInt0Int8Int4);
            // The name text is set on every pass under the mask and has no visibility rule of its
            // own.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemModelTitle);
        }
    }

}
