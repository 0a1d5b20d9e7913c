/*
 * Binds a label, a highlighted flag and a selected flag to a single text view drawn as a numbered
 * ball. Each setter stores its value, sets its own dirty bit, notifies listeners and requests a
 * rebind. executeBindings then picks the text and background from the three values. When not
 * highlighted, the ball shows "?" on a plain background; when highlighted, it shows the label on a
 * red or purple ball, depending on selected.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import games.money.free.scatcher.lucky.star.R;

public class LottoNumberBinding extends ToggleTextBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LottoNumberBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root and 1 is the tagged text view, so no id table or includes are
        // needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public LottoNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.textView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches both masks, 0xb and 0xe, in executeBindings, so a full refresh
                // recomputes both the text and the background.
                mDirtyFlags = 0x8L;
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
        // Ids 44, 29 and 30 match the ids the three setters pass to notifyPropertyChanged; any
        // other id returns false. The Boolean casts are unboxed, so a null value for id 29 or 30
        // throws NullPointerException.
        if (44 == variableId) {
            setLabel((String) variable);
        }
        else if (29 == variableId) {
            setHighlighted((Boolean) variable);
        }
        else if (30 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHighlighted(boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            // Bit 0x2 feeds both masks, because highlighted decides both the text and the
            // background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            // Bit 0x4 only affects the background, and only while highlighted.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): highlighted
        flag 2 (0x4L): selected
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): text, not highlighted
        flag 5 (0x20L): text, highlighted
        flag 6 (0x40L): background, not highlighted
        flag 7 (0x80L): background, highlighted
        flag 8 (0x100L): not selected
        flag 9 (0x200L): selected
    flag mapping end*/

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The three values are read once, so every branch below sees the same values.
        java.lang.String label = this.label;
        boolean highlighted = this.highlighted;
        boolean selected = this.selected;
        android.graphics.drawable.Drawable dynamicHighlightedVmDrawableTextViewGetContextGetDrawableR_drawable_ball_purpleTextViewGetContextGetDrawableR_drawable_bg_lotto_number = null;
        java.lang.String dynamicHighlightedString_ = null;
        android.graphics.drawable.Drawable dynamicSelectedVmDrawableTextViewGetContextGetDrawableR_drawable_ball_redTextViewGetContextGetDrawableR_drawable_ball_purple = null;

        // Mask 0xb (label, highlighted or invalidate all) covers the inputs of the text; mask 0xe
        // (highlighted, selected or invalidate all) covers the inputs of the background. So label
        // never affects the background and selected never affects the text.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (highlighted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (highlighted) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Bit 0x80 is set only when highlighted and the background needs recomputing, so the
        // selected-dependent drawable is loaded only when it will be shown.
        if ((dirtyFlags & 0x80L) != 0) {
                if (selected) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                if (selected) {
                        dynamicSelectedVmDrawableTextViewGetContextGetDrawableR_drawable_ball_redTextViewGetContextGetDrawableR_drawable_ball_purple = androidx.appcompat.content.res.AppCompatResources.getDrawable(textView.getContext(), R.drawable.ball_red);
                }
                else {
                        dynamicSelectedVmDrawableTextViewGetContextGetDrawableR_drawable_ball_redTextViewGetContextGetDrawableR_drawable_ball_purple = androidx.appcompat.content.res.AppCompatResources.getDrawable(textView.getContext(), R.drawable.ball_purple);
                }
        }
        // Example: highlighted with label 7 shows 7; not highlighted shows "?" whatever the label
        // is.
        if ((dirtyFlags & 0xbL) != 0) {
                if (highlighted) {
                        dynamicHighlightedString_ = label;
                }
                else {
                        dynamicHighlightedString_ = "?";
                }
        }
        // Example: highlighted and selected gives ball_red; highlighted and not selected gives
        // ball_purple; not highlighted gives bg_lotto_number whatever selected is.
        if ((dirtyFlags & 0xeL) != 0) {
                if (highlighted) {
                        dynamicHighlightedVmDrawableTextViewGetContextGetDrawableR_drawable_ball_purpleTextViewGetContextGetDrawableR_drawable_bg_lotto_number = dynamicSelectedVmDrawableTextViewGetContextGetDrawableR_drawable_ball_redTextViewGetContextGetDrawableR_drawable_ball_purple;
                }
                else {
                        dynamicHighlightedVmDrawableTextViewGetContextGetDrawableR_drawable_ball_purpleTextViewGetContextGetDrawableR_drawable_bg_lotto_number = androidx.appcompat.content.res.AppCompatResources.getDrawable(textView.getContext(), R.drawable.bg_lotto_number);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The background and the text are applied under separate masks, so a label change
            // alone leaves the background untouched.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView, dynamicHighlightedVmDrawableTextViewGetContextGetDrawableR_drawable_ball_purpleTextViewGetContextGetDrawableR_drawable_bg_lotto_number);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, dynamicHighlightedString_);
        }
    }

}
