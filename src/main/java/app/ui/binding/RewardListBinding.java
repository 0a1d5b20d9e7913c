/*
 * Binds a reward list screen whose bottom container includes a view_toolbar layout, held as the
 * child PrizeItemBinding named toolbar. The ToolbarModel set through setListModel goes to no view
 * of this layout; executeBindings passes it to the child with setItemModel and then runs the
 * child's bindings. invalidateAll, hasPendingBindings and setLifecycleOwner all pass on to the
 * child, so parent and child stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import games.money.free.scatcher.lucky.star.R;

public class RewardListBinding extends ListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in total. Slot 1, the bottom container, includes view_toolbar, and that
        // layout's binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"view_toolbar"},
            new int[] {2},
            new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The recycler view and the tokens text take slots 3 and 4.
        sViewsWithIds.put(R.id.reward_recycleview, 3);
        sViewsWithIds.put(R.id.user_tokens_tv, 4);
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout bottomContainer;

    public RewardListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public RewardListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observed field 0 for the included toolbar binding.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (PrizeItemBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomContainer = (android.widget.LinearLayout) bindings[1];
        this.bottomContainer.setTag(null);
        // Registers the toolbar as a contained binding, so its changes reach onFieldChange with
        // local field id 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind also refreshes the toolbar's own views.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setListModel((app.game.ToolbarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListModel(@Nullable app.game.ToolbarModel ListModel) {
        this.listModel = ListModel;
        synchronized(this) {
            // Bit 0x2 marks listModel; 0x4 is the full-rebind bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the toolbar's LiveData observations on the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar; any other id returns false.
                return onToolbarChanged((PrizeItemBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onToolbarChanged(PrizeItemBinding Toolbar, int fieldId) {
        // Only field id 0 sets bit 0x1; any other field id returns false and sets nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.game.ToolbarModel listModel = this.listModel;

        // Mask 0x6 covers listModel and full rebind but not 0x1, so a change that only affects the
        // toolbar does not push the model again. For example, flags 0x1 skip this block, while 0x2
        // or 0x4 run it.
        if ((dirtyFlags & 0x6L) != 0) {
                this.toolbar.setItemModel(listModel);
        }
        // Runs whatever the flags are, so the child's own pending bindings run in this same pass.
        executeBindingsOn(toolbar);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): listModel
        flag 2 (0x4L): null
    flag mapping end*/
}
