/*
 * Turns the enabled flag into the title view's background and enabled state for the feedback
 * dialog. setEnabled stores the value, ORs bit 0x1 into dirtyFlags and asks for a rebind.
 * invalidateAll instead sets bit 0x2, the full-refresh bit. executeBindings reads and clears the
 * bits under the object's lock and touches the title view only when either bit is present. The
 * constructor ends with invalidateAll, so the first binding pass applies the initial state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import games.money.free.scatcher.lucky.star.R;

public class FeedbackDialogBindingImpl extends FeedbackDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots of the array that mapBindings fills; slots 0 and 1 are not
        // listed and are read in the constructor as the root layout and the title view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.view_flipper, 4);
        sViewsWithIds.put(R.id.rating_bar, 5);
        sViewsWithIds.put(R.id.edit_content, 6);
        sViewsWithIds.put(R.id.tv_later, 7);
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public long dirtyFlags;

    public FeedbackDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the title view and the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FeedbackDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot positions must line up with the sViewsWithIds indices; for example, edit_content
        // was registered at 6 and is read from bindings[6].
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.RatingBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ViewFlipper) bindings[4]
            );
        // Marks everything dirty while construction runs; invalidateAll below replaces the value
        // with 0x2.
        this.dirtyFlags = -1;
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Variable id 3 is the only one accepted and matches the id passed to
        // notifyPropertyChanged in setEnabled. Any other id returns false and changes nothing. A
        // value that is not a Boolean throws ClassCastException.
        if (3 == variableId) {
            setEnabled((Boolean) variableValue);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        // The lock guards dirtyFlags, because executeBindings reads and clears it under the same
        // lock.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A setter running during this pass then
        // sets a fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean enabled = this.enabled;
        boolean enabledUnboxed = false;
        android.graphics.drawable.Drawable titleViewBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // safeUnbox maps null to false; for example, setEnabled(null) gives the
                // button_disabled background and a disabled title view.
                enabledUnboxed = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x3L) != 0) {
                if (enabledUnboxed) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                }
                else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                }
            }


                titleViewBackground = AppCompatResources.getDrawable(this.titleView.getContext(), enabledUnboxed ? R.drawable.button_brown_selector : R.drawable.button_disabled);
        }
        // Mask 0x3 covers both the enabled bit and the full-refresh bit, so either one updates the
        // background and enabled state together.
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, titleViewBackground);
                this.titleView.setEnabled(enabledUnboxed);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a setter or invalidateAll ran since the last executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone already matches the 0x3 mask, so every view
                // update runs.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
