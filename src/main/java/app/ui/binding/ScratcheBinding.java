/*
 * Abstract data-binding base for a scratch item showing an icon with label and value text, plus a
 * bindable ScratcheModel that a subclass sets through setScratcheModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.ScratcheModel;

public abstract class ScratcheBinding extends ViewDataBinding {

  @NonNull public final AppCompatImageView icon;
  @NonNull public final TextView labelText;
  @NonNull public final TextView valueText;

  @Bindable
  public ScratcheModel mScratcheModel;

  /**
   * labelText is taken from the v1 argument and valueText from v2, so callers must pass those text
   * views in that order.
   */
  public ScratcheBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatImageView icon, TextView l1, TextView l2, TextView v1, TextView v2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.labelText = v1;
    this.valueText = v2;
  }

  public abstract void setScratcheModel(@Nullable ScratcheModel scratcheModel);
}
