/*
 * Shows a ScratcheModel's prize on a scratch-card tile. It loads an image by drawable name, puts
 * the prize value in the label text, and picks an icon and text colors by whether the prize is
 * cash. setScratcheModel stores the model, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets 0x2. executeBindings reads and clears the bits under the lock and recomputes every view
 * when either bit is set. A null model or null prize falls back to the non-cash look, with no text
 * and no drawable name.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.symero.spi.model.NodelInfo;
import com.symero.spi.model.ScratcheModel;

import games.money.free.scatcher.lucky.star.R;
import app.image.ImageLoader;

public class ScratchCardBindingImpl extends ScratcheBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only t1, t2 and barrier need id lookups; slots 1 to 3 are read by index in the
        // constructor, and slot 0 is the root.
        sViewsWithIds.put(R.id.t1, 4);
        sViewsWithIds.put(R.id.t2, 5);
        sViewsWithIds.put(R.id.barrier, 6);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public ScratchCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indexes 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ScratchCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the barrier, the image at slot 1 and four text views in the order the superclass
        // constructor expects.
        super(bindingComponent, root, 0, (Barrier) bindings[6], (AppCompatImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
        // Marks everything dirty while construction runs; invalidateAll below replaces the value
        // with 0x2.
        this.dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.icon.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Id 41 matches the notifyPropertyChanged call in setScratcheModel; other ids return
        // false, and a value of another type throws ClassCastException.
        if (41 == variableId) {
            setScratcheModel((ScratcheModel) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setScratcheModel(@Nullable ScratcheModel ScratcheModel) {
        this.mScratcheModel = ScratcheModel;
        // The lock guards dirtyFlags against the copy-and-clear in executeBindings.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a model set during this pass stays
        // marked for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScratcheModel scratcheModel = this.mScratcheModel;
        String prizeValue = null;
        String drawableName = null;
        NodelInfo prize = null;
        boolean prizeIsCash = false;
        android.graphics.drawable.Drawable labelTextDrawable = null;
        int labelTextColor = 0;
        int valueTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model, drawableName and prize both stay null.
                if (scratcheModel != null) {
                    drawableName = scratcheModel.getScratchTargetDrawableName();
                    prize = scratcheModel.getPrize();
                }


                // With a null prize, prizeIsCash stays false and prizeValue null, so the tile
                // takes the gold branch below.
                if (prize != null) {
                    prizeIsCash = prize.isCahsh();
                    prizeValue = prize.getValueString();
                }

            if ((dirtyFlags & 0x3L) != 0) {
                if (prizeIsCash) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                }
                else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                }
                if (prizeIsCash) {
                            dirtyFlags |= 0x80L;
                }
                else {
                            dirtyFlags |= 0x40L;
                }
            }


                // Example: a cash prize gets icon_dollar and color_50e3c2 on both texts, while any
                // other prize gets icon_gold and color_F8E71C.
                labelTextDrawable = AppCompatResources.getDrawable(this.labelText.getContext(), prizeIsCash ? R.drawable.icon_dollar : R.drawable.icon_gold);
                labelTextColor = prizeIsCash ? ViewDataBinding.getColorFromResource(labelText, R.color.color_50e3c2) : ViewDataBinding.getColorFromResource(labelText, R.color.color_F8E71C);
                valueTextColor = prizeIsCash ? ViewDataBinding.getColorFromResource(valueText, R.color.color_50e3c2) : ViewDataBinding.getColorFromResource(valueText, R.color.color_F8E71C);
        }
        // Every bound view is written together, since all five updates depend on the same model
        // and share the 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {

                // The image comes from the name reported by the model rather than a resource id; a
                // null name is passed on as it is.
                ImageLoader.loadImage(this.icon, drawableName);
                this.valueText.setTextColor(valueTextColor);
                TextViewBindingAdapter.setDrawableStart(this.labelText, labelTextDrawable);
            TextViewBindingAdapter.setText(this.labelText, prizeValue);
            this.labelText.setTextColor(labelTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means setScratcheModel or invalidateAll ran since the last
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which matches the 0x3 mask, so the next pass recomputes the whole tile.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
