/*
 * Data binding for the wheel tab's layout. A static table maps 22 view ids to slots in the array
 * mapBindings fills, and the constructor casts each slot into a typed field. setFreeEnabled and
 * setDiamondMiles store their value, set dirty bit 0x1 or 0x2 and request a rebind, while
 * invalidateAll sets 0x4. executeBindings snapshots and clears the flags, then swaps the free-spin
 * count and the countdown when 0x1 or 0x4 is set. It refreshes the three chest images from the
 * reward stages when 0x2 or 0x4 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.DiamondMilesModel;
import com.symero.spi.model.DiamondStageModel;
import com.symero.ui.widget.LuckWheelView3;
import games.money.free.scatcher.lucky.star.R;

import java.util.List;

/**
 * Binding of the wheel tab (fragment_game_luck_wheel): whether the free spin is open (freeEnabled,
 * BR 18: the free-spin count shows, else the countdown) and the diamond miles (diamondMiles, BR 12:
 * each chest carries its stage as its tag and shows closed until the stage is received).
 */
public class FragmentGameLuckWheelBinding extends ViewDataBinding {
    /**
     * Fills slots 1 to 22; slot 0 holds the view found by its tag, whose tag the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.luck_wheel_view, 1);
        sViewsWithIds.put(R.id.tv_play_free, 2);
        sViewsWithIds.put(R.id.tv_play_tokens, 3);
        sViewsWithIds.put(R.id.container_cash_main_tv, 4);
        sViewsWithIds.put(R.id.container_token_main_tv, 5);
        sViewsWithIds.put(R.id.iv_chest_1, 6);
        sViewsWithIds.put(R.id.iv_chest_2, 7);
        sViewsWithIds.put(R.id.iv_chest_3, 8);
        sViewsWithIds.put(R.id.tv_free_ad_number, 9);
        sViewsWithIds.put(R.id.tv_token_cost, 10);
        sViewsWithIds.put(R.id.cash_main_tv, 11);
        sViewsWithIds.put(R.id.token_main_tv, 12);
        sViewsWithIds.put(R.id.tv_chest_rate, 13);
        sViewsWithIds.put(R.id.progress_diamond, 14);
        sViewsWithIds.put(R.id.container_diamond, 15);
        sViewsWithIds.put(R.id.iv_diamond, 16);
        sViewsWithIds.put(R.id.container_anim, 17);
        sViewsWithIds.put(R.id.view_anchor, 18);
        sViewsWithIds.put(R.id.tv_append_diamond, 19);
        sViewsWithIds.put(R.id.tv_append_dollar, 20);
        sViewsWithIds.put(R.id.tv_append_coin, 21);
        sViewsWithIds.put(R.id.tv_countdown, 22);
    }

    @NonNull
    public final LuckWheelView3 luckWheelView;
    @NonNull
    public final TextView tvPlayFree;
    @NonNull
    public final TextView tvPlayTokens;
    @NonNull
    public final FrameLayout containerCashMainTv;
    @NonNull
    public final FrameLayout containerTokenMainTv;
    @NonNull
    public final ImageView ivChest1;
    @NonNull
    public final ImageView ivChest2;
    @NonNull
    public final ImageView ivChest3;
    @NonNull
    public final TextView tvFreeAdNumber;
    @NonNull
    public final TextView tvTokenCost;
    @NonNull
    public final TextView tvCash;
    @NonNull
    public final TextView tvToken;
    @NonNull
    public final TextView tvChestRate;
    @NonNull
    public final ProgressBar progressDiamond;
    @NonNull
    public final View containerDiamond;
    @NonNull
    public final ImageView ivDiamond;
    @NonNull
    public final ConstraintLayout containerAnim;
    @NonNull
    public final View viewAnchor;
    @NonNull
    public final TextView tvAppendDiamond;
    @NonNull
    public final TextView tvAppendDollar;
    @NonNull
    public final TextView tvAppendCoin;
    @NonNull
    public final TextView tvCountdown;

    private boolean mFreeEnabled;
    @Nullable
    private DiamondMilesModel mDiamondMiles;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x4, which makes the
     * first executeBindings apply both freeEnabled and diamondMiles.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGameLuckWheelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count: the tagged view in slot 0 plus the 22 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private FragmentGameLuckWheelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.luckWheelView = (LuckWheelView3) bindings[1];
        this.tvPlayFree = (TextView) bindings[2];
        this.tvPlayTokens = (TextView) bindings[3];
        this.containerCashMainTv = (FrameLayout) bindings[4];
        this.containerTokenMainTv = (FrameLayout) bindings[5];
        this.ivChest1 = (ImageView) bindings[6];
        this.ivChest2 = (ImageView) bindings[7];
        this.ivChest3 = (ImageView) bindings[8];
        this.tvFreeAdNumber = (TextView) bindings[9];
        this.tvTokenCost = (TextView) bindings[10];
        this.tvCash = (TextView) bindings[11];
        this.tvToken = (TextView) bindings[12];
        this.tvChestRate = (TextView) bindings[13];
        this.progressDiamond = (ProgressBar) bindings[14];
        this.containerDiamond = (View) bindings[15];
        this.ivDiamond = (ImageView) bindings[16];
        this.containerAnim = (ConstraintLayout) bindings[17];
        this.viewAnchor = (View) bindings[18];
        this.tvAppendDiamond = (TextView) bindings[19];
        this.tvAppendDollar = (TextView) bindings[20];
        this.tvAppendCoin = (TextView) bindings[21];
        this.tvCountdown = (TextView) bindings[22];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setFreeEnabled(boolean freeEnabled) {
        this.mFreeEnabled = freeEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 18 and 12 are the BR ids that setVariable routes to these two setters.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setDiamondMiles(@Nullable DiamondMilesModel diamondMiles) {
        this.mDiamondMiles = diamondMiles;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is 0x1 or 0x4, so this runs after setFreeEnabled or invalidateAll. With freeEnabled
        // false, tvCountdown shows and tvFreeAdNumber is GONE, taking no space; exactly one of the
        // two is ever visible after this step.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvFreeAdNumber.setVisibility(mFreeEnabled ? View.VISIBLE : View.GONE);
            this.tvCountdown.setVisibility(mFreeEnabled ? View.GONE : View.VISIBLE);
        }
        // Read once into a local so the null checks and the loop all use the same object.
        DiamondMilesModel diamondMiles = mDiamondMiles;
        // 0x6 is 0x2 or 0x4. With null miles or null rewards, the chests keep the images and tags
        // they last had.
        if ((dirtyFlags & 0x6L) != 0 && diamondMiles != null && diamondMiles.getRewards() != null) {
            List<DiamondStageModel> rewards = diamondMiles.getRewards();
            ImageView[] chests = {ivChest1, ivChest2, ivChest3};
            // Stops at the shorter of the three chests and the rewards list. With two stages,
            // chest 3 is left untouched; with five, only the first three are used.
            for (int i = 0; i < chests.length && i < rewards.size(); i++) {
                DiamondStageModel stage = rewards.get(i);
                // The stage is stored as the chest's tag, where any code holding the view can read
                // it back.
                chests[i].setTag(stage);
                // Passes the chest index and whether the stage is still unreceived; for example,
                // chest 0 with received false calls getDrawable(0, true).
                chests[i].setImageDrawable(stage.getDrawable(i, !stage.getReceived()));
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding a bit, leaving only the bit that both branches
            // of executeBindings test.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (18 == variableId) {
            // The value must be a non-null Boolean, since it is unboxed for the primitive setter.
            setFreeEnabled((Boolean) variable);
        } else if (12 == variableId) {
            setDiamondMiles((DiamondMilesModel) variable);
        } else {
            return false;
        }
        // True tells the caller the id belonged to this layout; any other id falls to false above.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares 0 local observable fields, so no field change can arrive here.
        return false;
    }
}
