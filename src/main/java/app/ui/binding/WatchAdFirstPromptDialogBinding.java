/*
 * View binding for the watch-ad prompt dialog layout. inflate builds the view tree and hands it to
 * bind. bind looks up four required children by id and returns a holder of typed references,
 * throwing if any child is missing. There is no data binding or dirty state; the object only keeps
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import games.money.free.scatcher.lucky.star.R;

public final class WatchAdFirstPromptDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView dialogDesc;

  @NonNull
  public final AppCompatButton tvNo;

  @NonNull
  public final LinearLayout tvYes;

  public WatchAdFirstPromptDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView dialogDesc, @NonNull AppCompatTextView dialogTitle,
      @NonNull AppCompatButton tvNo, @NonNull LinearLayout tvYes) {
    this.rootView = rootView;
    this.dialogDesc = dialogDesc;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchAdFirstPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build layout params, and root stays
    // the inflated view, which bind requires to be a FrameLayout.
    View root = inflater.inflate(R.layout.dialog_watch_ad_first_prompt, parent, false);
    if (attachToParent) {
      // parent is @Nullable but must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchAdFirstPromptDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labeled block leaves id
    // set to the first view that was not found.
    missingId: {
      id = R.id.dialog_desc;
      AppCompatTextView dialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogDesc == null) {
        break missingId;
      }

      // dialog_title must exist or bind throws, even though the constructor keeps no field for it.
      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_no;
      AppCompatButton tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      LinearLayout tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new WatchAdFirstPromptDialogBinding((FrameLayout) rootView, dialogDesc, dialogTitle,
          tvNo, tvYes);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
