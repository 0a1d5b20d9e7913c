package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import games.money.free.scatcher.lucky.star.R;

/**
 * A view binding class for the layout resource R.layout.dialog_logout_ask.
 */
public final class DialogLogoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The No button.
   */
  @NonNull
  public final AppCompatTextView noButton;

  /**
   * The Yes button.
   */
  @NonNull
  public final AppCompatTextView yesButton;

  /**
   * Only the root and both buttons are kept. bind still requires bs and dt, so it fails if the
   * layout lacks them.
   */
  public DialogLogoutBinding(@NonNull FrameLayout rootView, @NonNull Space bs,
      @NonNull TextView dt, @NonNull AppCompatTextView noButton,
      @NonNull AppCompatTextView yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified parent.
   *
   * @param parent The parent to which this view hierarchy will be attached.
   * @param attachToParent Whether the inflated hierarchy is added to the parent.
   * @return A new {@link DialogLogoutBinding} instance
   */
  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind receives the layout root. The parent only
    // supplies layout params. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_logout_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the view hierarchy represented by {@code view} to an instance of
   * {@link DialogLogoutBinding}.
   *
   * @param rootView The root of the view hierarchy, id field names are used
   *                 to map the views to their respective fields in the binding class.
   * @return A new {@link DialogLogoutBinding} instance
   */
  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in a fixed order. The first one missing ends the block, and its resource
    // name goes into the NullPointerException message.
    missingId: {
      id = R.id.bs;
      Space bs = ViewBindings.findChildViewById(rootView, id);
      if (bs == null) {
        break missingId;
      }

      id = R.id.dt;
      TextView dt = ViewBindings.findChildViewById(rootView, id);
      if (dt == null) {
        break missingId;
      }

      id = R.id.no_btn;
      AppCompatTextView noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      AppCompatTextView yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogLogoutBinding((FrameLayout) rootView, bs, dt, noButton, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
