/*
 * Keeps final, typed references to the views of a diversion layout, along with a bindable
 * DiversionModel that is meant to drive them. The superclass is built first from the binding
 * component, root view and local field count, and then each stored view field is assigned once.
 * The class is abstract, so a concrete subclass has to supply setDiversion and decide how the
 * model reaches these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.symero.spi.model.DiversionModel;
import com.symero.ui.widget.GameRecyclerView;

public abstract class DiversionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final View divider;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final GameRecyclerView recyclerList;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Bindable model field that is declared for setDiversion to fill. It is null until set, and the
   * setter's parameter also accepts null.
   */
  @Bindable
  public DiversionModel diversion;

  /**
   * The views arrive as constructor arguments and are stored before any model can be bound.
   * Because the fields are final, the set of referenced views is fixed for the life of the
   * binding.
   */
  public DiversionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionText, FrameLayout contentContainer, ConstraintLayout rootLayout,
      FrameLayout overlayContainer, AppCompatImageView backgroundImage, AppCompatImageView leftIcon,
      AppCompatImageView rightIcon, AppCompatImageView badgeImage, AppCompatImageView decorImage,
      AppCompatImageView frameImage, AppCompatImageView arrowImage,
      LottieAnimationView loadingAnimation, View divider,
      GameRecyclerView recyclerList, AppCompatTextView subtitleText,
      ConstraintLayout extraLayout, AppCompatTextView uinThimble, AppCompatTextView titleText) {
    // The superclass constructor has to run first, so the binding base is ready before any view
    // field is written.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.contentContainer = contentContainer;
    this.rootLayout = rootLayout;
    this.overlayContainer = overlayContainer;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.badgeImage = badgeImage;
    this.loadingAnimation = loadingAnimation;
    this.divider = divider;
    this.recyclerList = recyclerList;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * This method is abstract, so how the model is applied to the views is defined in a subclass.
   * The parameter is nullable, so callers may clear the model as well as set it.
   */
  public abstract void setDiversion(@Nullable DiversionModel diversion);
}
