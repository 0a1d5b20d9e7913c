/*
 * Binds a ranking dialog that includes a self-rank row, the item_ranking_self layout bound by
 * RankingItemBaseBinding. Setters store a title, a UserRank and two strings, each under its own
 * dirty bit (title 2, rank 4, footnote 8, subtitle 64, with 128 for full refresh). executeBindings
 * formats the title, turns empty strings into default resource texts and passes the rank to the
 * included binding. That binding is handled together with the outer one: it is invalidated,
 * checked for pending work, given the lifecycle owner and executed in the same pass, and its own
 * changes set bit 1 through onFieldChange.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.symero.spi.model.UserRank;

import games.money.free.scatcher.lucky.star.R;

public class RankingDialogBindingImpl extends RankPageBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    // Bit set of bound values that changed since the last rebind.
    public long dirtyFlags = -1L;

    static {
        // The include under the view at slot 2 hosts item_ranking_self, whose binding is stored in
        // slot 5 of the 13-slot array.
        String[] layoutNames = new String[]{"item_ranking_self"};
        int[] indexes = new int[]{5};
        int[] layoutIds = new int[]{R.layout.item_ranking_self};
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(2, layoutNames, indexes, layoutIds);
        // Id-only views without binding expressions take slots 6 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_rankings, 6);
        sViewsWithIds.put(R.id.iv_title_bar, 7);
        sViewsWithIds.put(R.id.card_rankings, 8);
        sViewsWithIds.put(R.id.rankings_recycler_view, 9);
        sViewsWithIds.put(R.id.win_des_tv2, 10);
        sViewsWithIds.put(R.id.win_time_tv, 11);
        sViewsWithIds.put(R.id.btn_close, 12);
    }

    public RankingDialogBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 13, sIncludes, sViewsWithIds));
    }

    public RankingDialogBindingImpl(DataBindingComponent component, View view, Object[] views) {
        super(component, view, 1, (AppCompatImageView) views[12], (ConstraintLayout) views[8], (ConstraintLayout) views[2], (ConstraintLayout) views[6], (AppCompatImageView) views[7], (RankingItemBaseBinding) views[5], (RecyclerView) views[9], (AppCompatTextView) views[4], (AppCompatTextView) views[3], (AppCompatTextView) views[10], (AppCompatTextView) views[11], (AppCompatTextView) views[1]);
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        // setContainedBinding ties the included row binding to this one, so the row's rebind
        // requests go through the dialog.
        this.setContainedBinding(this.headerBinding);
        this.nameView.setTag(null);
        this.subtitleView.setTag(null);
        this.hintView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setTitle2(@Nullable String title2) {

    }

    @Override
    public void setRank(@Nullable UserRank rank) {
        this.rank = rank;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String footnote) {
        this.footnote = footnote;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setFootnote(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String title = this.title;
        UserRank rank = this.rank;
        String footnote = this.footnote;
        String subtitle = this.subtitle;
        boolean titleEmpty = false;
        // Mask 130 is title (2) or refresh (128); bit 256 marks a non-empty title that needs
        // formatting, and bit 512 an empty one.
        if ((dirtyFlags & 130L) != 0L) {
            titleEmpty = TextUtils.isEmpty(title);
            if ((dirtyFlags & 130L) != 0L) {
                dirtyFlags |= titleEmpty ? 512L : 256L;
            }
        }

        boolean footnoteEmpty = false;
        if ((dirtyFlags & 136L) != 0L) {
            footnoteEmpty = TextUtils.isEmpty(footnote);
            if ((dirtyFlags & 136L) != 0L) {
                dirtyFlags |= footnoteEmpty ? 2048L : 1024L;
            }
        }

        boolean subtitleEmpty = false;
        if ((dirtyFlags & 192L) != 0L) {
            subtitleEmpty = TextUtils.isEmpty(subtitle);
            if ((dirtyFlags & 192L) != 0L) {
                dirtyFlags |= subtitleEmpty ? 8192L : 4096L;
            }
        }

        String titleText = null;
        // Example: title "A" yields token_balance_by_date formatted with "A", while a null or
        // empty title leaves nameView showing "".
        if ((dirtyFlags & 256L) != 0L) {
            titleText = this.nameView.getResources().getString(R.string.token_balance_by_date, title);
        }

        // Empty values fall back to default texts.
        if ((dirtyFlags & 136L) != 0L) {
            // For example, setSubtitle("") leaves the footnote empty, so subtitleView gets
            // today_champion_win; a non-empty value is shown unchanged.
            if (footnoteEmpty) {
                footnote = this.subtitleView.getResources().getString(R.string.today_champion_win);
            }
        } else {
            footnote = null;
        }

        if ((dirtyFlags & 192L) != 0L) {
            // Likewise, an empty value passed to setFootnote is replaced by win_10 in hintView.
            if (subtitleEmpty) {
                subtitle = this.hintView.getResources().getString(R.string.win_10);
            }
        } else {
            subtitle = null;
        }

        if ((dirtyFlags & 130L) != 0L) {
            if (titleEmpty) {
                titleText = "";
            }
        } else {
            titleText = null;
        }

        // Mask 132 is rank (4) or refresh; the included binding then tracks its own dirty state.
        if ((dirtyFlags & 132L) != 0L) {
            this.headerBinding.setUserRank(rank);
        }

        if ((dirtyFlags & 130L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, titleText);
        }

        if ((dirtyFlags & 136L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, footnote);
        }

        if ((dirtyFlags & 192L) != 0L) {
            TextViewBindingAdapter.setText(this.hintView, subtitle);
        }

        // Runs on every pass regardless of the flags, so pending changes in the included row are
        // applied along with the dialog's.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }

        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        if (localFieldId != 0) {
            changed = false;
        } else {
            changed = this.onChangeSelfBinding((RankingItemBaseBinding) object, fieldId);
        }

        return changed;
    }

    /**
     * Field id 0 means all properties of the included binding changed; the method sets bit 1 and
     * returns true so that a rebind follows.
     */
    public final boolean onChangeSelfBinding(RankingItemBaseBinding selfBinding, int fieldId) {
        boolean changed;
        if (fieldId != 0) {
            changed = false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            changed = true;
        }

        return changed;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.headerBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (11 == variableId) {
            this.setTitle((String) value);
        } else if (25 == variableId) {
            this.setRank((UserRank) value);
        } else if (37 == variableId) {
            this.setSubtitle((String) value);
        } else if (17 == variableId) {
            this.setTitle2((String) value);
        } else if (40 == variableId) {
            this.setHint((String) value);
        } else if (38 == variableId) {
            this.setFootnote((String) value);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setHint(@Nullable String hint) {

    }

}
