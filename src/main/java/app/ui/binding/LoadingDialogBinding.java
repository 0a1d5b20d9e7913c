package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import games.money.free.scatcher.lucky.star.R;

/**
 * A view binding class for the layout resource R.layout.dialog_loading.
 */
public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The loading image.
   */
  @NonNull
  public final AppCompatImageView loadingImage;

  /**
   * Both views normally come from bind, which checks each for null before calling this. A direct
   * caller must pass the root of dialog_loading and its image.
   */
  public LoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView loadingImage) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified parent.
   *
   * @param parent The parent to which this view hierarchy will be attached.
   * @param attachToParent Whether the inflated hierarchy is added to the parent.
   * @return A new {@link LoadingDialogBinding} instance
   */
  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind receives the layout root itself. The
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    // When attachToParent is true, the parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the view hierarchy represented by {@code view} to an instance of
   * {@link LoadingDialogBinding}.
   *
   * @param rootView The root of the view hierarchy, id field names are used
   *                 to map the views to their respective fields in the binding class.
   * @return A new {@link LoadingDialogBinding} instance
   */
  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before its lookup, so a null result throws with that view's resource name in
    // the message.
    missingId: {
      id = R.id.loading_iv;
      AppCompatImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LoadingDialogBinding((ConstraintLayout) rootView, loadingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
