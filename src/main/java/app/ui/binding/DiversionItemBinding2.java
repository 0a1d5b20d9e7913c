/*
 * Concrete binding that copies a DiversionItemModel's icon URL, title, description and button name
 * into the item's views. Setting the model or calling invalidateAll sets dirty bits and requests a
 * rebind. executeBindings then reads and clears the bits under the lock and pushes all four values
 * in one pass, loading the icon through ImageLoader. Nothing is observed field by field, so
 * changes inside the model appear only after setDiversionItem or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.symero.spi.model.DiversionItemModel;

import app.image.ImageLoader;

public class DiversionItemBinding2 extends DiversionItemBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all five views come from binding tags. Slot 0 is the root, 1 the icon, 2 the
     * button text, 3 the title and 4 the description, as the constructor casts them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // 0x1: diversionItem changed, 0x2: full rebind
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public DiversionItemBinding2(@Nullable DataBindingComponent bindingComponent,  @NonNull View root) {
        this(bindingComponent, root,  mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DiversionItemBinding2(DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );

        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descText.setTag(null);
        this.buttonText.setTag(null);
        this.titleText.setTag(null);
        // Each resolved view has its binding tag cleared, and the root is then tagged with this
        // binding before the first full bind is requested.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 34 is handled; any other id reports false.
        if (34 == variableId) {
            setDiversionItem((DiversionItemModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDiversionItem(@Nullable DiversionItemModel DiversionItem) {
        this.diversionItem = DiversionItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and reset together, so a setDiversionItem call made during binding
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String diversionItemDesc = null;
        DiversionItemModel diversionItem = this.diversionItem;
        String diversionItemIconUrl = null;
        String diversionItemButtonName = null;
        String diversionItemTitle = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every value stays null, so the three texts are set to null and
            // ImageLoader.load receives a null URL.
            if (diversionItem != null) {
                diversionItemIconUrl = diversionItem.getIconUrl();
                diversionItemTitle = diversionItem.getTitle();
                diversionItemDesc = diversionItem.getDesc();
                diversionItemButtonName = diversionItem.getButtonName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.load(this.iconView, diversionItemIconUrl,  null,  null);
            TextViewBindingAdapter.setText(this.descText, diversionItemDesc);
            TextViewBindingAdapter.setText(this.buttonText, diversionItemButtonName);
            TextViewBindingAdapter.setText(this.titleText, diversionItemTitle);
        }
    }

}
