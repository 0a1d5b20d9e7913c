/*
 * Abstract binding base for the welcome screen that keeps the play button, two prompt texts and
 * the slogan text, and declares the bindable welcomeInfo whose setter WelcomeBinding implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class WelcomeBindingBase extends ViewDataBinding  {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton playButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView scratchPrompt;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lottoPrompt;
    @NonNull
    public final android.widget.TextView welcomeSlogan;
    @Bindable
    public com.symero.spi.model.WelcomeInfo welcomeInfo;

    /**
     * Forwards component, root and local field count to ViewDataBinding, then keeps playButton,
     * scratchPrompt, lottoPrompt and welcomeSlogan as fields; arguments are positional, so
     * WelcomeBinding's casts must follow this parameter order.
     */
    public WelcomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton playButton
        , android.widget.LinearLayout gamesParent
        , androidx.appcompat.widget.AppCompatTextView scratchPrompt
        , androidx.appcompat.widget.AppCompatTextView lottoPrompt
        , android.widget.TextView playTxt3
        , android.widget.TextView welcomeSlogan
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.scratchPrompt = scratchPrompt;
        this.lottoPrompt = lottoPrompt;
        this.welcomeSlogan = welcomeSlogan;
    }

    public abstract void setWelcomeInfo(@Nullable com.symero.spi.model.WelcomeInfo WelcomeInfo);
}
