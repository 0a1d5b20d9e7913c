/*
 * Abstract data-binding base for a screen of fifteen included extra slots, a download-all label,
 * two frame containers and a footer label, plus a bindable list of ExtraModel values. A subclass
 * supplies setExtraModels, through which the list is set; this class only holds the view
 * references handed to its constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.ExtraModel;

import java.util.List;

/**
 * Subclasses must implement setExtraModels; every view field is final and assigned once in the
 * constructor, so the referenced views stay fixed for the binding's lifetime.
 */
public abstract class GameExtraBinding extends ViewDataBinding {

    /**
     * Each slotN field is a nested binding for one included extra layout; it is filled from the
     * constructor parameter with the same number, whatever its position in the field list.
     */
    @NonNull
    public final ExtraBaseBinding slot1;
    @NonNull
    public final ExtraBaseBinding slot2;
    @NonNull
    public final ExtraBaseBinding slot3;
    @NonNull
    public final ExtraBaseBinding slot5;
    @NonNull
    public final ExtraBaseBinding slot4;
    @NonNull
    public final ExtraBaseBinding slot6;
    @NonNull
    public final ExtraBaseBinding slot7;
    @NonNull
    public final ExtraBaseBinding slot8;
    @NonNull
    public final ExtraBaseBinding slot9;
    @NonNull
    public final ExtraBaseBinding slot11;
    @NonNull
    public final ExtraBaseBinding slot10;
    @NonNull
    public final ExtraBaseBinding slot12;
    @NonNull
    public final ExtraBaseBinding slot13;
    @NonNull
    public final ExtraBaseBinding slot14;
    @NonNull
    public final ExtraBaseBinding slot15;
    @NonNull
    public final AppCompatTextView downloadAll;
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final AppCompatTextView footerText;
    /**
     * Marked bindable and accepts null, matching the nullable parameter of setExtraModels.
     */
    @Bindable
    public List<ExtraModel> mExtraModels;

    /**
     * The first three arguments go straight to ViewDataBinding; the view parameters follow a
     * different order from the field declarations (downloadAll and the frames come first), so
     * callers must pass them by the position declared here.
     */
    public GameExtraBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatTextView downloadAll, FrameLayout frameOne, FrameLayout frameTwo, ExtraBaseBinding slot1,
                               ExtraBaseBinding slot2, ExtraBaseBinding slot3, ExtraBaseBinding slot4, ExtraBaseBinding slot5,
                               ExtraBaseBinding slot6, ExtraBaseBinding slot7, ExtraBaseBinding slot8, ExtraBaseBinding slot9,
                               ExtraBaseBinding slot10, ExtraBaseBinding slot11, ExtraBaseBinding slot12,
                               ExtraBaseBinding slot13, ExtraBaseBinding slot14, ExtraBaseBinding slot15, AppCompatTextView footerText,
                               ConstraintLayout topBaranner, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadAll = downloadAll;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slot4 = slot4;
        this.slot5 = slot5;
        this.slot6 = slot6;
        this.slot7 = slot7;
        this.slot8 = slot8;
        this.slot9 = slot9;
        this.slot10 = slot10;
        this.slot11 = slot11;
        this.slot12 = slot12;
        this.slot13 = slot13;
        this.slot14 = slot14;
        this.slot15 = slot15;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.footerText = footerText;
    }

    /**
     * Implemented by subclasses; a null list is allowed.
     */
    public abstract void setExtraModels(@Nullable List<ExtraModel> extraModels);
}
