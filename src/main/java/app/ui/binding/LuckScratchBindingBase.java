/*
 * Keeps the scratch screen's banner container, the head binding, the serial text and the scratch
 * view as fields. It holds three bindable values: the scratch model, the game item and the luck
 * flag. The constructor also receives the scratch view's background image but does not store it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.GameItemScratcheModel;
import com.symero.spi.model.ScratcheModel;
import com.symero.ui.widget.LuckScratchView;

/**
 * Base of the scratch screen's binding (fragment_game_scratch); LuckScratchBinding implements the
 * setters.
 */
public abstract class LuckScratchBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerContainer;

    /**
     * The head is an included layout, so its views are reached through this nested binding.
     */
    @NonNull
    public final ScratchCardBinding labelHead;

    @NonNull
    public final AppCompatTextView serialText;

    @NonNull
    public final LuckScratchView luckScratchView;

    @Bindable
    protected ScratcheModel mScratchModel;

    @Bindable
    protected GameItemScratcheModel mItem;

    /**
     * A primitive, so it reads false until a setter changes it, never null.
     */
    @Bindable
    protected boolean mLuckEnabled;

    protected LuckScratchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout bannerContainer, ScratchCardBinding labelHead, AppCompatTextView serialText,
            LuckScratchView luckScratchView, AppCompatImageView scratchViewBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.labelHead = labelHead;
        this.serialText = serialText;
        this.luckScratchView = luckScratchView;
    }

    public abstract void setScratchModel(@Nullable ScratcheModel scratchModel);

    public abstract void setItem(@Nullable GameItemScratcheModel item);

    public abstract void setLuckEnabled(boolean luckEnabled);
}
