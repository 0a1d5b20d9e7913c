/*
 * Binds a screen made of a web view and an included toolbar layout, and forwards the ToolbarModel
 * to the toolbar binding. Bits in dirtyFlags are 0x1 for a toolbar field change, 0x2 for a new
 * view model and 0x4 for a full refresh. executeBindings passes the model on when 0x2 or 0x4 is
 * set, then always runs the toolbar's own pending bindings. Lifecycle owner, invalidation and
 * pending-binding checks are passed to the toolbar too, so parent and child stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.game.ToolbarModel;
import com.symero.ui.widget.LuckyTimeWebView;

import games.money.free.scatcher.lucky.star.R;

public class LuckyTimeWebBindingImpl extends LuckyTimeWebBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the view_toolbar layout included inside the root at 1, and
        // the web view, mapped by id, at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {1},
            new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.karmaWebView, 2);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public long dirtyFlags;

    public LuckyTimeWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LuckyTimeWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 means the toolbar binding is watched as local field 0, which
        // onFieldChange routes to onToolbarChanged.
        super(bindingComponent, root, 1, (LuckyTimeWebView) bindings[2]
            , (PrizeItemBinding) bindings[1]
            );
        this.dirtyFlags = -1;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Id 57 matches the notifyPropertyChanged call in setViewModel; other ids return false,
        // and a value that is not a ToolbarModel throws ClassCastException.
        if (57 == variableId) {
            setViewModel((ToolbarModel) variableValue);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolbarModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((PrizeItemBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onToolbarChanged(PrizeItemBinding ToolbarBinding, int fieldId)     {
        // Only toolbar field id 0 sets bit 0x1 and reports a change; any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so changes made during the pass stay
        // marked for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarModel viewModel = this.viewModel;
        // 0x6 is the view-model bit 0x2 plus the full-refresh bit 0x4; a toolbar-only change (0x1)
        // skips setItemModel.
        if ((dirtyFlags & 0x6L) != 0) {

                this.toolbar.setItemModel(viewModel);
        }
        // Runs on every pass, so the toolbar's own dirty state is applied together with this
        // binding's.
        executeBindingsOn(toolbar);
    }

    /**
     * Set the lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // Also invalidates the toolbar, so a full refresh rewrites the toolbar's views as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; a clean parent still reports pending work while the
        // toolbar has some.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
