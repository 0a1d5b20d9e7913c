/*
 * Binding for a row with one text view. The static table maps its single id to slot 1, and the
 * constructor casts that slot into text and points labelView at the same object. Each binding
 * method is empty or returns false, so the row never has pending bindings and rejects every
 * variable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import games.money.free.scatcher.lucky.star.R;

/**
 * Binding of the lotto row (item_game_lotto): the home list sets its hint text as {@code text}, the
 * lotto screens that include the row set it as {@code labelView}. It binds no variables.
 */
public class ItemLottoBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lotto_hint_txt_tv, 1);
    }

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView labelView;

    public ItemLottoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the tagged view in slot 0 and the hint text in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemLottoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.text = (TextView) bindings[1];
        // Two names, one view: a change made through either field shows through the other.
        this.labelView = this.text;
        ((View) bindings[0]).setTag(null);
        // No invalidateAll call follows, since there are no variables to push into the views.
        setRootTag(root);
    }

    @NonNull
    public static ItemLottoBinding bind(@NonNull View view) {
        // Binds with no DataBindingComponent; the view passed must be the row's root for
        // mapBindings to find the hint text inside it.
        return new ItemLottoBinding(null, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
