/*
 * Turns one ExtraModel into card state. setExtraModel stores the model, sets dirty bit 0x1 and
 * asks for a rebind; executeBindings then reads every model field once and writes the drawable,
 * colours, texts, progress and visibilities to the views. The choice between state text and
 * progress also reads CheckInManager.INSTANCE.canCheckInToday() at bind time, so the card only
 * reflects a new day or a finished check-in after another rebind. mDirtyFlags is the state shared
 * between the setters and executeBindings, and each method accesses it under the binding's lock.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.ExtraModel;

import app.checkin.CheckInManager;
import games.money.free.scatcher.lucky.star.R;

/**
 * Binds one ExtraModel to a card: icon, colours, title, state text, and a progress bar with a rate
 * text. The "checkIn" card shows its state text until today's check-in is done, and its progress
 * after that.
 */
public class CheckInCardBinding extends ExtraBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the view with id tv_play in slot 7 of the mapped array, where it is found by id and
     * handed to the base class.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_play, 7);
    }
    // views
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final AppCompatTextView rateText;

    /**
     * Bit 0x1 marks a new model and bit 0x2 a full invalidation, and executeBindings tests both
     * through mask 0x3. Starting at -1L reports pending bindings before the first bind.
     */
    public long mDirtyFlags = -1L;

    public CheckInCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the card and slot 6 the rate text. The remaining slots go to the base class in the
     * order of its constructor parameters.
     */
    public CheckInCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[5]
            , (ProgressBar) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (MaterialCardView) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[1]
            );
        this.iconView.setTag(null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.rateText = (AppCompatTextView) bindings[6];
        this.rateText.setTag(null);
        this.progressBar.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        setRootTag(root);
        // Binds once with whatever model is set by then. With no model, the card ends up GONE and
        // its texts empty.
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
        // Only id 41 is accepted, which is the id setExtraModel notifies; any other id returns
        // false. A value of another type throws ClassCastException at the cast.
        if (41 == variableId) {
            setExtraModel((ExtraModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExtraModel(@Nullable ExtraModel ExtraModel) {
        this.extraItem = ExtraModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter that runs during the
        // bind schedules a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExtraModel extraModel = extraItem;
        Drawable extraItemDrawable = null;
        String extraItemName = null;
        int extraModelColor = 0;
        String extraItemTitle = null;
        String extraItemState = null;
        int extraItemProgress = 0;
        int extraItemMax = 0;
        int cardVisibility = 0;
        int progressVisibility = 0;
        int stateVisibility = 0;
        String rateString = null;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean extraItemShow = false;
            // With a null model every read is skipped. show stays false, so the card is GONE; the
            // null name does not count as check-in; colour, progress and max stay 0.
            if (extraModel != null) {
                // read extraItem.show
                extraItemShow = extraModel.getShow();
                // read extraItem.name
                extraItemName = extraModel.getName();
                // read extraItem.max
                extraItemMax = extraModel.getMax();
                // read extraItem.state
                extraItemState = extraModel.getState();
                // read extraItem.color
                extraModelColor = extraModel.getColor();
                // read extraItem.progress
                extraItemProgress = extraModel.getProgress();
                // read extraItem.title
                extraItemTitle = extraModel.getTitle();
                // read extraItem.drawable
                extraItemDrawable = extraModel.getDrawable();
            }
            dirtyFlags |= extraItemShow ? 0x8L : 0x4L;
            cardVisibility = extraItemShow ? View.VISIBLE : View.GONE;
            boolean isCheckIn = "checkIn".equals(extraItemName);
            // The rate text comes from secondaryText's resources. With progress 3 and max 7,
            // checkin_rate receives 3 and 7 as its format arguments.
            Resources resources = this.secondaryText.getResources();
            rateString = resources.getString(R.string.checkin_rate, extraItemProgress, extraItemMax);
            dirtyFlags |= isCheckIn ? 0x800L : 0x400L;
            boolean notCheckIn = !isCheckIn;
            // the check-in card shows its state until today's check-in is done,
            // then its progress; other cards always show their state
            boolean showProgress = isCheckIn && !CheckInManager.INSTANCE.canCheckInToday();
            dirtyFlags |= notCheckIn ? 0x80L : 0x40L;
            dirtyFlags |= showProgress ? 0x20L : 0x10L;
            boolean showState = true;
            if (!notCheckIn) {
                showState = CheckInManager.INSTANCE.canCheckInToday();
            }
            progressVisibility = showProgress ? View.VISIBLE : View.GONE;
            dirtyFlags |= showState ? 0x200L : 0x100L;
            // INVISIBLE rather than GONE keeps the state text's space in the layout while the
            // progress bar is shown.
            stateVisibility = showState ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, extraItemDrawable);
            this.card.setCardBackgroundColor(extraModelColor);
            this.card.setVisibility(cardVisibility);
            // rateText only takes the model colour. The formatted rate goes to secondaryText,
            // whose visibility follows the progress bar's.
            this.rateText.setTextColor(extraModelColor);
            this.progressBar.setVisibility(progressVisibility);
            // Max is set before progress so that ProgressBar clamps the new progress against the
            // new maximum.
            this.progressBar.setMax(extraItemMax);
            this.progressBar.setProgress(extraItemProgress);
            this.primaryText.setVisibility(stateVisibility);
            TextViewBindingAdapter.setText(this.primaryText, extraItemState);
            this.secondaryText.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.secondaryText, rateString);
            TextViewBindingAdapter.setText(this.tertiaryText, extraItemTitle);
        }
    }
}
