/*
 * Binds a DiversionModel to an item layout. mapBindings finds the views once and hands them to
 * DiversionBinding. setDiversion or setVariable stores the model, sets a dirty bit and requests a
 * rebind. A later executeBindings call takes and clears the dirty bits under the object lock,
 * reads the display type and icon URL, and shows or hides views by display type. The constructor
 * ends with invalidateAll so that the first pass binds every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.DiversionModel;

import games.money.free.scatcher.lucky.star.R;

public class DiversionItemBinding extends DiversionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to slots 4 to 18 of the bindings array; slots
     * 0 to 3 are found through their layout tags instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.main_recycleview, 5);
        sViewsWithIds.put(R.id.container_spin, 6);
        sViewsWithIds.put(R.id.iv_spin_ring, 7);
        sViewsWithIds.put(R.id.iv_spin_plate, 8);
        sViewsWithIds.put(R.id.iv_spin_pointer, 9);
        sViewsWithIds.put(R.id.iv_spin_slogan, 10);
        sViewsWithIds.put(R.id.iv_entry_rankings, 11);
        sViewsWithIds.put(R.id.ttt, 12);
        sViewsWithIds.put(R.id.container_cash_main_tv, 13);
        sViewsWithIds.put(R.id.cash_main_tv, 14);
        sViewsWithIds.put(R.id.container_token_main_tv, 15);
        sViewsWithIds.put(R.id.token_main_tv, 16);
        sViewsWithIds.put(R.id.tv_cards_expire_hint, 17);
        sViewsWithIds.put(R.id.tv_cards_expire_value, 18);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DiversionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 19 covers slots 0 to 18, one per mapped view; the layout includes no
        // other layouts, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public DiversionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is taken from a fixed slot, so the slot numbers must match the id table
        // above and the argument order must match the DiversionBinding constructor; the 0 means no
        // observable local fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.symero.ui.widget.GameRecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        // Clears the tag the layout put on each expression-bound view, which mapBindings used to
        // find it.
        this.leftIcon.setTag(null);
        this.loadingAnimation.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit so that the first executeBindings pass binds every
        // view even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them: 0x2 alone already matches the 0x3 mask
                // in executeBindings.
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
        // Id 15 is the diversion variable, the same id setDiversion passes to
        // notifyPropertyChanged; any other id returns false, so the caller knows this layout has
        // no such variable.
        if (15 == variableId) {
            setDiversion((DiversionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDiversion(@Nullable DiversionModel Diversion) {
        this.diversion = Diversion;
        synchronized(this) {
            // Bit 0x1 only records that the model changed; the views change in a later
            // executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): diversion
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): diversion.dispalyType != 1
        flag 3 (0x8L): diversion.dispalyType == 1
        flag 4 (0x10L): diversion.dispalyType != 2
        flag 5 (0x20L): diversion.dispalyType == 2
    flag mapping end*/

    @Override
    public void executeBindings() {
        // Copies and clears the dirty bits inside the lock, so a setter that runs during binding
        // sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int diversionDisplayType = 0;
        String diversionIconUrl = null;
        boolean diversionDisplayTypeEquals1 = false;
        boolean diversionDisplayTypeEquals2 = false;
        int androidxDatabindingViewDataBindingSafeUnboxDiversionDisplayTypeEquals1Int0Int8Int4 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDiversionDisplayTypeEquals2Int0Int8Int4 = 0;

        com.symero.spi.model.DiversionModel diversion = this.diversion;

        // Only bits 0x1 (model changed) and 0x2 (invalidate all) trigger a pass. A null model
        // leaves display type 0 and a null URL, so both equality tests are false and all three
        // expression-bound views are hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                if (diversion != null) {
                    // read diversion.display_type
                    diversionDisplayType = diversion.getDispalyType();
                    // read diversion.icon_url
                    diversionIconUrl = diversion.getIconUrl();
                }


                // read diversion.display_type == 1
                diversionDisplayTypeEquals1 = (diversionDisplayType) == (1);
                // read diversion.display_type == 2
                diversionDisplayTypeEquals2 = (diversionDisplayType) == (2);

                // each view is shown only for its display type
                androidxDatabindingViewDataBindingSafeUnboxDiversionDisplayTypeEquals1Int0Int8Int4 = ((diversionDisplayTypeEquals1) ? (0) : (8));
                // 0 and 8 are View.VISIBLE and View.GONE. Example: display type 2 gives 8 for the
                // left icon and 0 for the loading animation and divider; type 1 gives the reverse;
                // any other type hides all three.
                androidxDatabindingViewDataBindingSafeUnboxDiversionDisplayTypeEquals2Int0Int8Int4 = ((diversionDisplayTypeEquals2) ? (0) : (8));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (diversionDisplayTypeEquals1) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (diversionDisplayTypeEquals2) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.leftIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDiversionDisplayTypeEquals1Int0Int8Int4);
            // The icon URL is loaded on every pass even when the icon is hidden; with a null model
            // the URL passed is null.
            app.image.ImageLoader.loadImage(this.leftIcon, diversionIconUrl, null, null);
            this.loadingAnimation.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDiversionDisplayTypeEquals2Int0Int8Int4);
            this.divider.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDiversionDisplayTypeEquals2Int0Int8Int4);
        }

    }

}
