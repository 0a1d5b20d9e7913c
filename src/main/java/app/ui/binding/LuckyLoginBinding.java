/*
 * Builds a view binding for the lucky-login layout, whose ConstraintLayout root holds two included
 * groups. inflate creates the view tree and hands it to bind. bind looks up each group by id and
 * wraps it in that group's own binding. A missing group ends the lookup and throws, naming the
 * resource id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import games.money.free.scatcher.lucky.star.R;

public final class LuckyLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoginScreenBinding loginGroup;

  @NonNull
  public final SeekBarBinding progressGroup;

  public LuckyLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoginScreenBinding loginGroup, @NonNull SeekBarBinding progressGroup) {
    this.rootView = rootView;
    this.loginGroup = loginGroup;
    this.progressGroup = progressGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout params,
    // and the view is then added by hand. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_lucky_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the one that is missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, which
    // reads id to name the lookup that failed.
    missingId: {
      id = R.id.login_group;
      View loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }
      // The nested group binding is created as soon as its view is found, before the next lookup
      // runs.
      LoginScreenBinding binding_loginGroup = LoginScreenBinding.bind(loginGroup);

      id = R.id.progress_group;
      View progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }
      SeekBarBinding binding_progressGroup = SeekBarBinding.bind(progressGroup);

      // The root is cast to ConstraintLayout, so bind expects a view of that type.
      return new LuckyLoginBinding((ConstraintLayout) rootView, binding_loginGroup,
          binding_progressGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
