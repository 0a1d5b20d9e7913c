/*
 * Maps Android layout resource ids to data binding objects, and translates layout tags and
 * binding-variable ids back into ids and names. A lookup starts in getDataBinder, which turns a
 * resource id into a small internal number through layoutIds and checks that the root view carries
 * a tag. It then hands off to bindFirstGroup for numbers 1 to 50 or bindSecondGroup for 51 and 52.
 * Each group method checks that the tag is the exact "layout/<name>_0" string for that layout
 * before constructing the binding. The two nested classes hold static tables read by getLayoutId
 * and convertBrIdToString; all three tables are filled once in static initializers and afterwards
 * only read.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import games.money.free.scatcher.lucky.star.R;

import app.ui.binding.GameFinishedBinding;
import app.ui.binding.FragmentGameLuckWheelBinding;
import app.ui.binding.ItemLottoBinding;
import app.ui.binding.CashHeadBinding;
import app.ui.binding.LoginBinding;
import app.ui.binding.InviteDialogBinding;
import app.ui.binding.LuckScratchBinding;
import app.ui.binding.ScratchItemBinding;
import app.ui.binding.LottoResultBinding;
import app.ui.binding.TabBarBindingImpl;
import app.ui.binding.MoreScratchesBindingImpl;
import app.ui.binding.ScratchModelBindingImpl;
import app.ui.binding.PlayRulesBinding;
import app.ui.binding.FragmentHomeExtraBinding;
import app.ui.binding.ItemHeaderSpaceBinding;
import app.ui.binding.ScratchCardBindingImpl;
import app.ui.binding.GiftCashDialogBinding;
import app.ui.binding.LuckyTimeWebBindingImpl;
import app.ui.binding.FeedbackDialogBindingImpl;
import app.ui.binding.InviteFriendsBindingImpl;
import app.ui.binding.LottoBallBinding;
import app.ui.binding.ScratchPrizeBinding;
import app.ui.binding.DiversionItemBinding;
import app.ui.binding.LottoNumberBinding;
import app.ui.binding.StatusTextBinding;
import app.ui.binding.RewardDialogBinding;
import app.ui.binding.RankingDialogBindingImpl;
import app.ui.binding.LottoBallBinding2;
import app.ui.binding.GiftCardDetailBinding;
import app.ui.binding.UpdateDialogBindingImpl;
import app.ui.binding.MeFragmentBinding;
import app.ui.binding.RankingItemBinding;
import app.ui.binding.RewardListBinding;
import app.ui.binding.AdContainerBinding;
import app.ui.binding.RankingItemBinding2;
import app.ui.binding.CheckinBinding;
import app.ui.binding.WelcomeBinding;
import app.ui.binding.FacebookCardBinding;
import app.ui.binding.RewardDetailBinding;
import app.ui.binding.DiamondStageBinding;
import app.ui.binding.CashOutBinding;
import app.ui.binding.GiftCardItemBinding;
import app.ui.binding.CashInfoBinding;
import app.ui.binding.DiversionItemBinding2;
import app.ui.binding.CheckInCardBinding;
import app.ui.binding.DayRewardBinding;
import app.ui.binding.DiversionBinding2;
import app.ui.binding.NodeInfoBinding;
import app.ui.binding.GiftCashDialogBindingImpl;
import app.ui.binding.SpaceFooterBindingImpl;
import app.ui.binding.WinnerItemBindingImpl;
import app.ui.binding.NodelInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles 52 layouts. The numbering in layoutIds, the case labels in the two bind methods and the
 * keys in InnerLayoutIdLookup have to stay in step, since a layout present in one but not another
 * either yields null or throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps resource id to internal number, 1 through 52, assigned in alphabetical order of layout
   * name. SparseIntArray.get returns 0 for an absent key, so 0 means "not handled here" and no
   * entry may use it; the capacity of 52 matches the entry count.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(52);

  static {
    // Numbering starts at 1, not 0, because getDataBinder reads a result of 0 as an unknown
    // layout.
    layoutIds.put(R.layout.activity_edit_user_info, 1);
    layoutIds.put(R.layout.activity_game_lotto, 2);
    layoutIds.put(R.layout.activity_karma_web, 3);
    layoutIds.put(R.layout.activity_reward_cash, 4);
    layoutIds.put(R.layout.activity_reward_detail, 5);
    layoutIds.put(R.layout.activity_reward_token, 6);
    layoutIds.put(R.layout.dialog_checkin, 7);
    layoutIds.put(R.layout.dialog_diamond_reward, 8);
    layoutIds.put(R.layout.dialog_dice_double, 9);
    layoutIds.put(R.layout.dialog_diversion, 10);
    layoutIds.put(R.layout.dialog_double, 11);
    layoutIds.put(R.layout.dialog_game_finished, 12);
    layoutIds.put(R.layout.dialog_invitedcode_succeed, 13);
    layoutIds.put(R.layout.dialog_lotto_instructions, 14);
    layoutIds.put(R.layout.dialog_rating, 15);
    layoutIds.put(R.layout.dialog_special_reward, 16);
    layoutIds.put(R.layout.dialog_update_app, 17);
    layoutIds.put(R.layout.dialog_welcome_back, 18);
    layoutIds.put(R.layout.fragment_cash_available, 19);
    layoutIds.put(R.layout.fragment_cash_disavailable, 20);
    layoutIds.put(R.layout.fragment_cash_disavailable_not_enough, 21);
    layoutIds.put(R.layout.fragment_game_luck_wheel, 22);
    layoutIds.put(R.layout.fragment_game_scratch, 23);
    layoutIds.put(R.layout.fragment_home, 24);
    layoutIds.put(R.layout.fragment_home_extra, 25);
    layoutIds.put(R.layout.fragment_home_friend, 26);
    layoutIds.put(R.layout.fragment_home_game, 27);
    layoutIds.put(R.layout.fragment_home_rankings, 28);
    layoutIds.put(R.layout.fragment_home_setting, 29);
    layoutIds.put(R.layout.item_ad_feed, 30);
    layoutIds.put(R.layout.item_bind_facebook, 31);
    layoutIds.put(R.layout.item_checkin, 32);
    layoutIds.put(R.layout.item_diversion, 33);
    layoutIds.put(R.layout.item_footer_space, 34);
    layoutIds.put(R.layout.item_game_lotto, 35);
    layoutIds.put(R.layout.item_game_scratch, 36);
    layoutIds.put(R.layout.item_game_scratch_more, 37);
    layoutIds.put(R.layout.item_header_space, 38);
    layoutIds.put(R.layout.item_lotto_number, 39);
    layoutIds.put(R.layout.item_lotto_result_number, 40);
    layoutIds.put(R.layout.item_lotto_reveal_number, 41);
    layoutIds.put(R.layout.item_ranking, 42);
    layoutIds.put(R.layout.item_ranking_self, 43);
    layoutIds.put(R.layout.item_reward_detail, 44);
    layoutIds.put(R.layout.item_reward_token, 45);
    layoutIds.put(R.layout.item_tokens, 46);
    layoutIds.put(R.layout.item_winner, 47);
    layoutIds.put(R.layout.view_cash_head, 48);
    layoutIds.put(R.layout.view_scratch_debug, 49);
    layoutIds.put(R.layout.view_scratch_label_card, 50);
    layoutIds.put(R.layout.view_scratch_label_head, 51);
    // A layout appended as 53 would still route to bindSecondGroup, since (53 - 1) / 50 = 1, and
    // would need a matching case there.
    layoutIds.put(R.layout.view_toolbar, 52);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case accepts only the tag naming its own
   * layout with the "_0" suffix, the same string used as a key in InnerLayoutIdLookup. Any other
   * tag throws IllegalArgumentException quoting what was received, so a view inflated from another
   * layout is never wrapped in the wrong binding class. The pairing of layout and binding class
   * exists only in these cases.
   */
  public final ViewDataBinding bindFirstGroup(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Switches on the internal number from layoutIds, not on the resource id passed to
    // getDataBinder.
    switch(internalId) {
      // Example: a root view from activity_edit_user_info arrives as number 1 with tag
      // "layout/activity_edit_user_info_0" and becomes a LoginBinding; arriving with
      // "layout/activity_game_lotto_0" it throws instead.
      case 1: {
        if ("layout/activity_edit_user_info_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        // The tag is concatenated into the message, so a null tag from a direct caller shows as
        // "null"; getDataBinder rejects null tags before reaching this point.
        throw new IllegalArgumentException("The tag for activity_edit_user_info is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_game_lotto_0".equals(tag)) {
          return new LottoResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_lotto is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_karma_web_0".equals(tag)) {
          return new LuckyTimeWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_karma_web is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_reward_cash_0".equals(tag)) {
          return new GiftCashDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_cash is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_reward_detail_0".equals(tag)) {
          return new GiftCardDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_detail is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_reward_token_0".equals(tag)) {
          return new RewardListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_token is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/dialog_checkin_0".equals(tag)) {
          return new CheckinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_checkin is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/dialog_diamond_reward_0".equals(tag)) {
          return new DiamondStageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_diamond_reward is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/dialog_dice_double_0".equals(tag)) {
          return new NodeInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dice_double is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/dialog_diversion_0".equals(tag)) {
          return new DiversionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_diversion is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/dialog_double_0".equals(tag)) {
          return new NodelInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_double is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/dialog_game_finished_0".equals(tag)) {
          return new GameFinishedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_finished is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/dialog_invitedcode_succeed_0".equals(tag)) {
          return new InviteDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invitedcode_succeed is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/dialog_lotto_instructions_0".equals(tag)) {
          return new PlayRulesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lotto_instructions is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/dialog_rating_0".equals(tag)) {
          return new FeedbackDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rating is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/dialog_special_reward_0".equals(tag)) {
          return new RewardDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_special_reward is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/dialog_update_app_0".equals(tag)) {
          return new UpdateDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update_app is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/dialog_welcome_back_0".equals(tag)) {
          return new WelcomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_welcome_back is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/fragment_cash_available_0".equals(tag)) {
          return new CashOutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_available is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/fragment_cash_disavailable_0".equals(tag)) {
          return new CashInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_disavailable is invalid. Received: " + tag);
      }
      // Tags are compared as whole strings: "layout/fragment_cash_disavailable_0" belongs to case
      // 20 and is rejected here, even though its layout name is a prefix of this one.
      case 21: {
        if ("layout/fragment_cash_disavailable_not_enough_0".equals(tag)) {
          return new GiftCashDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_disavailable_not_enough is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_game_luck_wheel_0".equals(tag)) {
          return new FragmentGameLuckWheelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_luck_wheel is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_game_scratch_0".equals(tag)) {
          return new LuckScratchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_scratch is invalid. Received: " + tag);
      }
      // Only "layout/fragment_home_0" matches; tags of the five layouts whose names start with
      // fragment_home_ belong to cases 25 to 29 and throw here.
      case 24: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new TabBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_home_extra_0".equals(tag)) {
          return new FragmentHomeExtraBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_extra is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/fragment_home_friend_0".equals(tag)) {
          return new InviteFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_friend is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_home_game_0".equals(tag)) {
          return new DiversionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_game is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_home_rankings_0".equals(tag)) {
          return new RankingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_rankings is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_home_setting_0".equals(tag)) {
          return new MeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_setting is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/item_ad_feed_0".equals(tag)) {
          return new AdContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_feed is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/item_bind_facebook_0".equals(tag)) {
          return new FacebookCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bind_facebook is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/item_checkin_0".equals(tag)) {
          return new DayRewardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_checkin is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/item_diversion_0".equals(tag)) {
          return new DiversionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diversion is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/item_footer_space_0".equals(tag)) {
          return new SpaceFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_footer_space is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/item_game_lotto_0".equals(tag)) {
          return new ItemLottoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_lotto is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/item_game_scratch_0".equals(tag)) {
          return new ScratchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_scratch is invalid. Received: " + tag);
      }
      // "layout/item_game_scratch_0", the tag of case 36, is rejected here, although it differs
      // only by the missing _more.
      case 37: {
        if ("layout/item_game_scratch_more_0".equals(tag)) {
          return new MoreScratchesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_scratch_more is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/item_header_space_0".equals(tag)) {
          return new ItemHeaderSpaceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header_space is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/item_lotto_number_0".equals(tag)) {
          return new LottoBallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lotto_number is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/item_lotto_result_number_0".equals(tag)) {
          return new LottoNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lotto_result_number is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/item_lotto_reveal_number_0".equals(tag)) {
          return new LottoBallBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lotto_reveal_number is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/item_ranking_0".equals(tag)) {
          return new RankingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ranking is invalid. Received: " + tag);
      }
      // The tag of item_ranking, case 42, does not match this case, so the two ranking layouts
      // cannot be swapped.
      case 43: {
        if ("layout/item_ranking_self_0".equals(tag)) {
          return new RankingItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ranking_self is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/item_reward_detail_0".equals(tag)) {
          return new RewardDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reward_detail is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/item_reward_token_0".equals(tag)) {
          return new GiftCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reward_token is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/item_tokens_0".equals(tag)) {
          return new CheckInCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tokens is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/item_winner_0".equals(tag)) {
          return new WinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_winner is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/view_cash_head_0".equals(tag)) {
          return new CashHeadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cash_head is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/view_scratch_debug_0".equals(tag)) {
          return new ScratchModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scratch_debug is invalid. Received: " + tag);
      }
      // Number 50 is the last one routed to this method because (50 - 1) / 50 = 0; 51 already
      // falls into the second group.
      case 50: {
        if ("layout/view_scratch_label_card_0".equals(tag)) {
          return new ScratchCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scratch_label_card is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 1 to 50. getDataBinder never sends such a number here, but
    // a direct caller gets null rather than an exception.
    return null;
  }

  /**
   * Applies the same tag check and construction as bindFirstGroup to internal numbers 51 and 52.
   * getDataBinder routes both here because (51 - 1) / 50 and (52 - 1) / 50 both equal 1.
   */
  public final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // A view_scratch_label_head root with tag "layout/view_scratch_label_head_0" becomes a
      // ScratchPrizeBinding; any other tag, including one from a layout in the first group,
      // throws.
      case 51: {
        if ("layout/view_scratch_label_head_0".equals(tag)) {
          return new ScratchPrizeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scratch_label_head is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/view_toolbar_0".equals(tag)) {
          return new StatusTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers other than 51 and 52, which getDataBinder never routes here.
    return null;
  }

  /**
   * Returns the one other mapper, from the library's base adapters package, that the data binding
   * framework can consult as well. The list is sized for that single entry and is built anew on
   * each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the layout is not in layoutIds; the method then skips the tag entirely
    // and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the root view's tag is read. A null tag on a registered layout throws, unlike an
      // unregistered layout, which returns null.
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // find which method will have it. -1 is necessary because first id starts with 1;
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Only indexes 0 and 1 have cases, so a number above 100 would give index 2 and fall through
      // to null.
      switch(methodIndex) {
        case 0: {
          return bindFirstGroup(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindSecondGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null covers both unregistered layouts and any index without a case.
    return null;
  }

  /**
   * Overload for a layout whose content spans several root views. It returns null on every path
   * that does not throw; the only exception raised is for a registered layout whose first view has
   * no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array has no first view to read a tag from, so the method returns before views[0]
    // is touched.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as in the single-view overload: a result of 0 means the layout is not registered.
    int tagId = layoutIds.get(layoutId);
    if(tagId > 0) {
      // Only the first view's tag is checked; the remaining entries of the array are never read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also reached for a registered layout whose first view does carry a tag.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once instead of being used as a map key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields a null Integer, which would throw NullPointerException if unboxed, so
    // it is mapped to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Maps binding-variable id to name: 60 entries with ids 0 through 59, alphabetical by name after
   * "_all".
   */
  public static class InnerBrLookup {
    /**
     * Keyed by int without boxing; the capacity of 60 matches the entry count.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(60);

    static {
      // Id 0 is "_all", the id data binding uses for a change notification covering every
      // property.
      sKeys.put(0, "_all");
      sKeys.put(1, "buttonTxt");
      sKeys.put(2, "canCheckin");
      sKeys.put(3, "canCommit");
      sKeys.put(4, "card");
      sKeys.put(5, "cardScratch");
      sKeys.put(6, "cashInfo");
      sKeys.put(7, "closeEnable");
      sKeys.put(8, "configModel");
      sKeys.put(9, "congratulationMsg");
      sKeys.put(10, "congratulationTitle");
      sKeys.put(11, "dayFormat");
      sKeys.put(12, "diamondMilesModel");
      sKeys.put(13, "diamondMilesStage");
      sKeys.put(14, "diamondStageModel");
      sKeys.put(15, "diversionModel");
      sKeys.put(16, "doubleEnable");
      sKeys.put(17, "emptyMsg");
      sKeys.put(18, "freeVisible");
      sKeys.put(19, "friendName");
      sKeys.put(20, "gameInfo");
      sKeys.put(21, "giftCard");
      sKeys.put(22, "groupInfo");
      sKeys.put(23, "hintTxt");
      sKeys.put(24, "income");
      sKeys.put(25, "info");
      sKeys.put(26, "inputCodeAble");
      sKeys.put(27, "invitedCode");
      sKeys.put(28, "invitedDes");
      sKeys.put(29, "isChecked");
      sKeys.put(30, "isLuckNumber");
      sKeys.put(31, "isSelected");
      sKeys.put(32, "isShowStroke");
      sKeys.put(33, "isUnkown");
      sKeys.put(34, "item");
      sKeys.put(35, "itemInfo");
      sKeys.put(36, "items");
      sKeys.put(37, "leaderBoardContent");
      sKeys.put(38, "leaderboardTitle");
      sKeys.put(39, "list");
      sKeys.put(40, "message");
      sKeys.put(41, "model");
      sKeys.put(42, "name");
      sKeys.put(43, "noThanksReady");
      sKeys.put(44, "number");
      sKeys.put(45, "promptBeforeVideo");
      sKeys.put(46, "reward");
      sKeys.put(47, "rewardDetail");
      sKeys.put(48, "scratchModel");
      sKeys.put(49, "selfCode");
      sKeys.put(50, "showEmail");
      sKeys.put(51, "stage");
      sKeys.put(52, "submitEnable");
      sKeys.put(53, "tabIndex");
      sKeys.put(54, "tokenNumners");
      sKeys.put(55, "tokenVisible");
      sKeys.put(56, "toolbarInfo");
      sKeys.put(57, "toolbarModel");
      sKeys.put(58, "userInfo");
      sKeys.put(59, "welcomeInfo");
    }
  }

  /**
   * Maps tag string to layout resource id and is read only by getLayoutId. It holds the same 52
   * layouts as layoutIds, keyed by the same "layout/<name>_0" strings the bind methods compare
   * against, so a tag accepted there also resolves here.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(52);

    static {
      // Each value is the resource id itself, not the internal number from layoutIds; getLayoutId
      // returns it as is.
      sKeys.put("layout/activity_edit_user_info_0", R.layout.activity_edit_user_info);
      sKeys.put("layout/activity_game_lotto_0", R.layout.activity_game_lotto);
      sKeys.put("layout/activity_karma_web_0", R.layout.activity_karma_web);
      sKeys.put("layout/activity_reward_cash_0", R.layout.activity_reward_cash);
      sKeys.put("layout/activity_reward_detail_0", R.layout.activity_reward_detail);
      sKeys.put("layout/activity_reward_token_0", R.layout.activity_reward_token);
      sKeys.put("layout/dialog_checkin_0", R.layout.dialog_checkin);
      sKeys.put("layout/dialog_diamond_reward_0", R.layout.dialog_diamond_reward);
      sKeys.put("layout/dialog_dice_double_0", R.layout.dialog_dice_double);
      sKeys.put("layout/dialog_diversion_0", R.layout.dialog_diversion);
      sKeys.put("layout/dialog_double_0", R.layout.dialog_double);
      sKeys.put("layout/dialog_game_finished_0", R.layout.dialog_game_finished);
      sKeys.put("layout/dialog_invitedcode_succeed_0", R.layout.dialog_invitedcode_succeed);
      sKeys.put("layout/dialog_lotto_instructions_0", R.layout.dialog_lotto_instructions);
      sKeys.put("layout/dialog_rating_0", R.layout.dialog_rating);
      sKeys.put("layout/dialog_special_reward_0", R.layout.dialog_special_reward);
      sKeys.put("layout/dialog_update_app_0", R.layout.dialog_update_app);
      sKeys.put("layout/dialog_welcome_back_0", R.layout.dialog_welcome_back);
      sKeys.put("layout/fragment_cash_available_0", R.layout.fragment_cash_available);
      sKeys.put("layout/fragment_cash_disavailable_0", R.layout.fragment_cash_disavailable);
      sKeys.put("layout/fragment_cash_disavailable_not_enough_0", R.layout.fragment_cash_disavailable_not_enough);
      sKeys.put("layout/fragment_game_luck_wheel_0", R.layout.fragment_game_luck_wheel);
      sKeys.put("layout/fragment_game_scratch_0", R.layout.fragment_game_scratch);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_extra_0", R.layout.fragment_home_extra);
      sKeys.put("layout/fragment_home_friend_0", R.layout.fragment_home_friend);
      sKeys.put("layout/fragment_home_game_0", R.layout.fragment_home_game);
      sKeys.put("layout/fragment_home_rankings_0", R.layout.fragment_home_rankings);
      sKeys.put("layout/fragment_home_setting_0", R.layout.fragment_home_setting);
      sKeys.put("layout/item_ad_feed_0", R.layout.item_ad_feed);
      sKeys.put("layout/item_bind_facebook_0", R.layout.item_bind_facebook);
      sKeys.put("layout/item_checkin_0", R.layout.item_checkin);
      sKeys.put("layout/item_diversion_0", R.layout.item_diversion);
      sKeys.put("layout/item_footer_space_0", R.layout.item_footer_space);
      sKeys.put("layout/item_game_lotto_0", R.layout.item_game_lotto);
      sKeys.put("layout/item_game_scratch_0", R.layout.item_game_scratch);
      sKeys.put("layout/item_game_scratch_more_0", R.layout.item_game_scratch_more);
      sKeys.put("layout/item_header_space_0", R.layout.item_header_space);
      sKeys.put("layout/item_lotto_number_0", R.layout.item_lotto_number);
      sKeys.put("layout/item_lotto_result_number_0", R.layout.item_lotto_result_number);
      sKeys.put("layout/item_lotto_reveal_number_0", R.layout.item_lotto_reveal_number);
      sKeys.put("layout/item_ranking_0", R.layout.item_ranking);
      sKeys.put("layout/item_ranking_self_0", R.layout.item_ranking_self);
      sKeys.put("layout/item_reward_detail_0", R.layout.item_reward_detail);
      sKeys.put("layout/item_reward_token_0", R.layout.item_reward_token);
      sKeys.put("layout/item_tokens_0", R.layout.item_tokens);
      sKeys.put("layout/item_winner_0", R.layout.item_winner);
      sKeys.put("layout/view_cash_head_0", R.layout.view_cash_head);
      sKeys.put("layout/view_scratch_debug_0", R.layout.view_scratch_debug);
      sKeys.put("layout/view_scratch_label_card_0", R.layout.view_scratch_label_card);
      sKeys.put("layout/view_scratch_label_head_0", R.layout.view_scratch_label_head);
      // Last of the 52 entries; a new layout needs a key here as well as an entry in layoutIds and
      // a case in one of the bind methods.
      sKeys.put("layout/view_toolbar_0", R.layout.view_toolbar);
    }
  }
}
