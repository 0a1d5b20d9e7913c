/*
 * Concrete binding for a prize picker node that shows a title label, a prize value with drawables,
 * and enabled states tied to the selected index and a checked flag. Each of the four setters sets
 * its own dirty bit, notifies the property and requests a rebind, while invalidateAll sets the
 * full-rebind bit. executeBindings snapshots and clears the bits under the lock and derives
 * visibility and enabled values. It then updates only the view groups whose bits are set:
 * selection state, prize, label and checked state. No observable fields are watched.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.NodelInfo;
import com.symero.ui.widget.BlendScrollPicker;

import games.money.free.scatcher.lucky.star.R;

public class NodeInfoBinding extends PrizePickerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight views are found by id, into slots 7 to 14. Slots 0 to 6 hold the tag-mapped views,
     * whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1: label, 0x2: checked, 0x4: prize, 0x8: selectedIndex, 0x10: full rebind
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout6;
    static {
        sViewsWithIds.put(R.id.view_primary, 7);
        sViewsWithIds.put(R.id.iv_top, 8);
        sViewsWithIds.put(R.id.iv_middle, 9);
        sViewsWithIds.put(R.id.iv_bottom, 10);
        sViewsWithIds.put(R.id.tv_congrats, 11);
        sViewsWithIds.put(R.id.scroll_picker, 12);
        sViewsWithIds.put(R.id.iv_slot_cursor, 13);
        sViewsWithIds.put(R.id.iv_slot_cursor_reverse, 14);
    }

    public NodeInfoBinding(@Nullable DataBindingComponent bindingComponent,  @NonNull View root) {
        this(bindingComponent, root,  mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public NodeInfoBinding(DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
        // The argument order must match PrizePickerBinding's constructor; reordering these casts
        // would attach views to the wrong fields.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[5]
                , (View) bindings[9]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[13]
                , (AppCompatImageView) bindings[14]
                , (AppCompatImageView) bindings[8]
                , (BlendScrollPicker) bindings[12]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[6]
                , (ConstraintLayout) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (MaterialCardView) bindings[7]
        );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout6 = (ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Each of the four variable ids routes to its typed setter, and unknown ids return false.
        // A null value for checked or selectedIndex throws NullPointerException when unboxed.
        if (45 == variableId) {
            setLabel((String) value);
        }
        else if (43 == variableId) {
            setChecked((Boolean) value);
        }
        else if (46 == variableId) {
            setPrize((NodelInfo) value);
        }
        else if (51 == variableId) {
            setSelectedIndex((Integer) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setPrize(@Nullable NodelInfo Prize) {
        this.prize = Prize;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setSelectedIndex(int SelectedIndex) {
        this.selectedIndex = SelectedIndex;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String label = this.label;
        boolean checked = this.checked;
        NodelInfo prize = this.prize;
        int selectedIndex = this.selectedIndex;
        int titleVisibility = View.GONE;
        boolean selectedIndexZero = true;
        Drawable prizeDoubleDrawable = null;
        // 0x14 combines the prize bit with the full-rebind bit, so the prize views refresh on
        // setPrize or invalidateAll.
        long prizeFlags = dirtyFlags & 0x14L;
        String prizeValueString;
        Drawable prizeBigDrawable;
        int actionTextVisibility;
        if (prizeFlags != 0) {
            boolean prizePrizeNull = prize == null;
            if (prizeFlags != 0) {
                dirtyFlags |= prizePrizeNull ? 0x40L : 0x20L;
            }
            if (prize != null) {
                prizeDoubleDrawable = prize.getDoubleDrawable();
                prizeValueString = prize.getValueString();
                prizeBigDrawable = prize.getBigDrawable();
            }
            else {
                prizeBigDrawable = null;
                prizeValueString = null;
            }
            // A null prize hides the action text with GONE and leaves its drawables and value
            // null; any prize makes it visible.
            actionTextVisibility = prizePrizeNull ? View.GONE : View.VISIBLE;
        }
        else {
            prizeBigDrawable = null;
            prizeValueString = null;
            // These placeholders are never applied, because the prize views are written only when
            // 0x14 is set.
            actionTextVisibility = 0;
        }

        int subtitleVisibility;
        // 0x1a covers checked, selectedIndex and full rebind, the inputs that need to know whether
        // index 0 is selected.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (selectedIndex != 0) {
                selectedIndexZero = false;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (selectedIndexZero) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= selectedIndexZero ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (selectedIndexZero) {
                    titleVisibility = View.VISIBLE;
                }
                // Index 0 shows both the title and the subtitle. Any other index hides the title
                // with GONE but keeps the subtitle's space with INVISIBLE.
                subtitleVisibility = selectedIndexZero ? View.VISIBLE : View.INVISIBLE;
            }
            else {
                // These zero values are not applied, since the visibility writes below also
                // require 0x18.
                subtitleVisibility = 0;
                titleVisibility = 0;
            }
        }
        else {
            subtitleVisibility = 0;
            titleVisibility = 0;
            // With none of those bits set, index-zero state is treated as false, and the checked
            // step below is skipped.
            selectedIndexZero = false;
        }

        // the subtitle is only enabled when checked and the first index is selected
        long checkedFlags = dirtyFlags & 0x1aL;
        // Example: after setChecked(true) alone, the flags are 0x2. With selectedIndex 0 the
        // subtitle becomes enabled, but with selectedIndex 2 checked is forced to false and the
        // subtitle is disabled.
        if (checkedFlags == 0 || !selectedIndexZero) {
            checked = false;
        }

        // Example: setSelectedIndex(3) sets 0x8. The left icon and rootLayout become disabled, the
        // title GONE and the subtitle INVISIBLE, and the subtitle is also disabled in the last
        // step.
        if ((dirtyFlags & 0x18L) != 0) {
            this.leftIcon.setEnabled(selectedIndexZero);
            this.titleText.setVisibility(titleVisibility);
            this.subtitleText.setVisibility(subtitleVisibility);
            this.rootLayout.setEnabled(selectedIndexZero);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.rightIcon, prizeDoubleDrawable);
            TextViewBindingAdapter.setDrawableStart(this.actionText, prizeBigDrawable);
            TextViewBindingAdapter.setText(this.actionText, prizeValueString);
            this.actionText.setVisibility(actionTextVisibility);
        }
        // 0x11 refreshes the title text on setLabel or a full rebind. The title's visibility is
        // driven separately by the selection block.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, label);
        }
        // Runs whenever checked, selectedIndex or a full rebind is pending, so a new selection
        // also recomputes whether the subtitle is enabled.
        if (checkedFlags != 0) {
            this.subtitleText.setEnabled(checked);
        }
    }

}
