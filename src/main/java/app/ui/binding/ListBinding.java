/*
 * Abstract data binding base for a list screen, holding a RecyclerView, an included
 * PrizeItemBinding toolbar and a title text view, with a bindable ToolbarModel that concrete
 * subclasses apply through setListModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.game.ToolbarModel;

public abstract class ListBinding extends ViewDataBinding {

    @Bindable
    public ToolbarModel listModel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final PrizeItemBinding toolbar;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Subclasses pass the views mapped from the inflated layout in this order, plus the number of
     * observable fields they watch.
     */
    public ListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, PrizeItemBinding toolbar, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public abstract void setListModel(@Nullable ToolbarModel listModel);
}
