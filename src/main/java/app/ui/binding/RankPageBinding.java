/*
 * Declares the views and bindable variables of a ranking page: a title, the user's rank, a
 * subtitle and a footnote. Its header row is itself a RankingItemBaseBinding. A subclass
 * constructor passes in the located views, and the subclass implements the abstract setters that
 * decide how each value reaches them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symero.spi.model.UserRank;

public abstract class RankPageBinding extends ViewDataBinding {
  /** Views */
  @NonNull
  public final AppCompatImageView avatarView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the binding of an included layout rather than a view, so the header row is bound through
   * its own variables.
   */
  @NonNull
  public final RankingItemBaseBinding headerBinding;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView valueView;

  @NonNull
  public final AppCompatTextView hintView;

  /** Variables */
  @Bindable
  public String title;

  @Bindable
  public UserRank rank;

  @Bindable
  public String subtitle;

  @Bindable
  public String footnote;

  /**
   * The arguments follow the subclass's binding-slot order; _localFieldCount is passed straight
   * through to ViewDataBinding.
   */
  public RankPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatarView, ConstraintLayout hintLayout, ConstraintLayout contentLayout,
      ConstraintLayout itemHeader, AppCompatImageView locationInc, RankingItemBaseBinding headerBinding,
      RecyclerView listView, AppCompatTextView nameView, AppCompatTextView subtitleView,
      AppCompatTextView locationView, AppCompatTextView valueView,
      AppCompatTextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.headerBinding = headerBinding;
    this.listView = listView;
    this.nameView = nameView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.hintView = hintView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setRank(@Nullable UserRank rank);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setFootnote(@Nullable String footnote);

  public abstract void setHint(@Nullable String hint);
}
