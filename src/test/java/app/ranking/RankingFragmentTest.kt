package app.ranking

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.dialog.ExtraScreens
import app.ui.binding.RankPageBinding
import app.ui.binding.RankingItemBinding
import app.util.executeUnwrapData
import com.symero.spi.model.LoginReq
import com.symero.spi.model.UserRank
import games.money.free.scatcher.lucky.star.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The leaderboard dialog from the Extra tab's tile: the rows and the own rank from getLeaderboard. */
class RankingFragmentTest : ExtraScreens() {

    /** Players who signed in on other phones, with these token balances. */
    private fun others(vararg tokens: Long) = tokens.forEachIndexed { i, t ->
        val info = ApiClient.api.login(LoginReq(deviceId = "other-$i")).executeUnwrapData()
        server.user(info.accessToken)!!.balance["token"] = t
    }

    private lateinit var ranking: RankingFragment
    private lateinit var page: RankPageBinding

    /** Opens the Extra tab, lets [players] set the board up, taps the leaderboard tile and returns its rows once [count] are listed. */
    private fun rows(count: Int, players: () -> Unit): List<UserRank> {
        openTheExtraTab()
        players()
        tiles[5].root.performClick()
        idleUntil("the leaderboard") { extraTab.childFragmentManager.findFragmentByTag(RankingFragment::class.java.name)?.view != null }
        ranking = extraTab.childFragmentManager.findFragmentByTag(RankingFragment::class.java.name) as RankingFragment
        val list = { ranking.view?.findViewById<RecyclerView>(R.id.rankings_recycler_view)?.adapter as RankingAdapter? }
        idleUntil("the rows") { (list()?.itemCount ?: 0) == count }
        page = DataBindingUtil.getBinding(ranking.requireView())!!
        idleUntil("the own rank") { page.headerBinding.nameText.text.isNotEmpty() }
        return list()!!.getItems()
    }

    @Test
    fun theLeaderboardListsThePlayersAndTheOwnRank() {
        val rows = rows(4) { others(5000, 3000, 10); player().balance["token"] = 200 }
        assertEquals(listOf(5000L, 3000L, 200L, 10L), rows.map { it.token })
        // Only the own row (third) is not drawn as a plain item.
        assertEquals(listOf(true, true, false, true), rows.map { it.isItem })
        assertEquals("3", page.headerBinding.indexText.text.toString())
        assertEquals(player().name, page.headerBinding.nameText.text.toString())
        assertTrue(page.nameView.text.startsWith("Token balance on "))
        // The rows are drawn on screen (the list scrolls), the own one on its own background.
        val list = page.listView
        idleUntil("the drawn rows") { list.childCount > 2 }
        assertTrue(list.isShown && list.getChildAt(2).top < list.height)
        val own = DataBindingUtil.getBinding<RankingItemBinding>(list.getChildAt(2))!!
        assertEquals(listOf("3", R.drawable.ranking_item_me_bg), listOf(own.indexText.text.toString(), shadowOf(own.backgroundImage.drawable).createdFromResId))
    }

    @Test
    fun anOwnRankBelowTheListedRowsAddsAFooterRow() {
        val rows = rows(51) { others(*LongArray(50) { 1000L + it }); player().balance["token"] = 5 }

        assertEquals(listOf(false, true), listOf(rows[49].isFooter, rows[50].isFooter))
        assertTrue(rows.take(50).all { it.isItem })
        assertEquals("51", page.headerBinding.indexText.text.toString())
    }
}
