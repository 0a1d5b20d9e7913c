/*
 * Keeps the ad FrameLayout for ad-container bindings; the subclass finds the view and passes it
 * in, along with its observed-field count for ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AdContainerBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout containerAd;

    public AdContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout containerAd
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerAd = containerAd;
    }

}
