/*
 * Abstract binding base for a layout with a confirm button and a hint label. It holds the bindable
 * GiftCashInfo, which a concrete subclass turns into hint text when setCashInfo triggers a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.GiftCashInfo;

public abstract class CashInfoBaseBinding extends ViewDataBinding {

    @Bindable
    public GiftCashInfo cashInfo;
    @NonNull
    public final AppCompatButton gotItButton;
    @NonNull
    public final AppCompatTextView hintText;


    /**
     * Keeps the two views that the subclass casts from its bindings array. localFieldCount is
     * passed straight on to ViewDataBinding.
     */
    public CashInfoBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton gotItButton
            , AppCompatTextView hintText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.gotItButton = gotItButton;
        this.hintText = hintText;
    }

    public abstract void setCashInfo(@Nullable GiftCashInfo cashInfo);

}
