/*
 * Abstract data-binding base for a screen with a content frame and four tab icons, which holds the
 * views as final fields and the selected tab in mTabIndex. setTabIndex is the declared way to
 * change the selection, and the concrete binding turns that index into the icon images.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding base for a layout with a bottom bar of four tab icons.
 */
public abstract class TabBarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The Home tab.
   */
  @NonNull
  public final AppCompatImageView homeTab;

  /**
   * The Me tab.
   */
  @NonNull
  public final AppCompatImageView meTab;

  /**
   * The Spin tab.
   */
  @NonNull
  public final AppCompatImageView spinTab;

  /**
   * The Tokens tab.
   */
  @NonNull
  public final AppCompatImageView tokensTab;

  /**
   * The concrete binding reads this as 0 home, 1 spin, 2 tokens and 3 me; any other value leaves
   * all four tabs unselected.
   */
  @Bindable
  public int mTabIndex;

  public TabBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootView, FrameLayout contentFrame, AppCompatImageView homeTab,
      AppCompatImageView meTab, AppCompatImageView spinTab, AppCompatImageView tokensTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.homeTab = homeTab;
    this.meTab = meTab;
    this.spinTab = spinTab;
    this.tokensTab = tokensTab;
  }

  public abstract void setTabIndex(int tabIndex);
}
