/*
 * Binds the update dialog's title and message from a ConfModel. setConfig stores the model, sets
 * dirty bit 1 and requests a rebind, and executeBindings copies the model's update title and
 * message into the two text views. Bit 2 is the full refresh set by invalidateAll, so the texts
 * are written when either bit is set (mask 3).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.symero.spi.model.ConfModel;

import games.money.free.scatcher.lucky.star.R;

public class UpdateDialogBindingImpl extends UpdateDialogBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * update_detail and update_btn have ids but no expressions, so they take slots 3 and 4, after
     * the root (0), title (1) and message (2).
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    // Bit set of bound values that changed since the last rebind.
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.update_detail, 3);
        sViewsWithIds.put(R.id.update_btn, 4);
    }

    public UpdateDialogBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Tags are cleared only on the root and the two text views that have expressions;
     * invalidateAll at the end makes the first pass write both texts.
     */
    public UpdateDialogBindingImpl(DataBindingComponent component, View view, Object[] views) {
        super(component, view, 0, (AppCompatButton) views[4], (NestedScrollView) views[3], (AppCompatTextView) views[2], (AppCompatTextView) views[1]);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.updateMessage.setTag(null);
        this.updateTitle.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setConfig(@Nullable ConfModel config) {
        this.mConfig = config;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ConfModel config = this.mConfig;
        String title;
        String message = null;
        // A null config leaves both strings null, so applying them under mask 3 clears the title
        // and the message.
        if ((dirtyFlags & 3L) != 0L && config != null) {
            message = config.getAppUpdateMessage();
            title = config.getAppUpdateTitle();
        } else {
            title = null;
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.updateMessage, message);
            TextViewBindingAdapter.setText(this.updateTitle, title);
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
            this.dirtyFlags = 2L;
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
        if (8 == variableId) {
            this.setConfig((ConfModel) value);
        } else {
            handled = false;
        }

        return handled;
    }
}
