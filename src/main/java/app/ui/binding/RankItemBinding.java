/*
 * Abstract data binding base for one ranking row, holding avatar, badge, rank, name and score
 * views plus a bindable UserRank that subclasses apply through setUserRank.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.UserRank;

public abstract class RankItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final AppCompatImageView badge;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView rankText;
    @NonNull
    public final AppCompatTextView scoreText;
    @Bindable
    public UserRank userRank;

    /**
     * The subclass supplies the views mapped from the inflated row in this parameter order.
     * Swapping two arguments of the same type would bind each value to the other view without any
     * error.
     */
    public RankItemBinding(
            Object bindingComponent, View root, int localFieldCount, MaterialCardView card,
            AppCompatImageView avatar, AppCompatImageView badge, AppCompatTextView rankText, AppCompatTextView nameText, AppCompatTextView scoreText) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.badge = badge;
        this.rankText = rankText;
        this.nameText = nameText;
        this.scoreText = scoreText;
    }

    public abstract void setUserRank(@Nullable UserRank userRank);
}
