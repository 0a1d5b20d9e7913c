/*
 * Holds an icon, two text views and their ConstraintLayout for a prize item, plus a bindable
 * ToolbarModel. A concrete subclass supplies setItemModel to push that model into the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.game.ToolbarModel;

public abstract class PrizeItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Bindable item model, which starts null.
   */
  @Bindable
  public ToolbarModel itemModel;

  public PrizeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, ConstraintLayout rootLayout, AppCompatTextView valueText,
      AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.valueText = valueText;
    this.nameText = nameText;
  }

  /**
   * The parameter accepts null, so a subclass has to cope with an item that has no model.
   */
  public abstract void setItemModel(@Nullable ToolbarModel itemModel);
}
