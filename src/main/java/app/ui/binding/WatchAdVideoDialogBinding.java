/*
 * View binding for the watch-ad video dialog layout. inflate builds the view tree and calls bind.
 * bind looks up the continue and not-now buttons, the content text and the title text by id, then
 * wraps them with the root. If any lookup fails it throws NullPointerException naming the missing
 * id. The holder keeps only view references and has no binding state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import games.money.free.scatcher.lucky.star.R;

public final class WatchAdVideoDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnContinue;

  @NonNull
  public final AppCompatTextView btnNotNow;

  @NonNull
  public final AppCompatTextView dialogContent;

  @NonNull
  public final AppCompatTextView dialogTitle;

  public WatchAdVideoDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnContinue, @NonNull AppCompatTextView btnNotNow,
      @NonNull AppCompatTextView dialogContent, @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnNotNow = btnNotNow;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchAdVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens on the next line so that root
    // is always the inflated view.
    View root = inflater.inflate(R.layout.dialog_watch_ad_video, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchAdVideoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each one records its id first. The first missing view
    // breaks out with id pointing at it, so only that view is reported.
    missingId: {
      id = R.id.btn_continue;
      AppCompatTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_not_now;
      AppCompatTextView btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      AppCompatTextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new WatchAdVideoDialogBinding((FrameLayout) rootView, btnContinue, btnNotNow,
          dialogContent, dialogTitle);
    }
    // The message uses the resource name rather than the raw integer, so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
