/*
 * View binding for the activity_game_lotto_timing layout: inflate and inflateInto create the view
 * tree and hand it to bind, which looks up each required child by ID and wraps them, including a
 * nested ItemLottoBinding, in one object with final fields. A missing child stops binding with a
 * NullPointerException naming the resource that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import games.money.free.scatcher.lucky.star.R;

public final class SoltaViaTimingBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final AppCompatImageView instructionsIcon;
  @NonNull
  public final AppCompatImageView closeIcon;
  @NonNull
  public final RecyclerView numbersRecycler;
  @NonNull
  public final AppCompatTextView submitButton;
  @NonNull
  public final ItemLottoBinding timingItem;

  /**
   * Parameters are renamed when stored: helpIcon becomes instructionsIcon and logoTv2 becomes
   * submitButton.
   */
  public SoltaViaTimingBinding(
      @NonNull ConstraintLayout root,
      @NonNull AppCompatImageView helpIcon,
      @NonNull AppCompatImageView logoTv,
      @NonNull AppCompatTextView logoTv2,
      @NonNull ItemLottoBinding timingItem,
      @NonNull AppCompatImageView closeIcon,
      @NonNull RecyclerView numbersRecycler,
      @NonNull TextView timingText,
      @NonNull LinearLayout timingContainer) {
    this.root = root;
    this.instructionsIcon = helpIcon;
    this.submitButton = logoTv2;
    this.timingItem = timingItem;
    this.closeIcon = closeIcon;
    this.numbersRecycler = numbersRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SoltaViaTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static SoltaViaTimingBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand below; when attachToParent is true the parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_game_lotto_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoltaViaTimingBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so when a lookup returns null, control
    // drops out of the nested ifs to the throw with that ID; for example, if lotto_btn_submit is
    // absent, the message names lotto_btn_submit.
    int id;
    id = R.id.icon_lotto_instructions;
    AppCompatImageView readMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
        R.id.icon_lotto_instructions);
    if (readMore != null) {
      id = R.id.logo_iv;
      AppCompatImageView logoTv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.logo_iv);
      if (logoTv != null) {
        id = R.id.lotto_btn_submit;
        AppCompatTextView logoTv2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
            R.id.lotto_btn_submit);
        if (logoTv2 != null) {
          id = R.id.lotto_item_timing;
          View timingItemView = ViewBindings.findChildViewById(rootView, R.id.lotto_item_timing);
          if (timingItemView != null) {
            // The timing item is wrapped in its own ItemLottoBinding before the remaining lookups
            // continue.
            ItemLottoBinding timingItemBinding = ItemLottoBinding.bind(timingItemView);
            id = R.id.lotto_iv_close;
            AppCompatImageView rackTv = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                R.id.lotto_iv_close);
            if (rackTv != null) {
              id = R.id.lotto_recycler_user_number;
              RecyclerView playTv = (RecyclerView) ViewBindings.findChildViewById(rootView,
                  R.id.lotto_recycler_user_number);
              if (playTv != null) {
                id = R.id.p1_timing;
                TextView timingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.p1_timing);
                if (timingText != null) {
                  id = R.id.p2_timing;
                  LinearLayout timingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
                      R.id.p2_timing);
                  if (timingContainer != null) {
                    // The root view must itself be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return new SoltaViaTimingBinding(
                        (ConstraintLayout) rootView, readMore, logoTv, logoTv2, timingItemBinding, rackTv, playTv, timingText,
                        timingContainer);
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry form of the ID for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
