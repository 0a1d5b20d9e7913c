/*
 * Abstract binding base for a diamond stage layout: it keeps final references to a root
 * ConstraintLayout, three icons and two texts, and declares three bindable values, progress,
 * stageIndex and stage, whose setters a concrete subclass must supply to push those values into
 * the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DiamondStageBindingBase extends ViewDataBinding  {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView leftIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView centerIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rightIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @Bindable
    public int progress;
    @Bindable
    public int stageIndex;
    @Bindable
    public com.symero.spi.model.DiamondStageModel stage;

    /**
     * Hands the binding component, root view and local field count to ViewDataBinding and stores
     * each view as passed; the subclass decides which mapped slot goes to which parameter.
     */
    public DiamondStageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatImageView leftIcon
        , androidx.appcompat.widget.AppCompatImageView centerIcon
        , androidx.appcompat.widget.AppCompatImageView rightIcon
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setProgress(int progress);
    public abstract void setStageIndex(int stageIndex);
    public abstract void setStage(@Nullable com.symero.spi.model.DiamondStageModel Stage);
}
