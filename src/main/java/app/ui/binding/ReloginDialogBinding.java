/*
 * View binding for the relogin dialog layout, with a FrameLayout root. inflate creates the layout
 * and passes it to bind. bind requires both the relogin button and the relogin text view to be
 * present before it builds the binding, and otherwise throws naming the first missing id. Only the
 * root and the button are kept in fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import games.money.free.scatcher.lucky.star.R;

public final class ReloginDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton reloginBtn;

  public ReloginDialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton reloginBtn,
      @NonNull TextView reloginTtv) {
    this.rootView = rootView;
    this.reloginBtn = reloginBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReloginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching, when requested, is done through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_relogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReloginDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the one that is missing.
    int id;
    // A failed lookup breaks out here, so the throw below sees id still set to that lookup's
    // resource.
    missingId: {
      id = R.id.relogin_btn;
      AppCompatButton reloginBtn = ViewBindings.findChildViewById(rootView, id);
      if (reloginBtn == null) {
        break missingId;
      }

      id = R.id.relogin_ttv;
      TextView reloginTtv = ViewBindings.findChildViewById(rootView, id);
      if (reloginTtv == null) {
        break missingId;
      }

      // The cast to FrameLayout means the root passed in must be of that type.
      return new ReloginDialogBinding((FrameLayout) rootView, reloginBtn, reloginTtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
