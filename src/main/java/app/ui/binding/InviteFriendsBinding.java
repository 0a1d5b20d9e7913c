/*
 * Holds the views of an invite-friends screen and four bindable values. The values are whether a
 * code has been filled in, the lucky code, a hint for the code and whether the actions are
 * enabled. The constructor receives every inflated view but keeps only the ten it exposes.
 * Subclasses implement the six setters, which may store a value and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class InviteFriendsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final Group codeGroup;

  @NonNull
  public final AppCompatButton copyButton;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final AppCompatTextView codeTitle;

  @NonNull
  public final ConstraintLayout luckyCodeLayout;

  /**
   * Shown and hidden opposite to codeGroup according to codeFilled in InviteFriendsBindingImpl.
   */
  @NonNull
  public final Group hintGroup;

  @NonNull
  public final AppCompatTextView luckyCodeView;

  @NonNull
  public final AppCompatTextView shareView;

  /**
   * In InviteFriendsBindingImpl this flag picks which of codeGroup and hintGroup is visible.
   */
  @Bindable
  public boolean codeFilled;

  /**
   * Becomes the text of luckyCodeView in InviteFriendsBindingImpl.
   */
  @Bindable
  public String luckyCode;

  /**
   * Becomes the text of codeTitle in InviteFriendsBindingImpl.
   */
  @Bindable
  public String codeHint;

  /**
   * Drives the enabled state of both copyButton and codeInput in InviteFriendsBindingImpl.
   */
  @Bindable
  public boolean actionsEnabled;

  public InviteFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatImageView closeButton, View divider, Group codeGroup,
      ConstraintLayout headInviteFriend, AppCompatTextView inviteFriendsTv,
      ListView listViewInstructions, AppCompatButton copyButton, AppCompatEditText codeInput,
      AppCompatTextView lucky, AppCompatTextView codeTitle, ConstraintLayout luckyCodeLayout,
      Group hintGroup, AppCompatTextView codeRemainder, AppCompatTextView codeTitle1,
      AppCompatTextView luckyCode, AppCompatTextView luckyCodeCopy, AppCompatTextView inputCode,
      AppCompatTextView luckyCodeShare, ConstraintLayout viewBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.divider = divider;
    this.codeGroup = codeGroup;
    this.copyButton = copyButton;
    this.codeInput = codeInput;
    this.codeTitle = codeTitle;
    this.luckyCodeLayout = luckyCodeLayout;
    this.hintGroup = hintGroup;
    // luckyCodeView is bound to the inputCode argument and shareView to luckyCodeShare, not to the
    // luckyCode argument.
    this.luckyCodeView = inputCode;
    this.shareView = luckyCodeShare;
  }

  public abstract void setCodeFilled(boolean codeFilled);

  public abstract void setShareText(@Nullable String shareText);

  public abstract void setCountdown(long countdown);

  public abstract void setLuckyCode(@Nullable String luckyCode);

  public abstract void setCodeHint(@Nullable String codeHint);

  public abstract void setActionsEnabled(boolean actionsEnabled);
}
