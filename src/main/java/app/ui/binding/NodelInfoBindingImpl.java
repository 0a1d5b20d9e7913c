/*
 * Binds three independent inputs to a panel, each with its own dirty bit: visible 0x1, message
 * 0x2, NodelInfo 0x4, plus 0x8 for a full invalidation. executeBindings tests the masks 0x9, 0xa
 * and 0xc, so a change to one input only rewrites the views that depend on it: the container and
 * hint, the subtitle, or the title's text and icon. Each setter stores its value, sets its bit
 * under the lock, notifies its id and requests a rebind.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.symero.spi.model.NodelInfo;

import games.money.free.scatcher.lucky.star.R;

public class NodelInfoBindingImpl extends NodelInfoBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no id map, all five slots that mapBindings fills come from the views' binding tags.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final FrameLayout root;

  public long mDirtyFlags = -1L;

  public NodelInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public NodelInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (LinearLayout) bindings[4]
        , (AppCompatTextView) bindings[3]
        );
    this.container.setTag(null);
    this.hintText.setTag(null);
    this.root = (FrameLayout) bindings[0];
    this.root.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 on its own passes all three masks, so every view is rewritten.
        mDirtyFlags = 0x8L;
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
    if (16 == variableId) {
      // Id 16 unboxes its value to boolean, so a null value throws NullPointerException. Ids 40
      // and 24 accept null.
      setVisible((Boolean) variable);
    }
    else if (40 == variableId) {
      setMessage((String) variable);
    }
    else if (24 == variableId) {
      setNodelInfo((NodelInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVisible(boolean Visible) {
    this.mVisible = Visible;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setNodelInfo(@Nullable NodelInfo NodelInfo) {
    this.mNodelInfo = NodelInfo;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public void setMessage(@Nullable String Message) {
    this.mMessage = Message;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are snapshotted and cleared under the lock before the fields are read.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean visible = mVisible;
    String message = mMessage;
    NodelInfo nodelInfo = mNodelInfo;
    boolean nodelInfoIsCahsh = false;
    int containerVisibility = 0;
    int hintVisibility = 0;
    boolean messageEmpty = false;
    String scratchViewValueString = null;
    Drawable goldDrawable = null;

    if ((dirtyFlags & 0x9L) != 0) {
      if (visible) {
        dirtyFlags |= 0x200L | 0x800L;
      }
      else {
        dirtyFlags |= 0x100L | 0x400L;
      }
      // When visible, the container shows and the hint is INVISIBLE, keeping its space. When not
      // visible, the container is GONE and the hint shows.
      containerVisibility = visible ? View.VISIBLE : View.GONE;
      hintVisibility = visible ? View.INVISIBLE : View.VISIBLE;
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // read android.text.TextUtils.isEmpty(message)
      messageEmpty = TextUtils.isEmpty(message);
      dirtyFlags |= messageEmpty ? 0x80L : 0x40L;
    }
    if ((dirtyFlags & 0xcL) != 0) {
      if (nodelInfo != null) {
        nodelInfoIsCahsh = nodelInfo.isCahsh();
        // A null NodelInfo leaves the title text null and isCahsh false, so the title gets the
        // gold icon with no text.
        scratchViewValueString = nodelInfo.getScratchViewValueString(" ");
      }
      dirtyFlags |= nodelInfoIsCahsh ? 0x20L : 0x10L;
      // cash values carry no gold icon
      if (!nodelInfoIsCahsh) {
        // For cash values goldDrawable stays null, and setDrawableStart with null clears an icon
        // left over from an earlier bind.
        goldDrawable = AppCompatResources.getDrawable(this.titleText.getContext(), R.drawable.icon_gold);
      }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // an empty message falls back to the default prompt
      if (messageEmpty) {
        // setMessage(null) and setMessage("") both show earned_prompt, because TextUtils.isEmpty
        // treats null and empty alike. Any other string is shown as given.
        message = this.subtitleText.getResources().getString(R.string.earned_prompt);
      }
    }
    else {
      message = null;
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setDrawableStart(this.titleText, goldDrawable);
      TextViewBindingAdapter.setText(this.titleText, scratchViewValueString);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, message);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.container.setVisibility(containerVisibility);
      this.hintText.setVisibility(hintVisibility);
    }
  }
}
