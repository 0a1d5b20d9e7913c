/*
 * Binds a lotto ball card. Four setters store the booleans checked, enabled and selected and a
 * label string, each ORing one dirty bit (checked 1, enabled 2, label 4, selected 8, with 16
 * meaning full refresh) and requesting a rebind. executeBindings derives intermediate bits 32 to
 * 1024 from the current values, then computes the card's stroke color and the label's background
 * and text. The stroke shows only when checked, and its color depends on selected. While enabled,
 * the label shows "?" over a placeholder; otherwise it shows the label text over a red or purple
 * ball chosen by selected.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import games.money.free.scatcher.lucky.star.R;

public class LottoBallBinding2 extends ToggleCardBinding {

    /**
     * There are no includes and no unbound id'd views, so mapBindings returns only the three
     * tagged views.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final FrameLayout rootLayout;
    // Bit set of bound values that changed since the last rebind.
    public long dirtyFlags = -1L;

    public LottoBallBinding2(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root FrameLayout, 1 the card and 2 the label; the cast order must match
     * ToggleCardBinding's constructor.
     */
    public LottoBallBinding2(DataBindingComponent component, View view, Object[] views) {
        super(component, view, 0, (AppCompatTextView) views[2], (MaterialCardView) views[1]);
        this.labelView.setTag(null);
        this.cardView.setTag(null);
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setEnabled(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean checked = this.checked;
        boolean enabled = this.enabled;
        String label = this.label;
        boolean selected = this.selected;
        int selectedColor = 0;
        int strokeColor = 0;
        Drawable background = null;
        String text = null;
        // Mask 25 covers checked (1), selected (8) and refresh (16); bit 64 records that the
        // selected color is needed, and bit 32 that the stroke is transparent.
        if ((dirtyFlags & 25L) != 0L && (dirtyFlags & 25L) != 0L) {
            dirtyFlags |= (checked ? 64L : 32L);
        }

        // Mask 26 (enabled, selected, refresh) governs the background and mask 22 (enabled, label,
        // refresh) the text; bit 128 means the background comes from selected rather than the
        // placeholder.
        if ((dirtyFlags & 30L) != 0L) {
            if ((dirtyFlags & 26L) != 0L) {
                dirtyFlags |= enabled ? 256L : 128L;
            }

            if ((dirtyFlags & 22L) != 0L) {
                dirtyFlags |= enabled ? 1024L : 512L;
            }
        }

        if ((dirtyFlags & 192L) != 0L) {
            if ((dirtyFlags & 64L) != 0L) {
                dirtyFlags |= selected ? 4096L : 2048L;
            }

            if ((dirtyFlags & 128L) != 0L) {
                dirtyFlags |= selected ? 16384L : 8192L;
            }

            // Example: checked true and selected false set bit 64 and pick color_F8E71C, which
            // then becomes the stroke color.
            if ((dirtyFlags & 64L) != 0L) {
                int colorId;
                if (selected) {
                    colorId = R.color.color_A455FF_100;
                } else {
                    colorId = R.color.color_F8E71C;
                }

                selectedColor = ViewDataBinding.getColorFromResource(this.cardView, colorId);
            }

            // Reached only with bit 128, so a ball that is not enabled gets ball_red when selected
            // and ball_purple when not.
            if ((dirtyFlags & 128L) != 0L) {
                if (selected) {
                    Context context = this.labelView.getContext();
                    int drawableId = R.drawable.ball_red;
                    background = AppCompatResources.getDrawable(context, drawableId);
                } else {
                    Context context = this.labelView.getContext();
                    int drawableId = R.drawable.ball_purple;
                    background = AppCompatResources.getDrawable(context, drawableId);
                }
            }
        }

        // An unchecked card gets a transparent stroke, so the selected color is visible only while
        // the card is checked.
        if ((dirtyFlags & 25L) != 0L) {
            if (checked) {
                strokeColor = selectedColor;
            } else {
                int colorId = R.color.color_transparent;
                strokeColor = ViewDataBinding.getColorFromResource(this.cardView, colorId);
            }
        }

        // An enabled ball hides its number behind a placeholder background.
        if ((dirtyFlags & 26L) != 0L) {
            if (enabled) {
                background = AppCompatResources.getDrawable(this.labelView.getContext(), R.drawable.bg_lotto_number);
            }
        } else {
            background = null;
        }

        // Example: with label "7", enabled true shows "?" and enabled false shows "7"; a null
        // label with enabled false clears the text.
        if ((dirtyFlags & 22L) != 0L) {
            if (enabled) {
                text = "?";
            } else {
                text = label;
            }
        }

        if ((dirtyFlags & 26L) != 0L) {
            ViewBindingAdapter.setBackground(this.labelView, background);
        }

        if ((dirtyFlags & 22L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, text);
        }

        if ((dirtyFlags & 25L) != 0L) {
            this.cardView.setStrokeColor(strokeColor);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (32 == variableId) {
            this.setChecked((Boolean) value);
        } else if (33 == variableId) {
            this.setSelected((Boolean) value);
        } else if (44 == variableId) {
            this.setLabel((String) value);
        } else if (30 == variableId) {
            this.setEnabled((Boolean) value);
        } else {
            handled = false;
        }

        return handled;
    }
}
