/*
 * Abstract data-binding base that keeps one text view and declares setModel, through which a
 * concrete binding receives a ScratcheModel that may be null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.ScratcheModel;

/**
 * Data binding base for a text view bound to a {@link ScratcheModel}.
 */
public abstract class ScratchModelBinding extends ViewDataBinding {
  @NonNull
  public final TextView modelText;

  public ScratchModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView modelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modelText = modelText;
  }

  /**
   * Implementations must accept a null model.
   */
  public abstract void setModel(@Nullable ScratcheModel model);
}
