/*
 * Binds a DiamondStageModel and two ints to a stage row. The left icon comes from
 * stage.getDrawable using the stageIndex field. The subtitle shows the formatted stage income with
 * a dollar or coin icon and a matching color. The right icon and the title show only when the
 * progress field is 0. The three setters raise bits 0x1, 0x2 and 0x4, invalidateAll sets 0x8, and
 * executeBindings takes those bits under the lock and recomputes and writes only the view groups
 * whose masks they hit.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import games.money.free.scatcher.lucky.star.R;

public class DiamondStageBinding extends DiamondStageBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 5 and 6 hold the content container and the light image, which are found by id rather
     * than bound.
     */
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.container_content, 5);
        viewsWithIds.put(R.id.iv_light, 6);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 is stage, 0x2 is set by setProgress, 0x4 by setStageIndex and 0x8 is a full
     * rebind; -1 marks everything pending before invalidateAll runs.
     */
    public long dirtyFlags = -1;

    public DiamondStageBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: the root at 0, the four bound views at 1 to 4 and the two views found by id
        // at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));

    }

    public DiamondStageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        // The four bound children and the root lose their layout tags once they have been mapped.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x8 is set, and every apply mask below (0xb, 0xc and 0x9) includes it, so a
            // full rebind rewrites all views.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 14, 13 and 51 route to setStage, setProgress and setStageIndex. The two int setters
        // receive an Integer, so a null value fails on unboxing with NullPointerException. Unknown
        // ids return false.
        boolean variableSet = true;
        if (14 == variableId) {
            setStage((com.symero.spi.model.DiamondStageModel) variable);
        } else if (13 == variableId){
            setProgress((java.lang.Integer) variable);
        } else if (51 == variableId){
            setStageIndex((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStage(@androidx.annotation.Nullable com.symero.spi.model.DiamondStageModel Stage) {
        this.stage = Stage;
        synchronized (this) {
            // Bit 0x1 feeds both the subtitle group (mask 0x9) and the left-icon group (mask 0xb).
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setProgress(int Progress) {
        this.stageIndex = Progress;
        synchronized (this) {
            // Bit 0x2 belongs only to mask 0xb, so this change redraws only the left icon.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setStageIndex(int StageIndex) {
        this.progress = StageIndex;
        synchronized (this) {
            // Bit 0x4 belongs only to mask 0xc, so this change updates only the right icon and the
            // title's visibility and enabled state.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags atomically, so setters called during the pass mark bits for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.symero.spi.model.DiamondStageModel stage = this.stage;
        java.lang.String androidDatabindingsStringNumberFormatterInstanceStageIncome = null;
        int stageIndex = this.stageIndex;
        com.symero.spi.model.NodelInfo androidDatabindingsStageIncome = null;
        int progress = this.progress;
        int rightIconVisibility = 0;
        android.graphics.drawable.Drawable subtitleTextAndroidDrawableIsCahshAndroidDrawableJavaLangObjectIdrawableIconCongratsDollarAndroidDrawableIdrawableIconCongratsCoin = null;
        int androidDatabindingsStageIncomeIsCahshGetColorFromResourceSubtitleTextR_color_50E3C2GetColorFromResourceSubtitleTextR_color_F8E71C = 0;
        int titleTextVisibility = 0;
        boolean progressEqualsZero = false;
        boolean androidDatabindingsStageIncomeIsCahsh = false;
        android.graphics.drawable.Drawable leftIconAndroidDrawableDrawableGetStageStageIndexTrue = null;

        // Mask 0xb covers a stage change, bit 0x2 or a full rebind; the left icon is prepared
        // here, and the subtitle values too when their own mask matches.
        if ((dirtyFlags & 0xbL) != 0) {

            // Mask 0x9 limits the subtitle work to a stage change or a full rebind, so int-only
            // updates skip the income lookup and formatting.
            if ((dirtyFlags & 0x9L) != 0) {

                // A null stage or a null income leaves isCahsh false, which selects the coin
                // drawable and the F8E71C color; formatNodelInfo then receives null.
                if (stage != null) {
                    // read stage.income
                    androidDatabindingsStageIncome = stage.getIncome();
                }
                if (androidDatabindingsStageIncome != null) {
                    // read stage.income.isCahsh
                    androidDatabindingsStageIncomeIsCahsh = androidDatabindingsStageIncome.isCahsh();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (androidDatabindingsStageIncomeIsCahsh) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }

                // read NumberFormatter.INSTANCE.formatNodelInfo(stage.income)
                androidDatabindingsStringNumberFormatterInstanceStageIncome = app.checkin.NumberFormatter.INSTANCE.formatNodelInfo(androidDatabindingsStageIncome);
                // read stage.income.isCahsh ? @color/color_50e3c2 : @color/color_F8E71C
                androidDatabindingsStageIncomeIsCahshGetColorFromResourceSubtitleTextR_color_50E3C2GetColorFromResourceSubtitleTextR_color_F8E71C = androidDatabindingsStageIncomeIsCahsh ? ViewDataBinding.getColorFromResource(subtitleText, R.color.color_50e3c2) : ViewDataBinding.getColorFromResource(subtitleText, R.color.color_F8E71C);
                // read stage.income.isCahsh ? @drawable/icon_congrats_dollar : @drawable/icon_congrats_coin
                subtitleTextAndroidDrawableIsCahshAndroidDrawableJavaLangObjectIdrawableIconCongratsDollarAndroidDrawableIdrawableIconCongratsCoin = androidDatabindingsStageIncomeIsCahsh ? AppCompatResources.getDrawable(subtitleText.getContext(), R.drawable.icon_congrats_dollar) : AppCompatResources.getDrawable(subtitleText.getContext(), R.drawable.icon_congrats_coin);
            }

            // Recomputed on any 0xb bit because it depends on both stage and the stageIndex field;
            // a null stage yields a null drawable, which clears the icon.
            if (stage != null) {
                // read stage.getDrawable(stageIndex, true)
                leftIconAndroidDrawableDrawableGetStageStageIndexTrue = stage.getDrawable(stageIndex, true);
            }
        }
        // Mask 0xc is bit 0x4 or a full rebind. Progress 0 shows the right icon and the title and
        // enables the title; any other value, negatives included, hides both with INVISIBLE and
        // disables the title.
        if ((dirtyFlags & 0xcL) != 0) {

                // read progress == 0
                progressEqualsZero = (progress) == (0);
            if ((dirtyFlags & 0xcL) != 0) {
                if (progressEqualsZero) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read progress == 0 ? View.VISIBLE : View.INVISIBLE
                rightIconVisibility = ((progressEqualsZero) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read progress == 0 ? View.VISIBLE : View.INVISIBLE
                titleTextVisibility = ((progressEqualsZero) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Each group is written only under its own mask, so views outside the dirty groups keep
        // what they already show.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.leftIcon, leftIconAndroidDrawableDrawableGetStageStageIndexTrue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.rightIcon.setVisibility(rightIconVisibility);
            this.titleText.setEnabled(progressEqualsZero);
            this.titleText.setVisibility(titleTextVisibility);
        }
        // Drawable, color and text are set together, so the dollar or coin icon always matches the
        // color chosen from the same isCahsh value.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.subtitleText, subtitleTextAndroidDrawableIsCahshAndroidDrawableJavaLangObjectIdrawableIconCongratsDollarAndroidDrawableIdrawableIconCongratsCoin);
            this.subtitleText.setTextColor(androidDatabindingsStageIncomeIsCahshGetColorFromResourceSubtitleTextR_color_50E3C2GetColorFromResourceSubtitleTextR_color_F8E71C);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, androidDatabindingsStringNumberFormatterInstanceStageIncome);
        }
    }
}
