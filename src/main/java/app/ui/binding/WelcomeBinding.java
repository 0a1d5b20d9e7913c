/*
 * Binds a welcome screen from a WelcomeInfo: setWelcomeInfo stores it, sets bit 0x1 and requests a
 * rebind, and executeBindings formats the user name and the two play counts into string resources
 * and shows or hides the scratch and lotto prompts. No fields are observed (local field count 0),
 * so edits to a WelcomeInfo that is already set reach the screen only when setWelcomeInfo or
 * invalidateAll runs again. Bit 0x2 means full invalidation, and mask 0x3 recomputes all five view
 * updates together.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import games.money.free.scatcher.lucky.star.R;

public class WelcomeBinding extends WelcomeBindingBase  {

    /**
     * No included layouts; games_parent, play_txt3 and cbtn are located by id into slots 4, 5 and
     * 6.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(games.money.free.scatcher.lucky.star.R.id.games_parent, 4);
        sViewsWithIds.put(games.money.free.scatcher.lucky.star.R.id.play_txt3, 5);
        sViewsWithIds.put(games.money.free.scatcher.lucky.star.R.id.cbtn, 6);
    }
    /**
     * Pending bits, guarded by synchronized(this); the constructor's invalidateAll replaces the
     * initial all-ones value with 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public WelcomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public WelcomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (cbtn) is passed first, then slots 4, 2, 3, 5 and 1, following the base
        // constructor's positional parameter order; slot 0 stays here as rootLayout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find the root and the three bound texts.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scratchPrompt.setTag(null);
        this.lottoPrompt.setTag(null);
        this.welcomeSlogan.setTag(null);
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
        // 59 is the id setWelcomeInfo reports; any other id returns false without touching state,
        // and a value for 59 that is not a WelcomeInfo throws ClassCastException.
        boolean variableSet = true;
        if (59 == variableId) {
            setWelcomeInfo((com.symero.spi.model.WelcomeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWelcomeInfo(@Nullable com.symero.spi.model.WelcomeInfo WelcomeInfo) {
        this.welcomeInfo = WelcomeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step, so a setWelcomeInfo during this pass
        // schedules a fresh pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.symero.spi.model.WelcomeInfo welcomeInfo = this.welcomeInfo;
        java.lang.String androidContentResContextWelcomeInfoGetUserNameResourcesWelcomeSlogeText = null;
        boolean welcomeInfoShowScratchInfo = false;
        int welcomeInfoShowScratchInfoViewGONEViewVISIBLE = 0;
        java.lang.String androidContentResContextWelcomeInfoGetScratchersPlayCountResourcesScratchPromptText = null;
        int welcomeInfoShowLottoInfoViewGONEViewVISIBLE = 0;
        java.lang.String androidContentResContextWelcomeInfoGetLottoPlayCountResourcesLottoPromptText = null;
        boolean welcomeInfoShowLottoInfo = false;
        java.lang.String welcomeInfoUserName = null;
        int welcomeInfoLottoPlayCount = 0;
        int welcomeInfoScratchersPlayCount = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null welcomeInfo leaves both counts at 0, the user name null and both show
                // flags false, so both prompts become GONE and the slogan is formatted with a null
                // name argument.
                if (welcomeInfo != null) {
                    // read welcomeInfo.lottoPlayCount
                    welcomeInfoLottoPlayCount = welcomeInfo.getLottoPlayCount();
                    // read welcomeInfo.showLottoInfo()
                    welcomeInfoShowLottoInfo = welcomeInfo.showLottoInfo();
                    // read welcomeInfo.userName
                    welcomeInfoUserName = welcomeInfo.getUserName();
                    // read welcomeInfo.scratchersPlayCount
                    welcomeInfoScratchersPlayCount = welcomeInfo.getScratchersPlayCount();
                    // read welcomeInfo.showScratchInfo()
                    welcomeInfoShowScratchInfo = welcomeInfo.showScratchInfo();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(welcomeInfoShowLottoInfo) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(welcomeInfoShowScratchInfo) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read welcomeInfo.showLottoInfo() ? View.VISIBLE : View.GONE
                welcomeInfoShowLottoInfoViewGONEViewVISIBLE = ((welcomeInfoShowLottoInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read @string/welcome_back_slogan
                androidContentResContextWelcomeInfoGetUserNameResourcesWelcomeSlogeText = welcomeSlogan.getResources().getString(R.string.welcome_back_slogan, welcomeInfoUserName);
                // read welcomeInfo.showScratchInfo() ? View.VISIBLE : View.GONE
                welcomeInfoShowScratchInfoViewGONEViewVISIBLE = ((welcomeInfoShowScratchInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read @string/play_scratch_prompt
                androidContentResContextWelcomeInfoGetScratchersPlayCountResourcesScratchPromptText = scratchPrompt.getResources().getString(R.string.play_scratch_prompt, welcomeInfoScratchersPlayCount);
                // read @string/play_lotto_prompt
                androidContentResContextWelcomeInfoGetLottoPlayCountResourcesLottoPromptText = lottoPrompt.getResources().getString(R.string.play_lotto_prompt, welcomeInfoLottoPlayCount);
        }
        // Each prompt gets its formatted text even when hidden. For example, showScratchInfo true
        // with scratchersPlayCount 3 gives scratchPrompt play_scratch_prompt formatted with 3 and
        // makes it VISIBLE, while showLottoInfo false makes lottoPrompt GONE, which frees its
        // layout space.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scratchPrompt, androidContentResContextWelcomeInfoGetScratchersPlayCountResourcesScratchPromptText);
            this.scratchPrompt.setVisibility(welcomeInfoShowScratchInfoViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lottoPrompt, androidContentResContextWelcomeInfoGetLottoPlayCountResourcesLottoPromptText);
            this.lottoPrompt.setVisibility(welcomeInfoShowLottoInfoViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.welcomeSlogan, androidContentResContextWelcomeInfoGetUserNameResourcesWelcomeSlogeText);
        }
    }
}
