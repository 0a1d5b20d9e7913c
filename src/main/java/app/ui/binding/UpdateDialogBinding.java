/*
 * Abstract data binding base for an app update dialog, holding the update button, message and
 * title views plus a bindable ConfModel that subclasses apply through setConfig.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.ConfModel;

public abstract class UpdateDialogBinding extends ViewDataBinding {

    @Bindable
    public ConfModel mConfig;
    @NonNull
    public final AppCompatButton updateButton;
    @NonNull
    public final AppCompatTextView updateMessage;
    @NonNull
    public final AppCompatTextView updateTitle;

    /**
     * Subclasses pass the views mapped from the inflated layout in this parameter order.
     */
    public UpdateDialogBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton updateButton, NestedScrollView updateDetail, AppCompatTextView updateMessage, AppCompatTextView updateTitle) {
        super(bindingComponent, root, localFieldCount);
        this.updateButton = updateButton;
        this.updateMessage = updateMessage;
        this.updateTitle = updateTitle;
    }

    public abstract void setConfig(@Nullable ConfModel config);
}
