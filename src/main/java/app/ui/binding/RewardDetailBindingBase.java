/*
 * Abstract binding base for a reward detail layout that keeps two TextViews and a bindable
 * rewardDetail model; the constructor forwards component, root and local field count to
 * ViewDataBinding and stores the two views as passed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RewardDetailBindingBase extends ViewDataBinding  {

    @NonNull
    public final android.widget.TextView rewardTitle;
    @NonNull
    public final android.widget.TextView rewardValue;
    @Bindable
    public com.symero.spi.model.RewardDetailModel rewardDetail;

    public RewardDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView rewardTitle
        , android.widget.TextView rewardValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rewardTitle = rewardTitle;
        this.rewardValue = rewardValue;
    }
}
