/*
 * View binding for the retry dialog layout: a FrameLayout root with a retry button and two text
 * views for a description and a title. inflate creates the view tree and delegates to bind. bind
 * looks up the three children in a fixed order and builds the binding only if all of them are
 * found. Otherwise it throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import games.money.free.scatcher.lucky.star.R;

public final class RetryDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton retryBtn;

  @NonNull
  public final AppCompatTextView retryDesTv;

  @NonNull
  public final AppCompatTextView retryTitleTv;

  public RetryDialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton retryBtn,
      @NonNull AppCompatTextView retryDesTv, @NonNull AppCompatTextView retryTitleTv) {
    this.rootView = rootView;
    this.retryBtn = retryBtn;
    this.retryDesTv = retryDesTv;
    this.retryTitleTv = retryTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the root is added
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetryDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the one that is missing.
    int id;
    // Lookups run in the order button, description, title. The first null breaks out with id
    // naming that view, so the ids after it are not checked.
    missingId: {
      id = R.id.retry_btn;
      AppCompatButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_des_tv;
      AppCompatTextView retryDesTv = ViewBindings.findChildViewById(rootView, id);
      if (retryDesTv == null) {
        break missingId;
      }

      id = R.id.retry_title_tv;
      AppCompatTextView retryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (retryTitleTv == null) {
        break missingId;
      }

      // All three lookups have succeeded at this point. The root cast requires a FrameLayout.
      return new RetryDialogBinding((FrameLayout) rootView, retryBtn, retryDesTv, retryTitleTv);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
