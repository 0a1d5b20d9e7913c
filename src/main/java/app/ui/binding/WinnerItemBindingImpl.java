/*
 * Shows one winner row. setWinnerInfo stores the info, sets dirty bit 0x1 and requests a rebind;
 * executeBindings then reads the avatar, name, income and today values and writes them to the
 * views, loading the avatar through ImageLoader. Bit 0x2 from invalidateAll drives the same path,
 * so the first bind after construction runs even with no info set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.NodelInfo;
import com.symero.spi.model.WinnerInfo;

import games.money.free.scatcher.lucky.star.R;
import app.image.ImageLoader;

public class WinnerItemBindingImpl extends WinnerItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The portrait card is found by id into slot 5; slots 0 to 4 come from binding tags.
    sViewsWithIds.put(R.id.card_portrait, 5);
  }
  // views
  @NonNull
  public final ConstraintLayout root;

  public long mDirtyFlags = -1L;

  public WinnerItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public WinnerItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 goes to todayText, slot 2 to incomeText, slot 3 to avatarView and slot 4 to
    // unameText, matching the base constructor's parameter order.
    super(bindingComponent, root, 0
        , (MaterialCardView) bindings[5]
        , (AppCompatImageView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.avatarView.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.unameText.setTag(null);
    this.incomeText.setTag(null);
    this.todayText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 25 is accepted; other ids return false and leave the row unchanged.
    if (25 == variableId) {
      setWinnerInfo((WinnerInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setWinnerInfo(@Nullable WinnerInfo WinnerInfo) {
    this.mWinnerInfo = WinnerInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are snapshotted and cleared under the lock, so a setter that runs during the
      // bind schedules a new pass.
      mDirtyFlags = 0;
    }
    WinnerInfo winnerInfo = mWinnerInfo;
    NodelInfo winnerInfoIncome = null;
    String winnerInfoAvatar = null;
    String winnerInfoUname = null;
    String winnerInfoIncomeValueString = null;
    String winnerInfoToday = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // A null WinnerInfo leaves every value null, so the texts are cleared and the avatar is
      // loaded with a null avatar string.
      if (winnerInfo != null) {
        // read winnerInfo.avatar
        winnerInfoAvatar = winnerInfo.getAvatar();
        // read winnerInfo.uname
        winnerInfoUname = winnerInfo.getUname();
        // read winnerInfo.income
        winnerInfoIncome = winnerInfo.getIncome();
        // read winnerInfo.today
        winnerInfoToday = winnerInfo.getToday();
      }
      // read winnerInfo.income.valueString
      if ((winnerInfoIncome) != null) {

        // Income is a NodelInfo. A winner without income gets an empty income text; otherwise the
        // result of getValueString() is shown as is.
        winnerInfoIncomeValueString = winnerInfoIncome.getValueString();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The same default user drawable is fetched twice on every bind and passed as both drawable
      // arguments, whatever the avatar string is.
      ImageLoader.loadImage(this.avatarView, winnerInfoAvatar, AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.icon_user_default), AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.icon_user_default));
      TextViewBindingAdapter.setText(this.unameText, winnerInfoUname);
      TextViewBindingAdapter.setText(this.incomeText, winnerInfoIncomeValueString);
      TextViewBindingAdapter.setText(this.todayText, winnerInfoToday);
    }
  }
}
