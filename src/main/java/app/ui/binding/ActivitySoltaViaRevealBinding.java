package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import games.money.free.scatcher.lucky.star.R;

/**
 * A view binding class for the layout resource R.layout.activity_game_lotto_reveal.
 */
public final class ActivitySoltaViaRevealBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The instructions icon.
   */
  @NonNull
  public final AppCompatImageView instructionsIcon;

  /**
   * The submit button.
   */
  @NonNull
  public final AppCompatTextView submitButton;

  @NonNull
  public final ItemLottoBinding lottoItem;

  /**
   * The close icon.
   */
  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * The reveal recycler.
   */
  @NonNull
  public final RecyclerView revealRecycler;

  /**
   * The user number recycler.
   */
  @NonNull
  public final RecyclerView userNumberRecycler;

  /**
   * The result container.
   */
  @NonNull
  public final FrameLayout resultContainer;

  /**
   * Arguments follow the order in which bind looks the views up. closeIcon is the view found under
   * lotto_iv_close.
   */
  public ActivitySoltaViaRevealBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView instructionsIcon, @NonNull AppCompatImageView logoIcon,
      @NonNull AppCompatTextView submitButton, @NonNull ItemLottoBinding lottoItem,
      @NonNull AppCompatImageView closeIcon, @NonNull RecyclerView revealRecycler,
      @NonNull RecyclerView userNumberRecycler, @NonNull AppCompatTextView title,
      @NonNull FrameLayout resultContainer, @NonNull LinearLayout secondaryContainer) {
    this.rootView = rootView;
    this.instructionsIcon = instructionsIcon;
    this.submitButton = submitButton;
    this.lottoItem = lottoItem;
    // This field holds the view found under lotto_iv_close, not the one under logo_iv.
    this.logoImage = closeIcon;
    this.revealRecycler = revealRecycler;
    this.userNumberRecycler = userNumberRecycler;
    this.resultContainer = resultContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layoutInflater.
   */
  @NonNull
  public static ActivitySoltaViaRevealBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified parent.
   *
   * @param parent The parent to which this view hierarchy will be attached.
   * @param attachToParent Whether the inflated hierarchy is added to the parent.
   * @return A new {@link ActivitySoltaViaRevealBinding} instance
   */
  @NonNull
  public static ActivitySoltaViaRevealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind receives the layout root itself. The
    // parent, if given, only supplies layout params. When attachToParent is true, the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_game_lotto_reveal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the view hierarchy represented by {@code view} to an instance of
   * {@link ActivitySoltaViaRevealBinding}.
   *
   * @param rootView The root of the view hierarchy, id field names are used
   *                 to map the views to their respective fields in the binding class.
   * @return A new {@link ActivitySoltaViaRevealBinding} instance
   */
  @NonNull
  public static ActivitySoltaViaRevealBinding bind(@NonNull View rootView) {
    int id;
    // Each required view is looked up in a fixed order. The first missing one ends the block, and
    // its resource name is thrown in a NullPointerException.
    missingId: {
      id = R.id.icon_lotto_instructions;
      AppCompatImageView instructionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (instructionsIcon == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      AppCompatImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.lotto_btn_submit;
      AppCompatTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.lotto_item;
      View lottoItem = ViewBindings.findChildViewById(rootView, id);
      if (lottoItem == null) {
        break missingId;
      }
      // lotto_item is the root of an included layout and gets its own binding here. A failure
      // inside it surfaces before any later id is checked.
      ItemLottoBinding binding_lottoItem = ItemLottoBinding.bind(lottoItem);

      id = R.id.lotto_iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.lotto_recycler_reveal;
      RecyclerView revealRecycler = ViewBindings.findChildViewById(rootView, id);
      if (revealRecycler == null) {
        break missingId;
      }

      id = R.id.lotto_recycler_user_number;
      RecyclerView userNumberRecycler = ViewBindings.findChildViewById(rootView, id);
      if (userNumberRecycler == null) {
        break missingId;
      }

      id = R.id.lotto_tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.p1;
      FrameLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.p2;
      LinearLayout secondaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySoltaViaRevealBinding((ConstraintLayout) rootView, instructionsIcon,
          logoIcon, submitButton, binding_lottoItem, closeIcon, revealRecycler, userNumberRecycler,
          title, resultContainer, secondaryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
