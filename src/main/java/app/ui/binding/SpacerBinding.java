/*
 * Abstract data-binding base whose only view is a single Space, stored from its constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SpacerBinding extends ViewDataBinding {
    @NonNull public final Space spacer;

    /**
     * Forwards the framework arguments to ViewDataBinding and keeps the spacer reference.
     */
    public SpacerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Space spacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spacer = spacer;
    }
}
