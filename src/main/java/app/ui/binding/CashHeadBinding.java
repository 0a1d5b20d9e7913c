/*
 * Data binding for a layout with one text view. setName stores the name, sets dirty bit 0x1 and
 * asks for a rebind. invalidateAll sets bit 0x2, and executeBindings takes and clears the flags
 * under the lock, writing name into nameText when either bit is set. The methods here touch the
 * flag word inside synchronized blocks, so a setter called during a binding pass only schedules
 * another pass.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The binding of view_cash_head, the head of the cash screen: it shows the name of the cash gift
 * its parent (GiftCashDialogBinding) pushes in.
 */
public class CashHeadBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView nameText;

    @Bindable
    public String name;

    /**
     * Starts with every bit set, so the binding counts as pending from the start. The
     * constructor's invalidateAll then narrows it to 0x2, which still writes name on the first
     * pass.
     */
    public long mDirtyFlags = -1L;

    public CashHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 2 slots found by the layout's tags: the root view in slot 0 and the
        // text view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    public CashHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (AppCompatTextView) bindings[1];
        // The tags were only needed for mapBindings to find the views, so they are cleared once
        // the views are held in fields.
        this.nameText.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setName(@Nullable String name) {
        this.name = name;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 42 is the BR id for name, the same id setVariable matches.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (42 == variableId) {
            setName((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both the setName bit and the invalidateAll bit. For example, flags of 0x1
        // after setName pass the test, while 0 after a finished pass skips the write; a null name
        // is handed to the adapter as is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }
}
