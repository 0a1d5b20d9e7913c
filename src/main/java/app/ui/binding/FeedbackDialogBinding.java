/*
 * Holds the views of a feedback dialog and one nullable Boolean property for subclasses to apply
 * to those views. The views are a text entry, a rating bar, a title, a "later" label and a view
 * flipper. Subclasses pass in already-inflated views through the constructor. They implement
 * setEnabled to store the flag and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FeedbackDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editContent;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView laterView;

  @NonNull
  public final ViewFlipper contentFlipper;

  /**
   * Null is allowed here; FeedbackDialogBindingImpl unboxes it with safeUnbox, so null acts as
   * false.
   */
  @Bindable
  public Boolean enabled;

  public FeedbackDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editContent, RatingBar ratingBar, AppCompatTextView titleView,
      AppCompatTextView contentView, AppCompatTextView laterView, AppCompatTextView subtitleView,
      ViewFlipper contentFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editContent = editContent;
    this.ratingBar = ratingBar;
    this.titleView = titleView;
    this.laterView = laterView;
    this.contentFlipper = contentFlipper;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);
}
