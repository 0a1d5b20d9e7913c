/*
 * Checks the storage rules of the app's ObjectBox-backed stores, with each test starting from the
 * store that TestBoxStore empties. A single-record store replaces and clears its one record, and
 * the login store keeps a non-blank token. The generic store reads only id 1, the ad interval
 * store keys rows by platform and placement, and saveAll replaces the report events. The last test
 * puts one entity of each listed type and reads it back through the store's own boxes, so a field
 * that a cursor fails to write shows up as an inequality.
 */
package app.store

import android.app.Application
import com.symero.business.eventmanager.ReportEvent
import com.symero.spi.dao.AdIntervalModel
import com.symero.spi.model.CheckInDbModel
import com.symero.spi.model.ConfModel
import com.symero.spi.model.InvitedUserReward
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.LottoUserResultModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.NotificationModel
import com.symero.spi.model.ScratcheModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric runs with a plain Application, so the app's own application class is not created
 * here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoresTest {
    @Before
    fun setUp() = TestBoxStore.openEmpty()

    @Test
    fun singleBoxStoreKeepsOneRecordAndNullClearsIt() {
        val store = AppData.confBox
        store.put(ConfModel(appLink = "first"))
        store.put(ConfModel(appLink = "second", adFeedInterval = 5))

        // The second put replaces the first rather than adding a row. The record read back carries
        // every field of the second: appLink "second" and adFeedInterval 5.
        assertEquals(1L, store.getBox().count())
        assertEquals("second", store.get()?.appLink)
        assertEquals(5, store.get()?.adFeedInterval)

        // Putting null empties the store, so get returns null.
        store.put(null)
        assertNull(store.get())
    }

    @Test
    fun loginStoreKeepsTheTokenWhenANewLoginHasNone() {
        val store = AppData.loginInfoBox
        store.put(LoginInfo(accessToken = "token-1"))
        // A token of only whitespace counts as none: the stored token-1 survives and no second row
        // is added.
        store.put(LoginInfo(accessToken = " "))

        assertEquals(1L, store.getBox().count())
        assertEquals("token-1", store.get()?.accessToken)

        // A non-blank token does replace the stored one.
        store.put(LoginInfo(accessToken = "token-2"))
        assertEquals("token-2", store.get()?.accessToken)
    }

    @Test
    fun genericStoreReadsTheRecordWithIdOne() {
        val store = AppData.invitedUserRewardBox
        // A record without an id is expected to land at id 1, which is the id get reads.
        store.put(InvitedUserReward())
        assertEquals(1L, store.get()?.id)

        store.clear()
        // After clear, a record saved under id 2 is not seen, because get looks only at id 1.
        store.put(InvitedUserReward(id = 2))
        assertNull(store.get())
    }

    @Test
    fun adIntervalStoreKeepsOneRowPerPlatformAndPlacement() {
        AdIntervalStore.saveIntervalAsync(AdIntervalModel("unityads", 1, "a", 0))
        // Same platform and placement "a": this replaces interval 1 with 2 instead of adding a
        // row. Placement "b" gets its own row, which gives a count of 2.
        AdIntervalStore.saveIntervalAsync(AdIntervalModel("unityads", 2, "a", 0))
        AdIntervalStore.saveIntervalAsync(AdIntervalModel("unityads", 3, "b", 0))

        assertEquals(2L, AdIntervalStore.getBox().count())
        assertEquals(2L, AdIntervalStore.findInterval("unityads", "a")?.minNextRequestInterval)
        assertEquals(3L, AdIntervalStore.findInterval("unityads", "b")?.minNextRequestInterval)
    }

    @Test
    fun reportEventStoreSaveAllReplacesTheStoredEvents() {
        ReportEventStore.saveAll(listOf(ReportEvent(eventType = "a"), ReportEvent(eventType = "b")))
        // The second call's single event replaces both earlier ones rather than being appended.
        ReportEventStore.saveAll(listOf(ReportEvent(eventType = "c")))

        assertEquals(listOf("c"), ReportEventStore.getAll().map { it.eventType })
    }

    @Test
    fun handWrittenCursorsStoreEveryField() {
        val income = NodelInfo(unit = "cash", number = 250)
        // Each field gets a distinct value, so a field dropped or swapped on the way through the
        // box breaks the equality checked below.
        val conf = ConfModel(
            appLink = "link", appMinVersion = "1.2", appUpdateMessage = "m", appUpdateTitle = "t",
            doubleOkDelayMillionSeconds = 1, cashViewMin = 2, tokenViewMin = 3,
            inviteFriendsDialogDelayMillionSeconds = 4, inviteFriendsMinIntervalMillionSeconds = 5,
            logoTipsMinIntervalMillionSeconds = 6, inviteFriendsDialogMessage = "d",
            inviteFriendsRewardMessage = "r", cashStarThreshold = 7, tokenStarThreshold = 8,
            starShowMinIntervalMillionSeconds = 9,
            notifications = listOf(NotificationModel(image = "i", action = "lotto", title = "t", body = "b")),
            shareTips = "s", moreScratchTips = "ms", leaderboardTitle = "lt", leaderboardContent = "lc",
            specialRewordCheckIntervalMillionSeconds = 10, specialRewordFetchIntervalMillionSeconds = 11,
            cardPlaqueIntervalMillis = 12, tablePlaqueIntervalMillis = 13, promoIntervalMillis = 14,
            adFeedInterval = 15, userWorthCheckMillionSeconds = 16, noThanksDelayMilliseconds = 17
        )
        val scratch = ScratcheModel(
            id = 7, income = income, prize = income, imageUrl = "u", imagePath = "p", minAppVersion = "v",
            name = "12", targetCount = 3, viewAdsFirst = true, viewAdsDouble = false, viewAdsLast = true,
            isLocked = null, serialNo = "n", addRewards = emptyList(), index = 4
        )
        val checkIn = CheckInDbModel(
            checkInRewardRules = listOf(income), continueCheckInDays = 3, lastCheckInDay = "2026-12-15",
            missCheckIn = true, today = "2026-12-16", milestoneStart = 1, milestoneEnd = 7
        )
        val lotto = LottoUserResultModel(
            day = "d", formatDay = "f", numbers = listOf(1, 2), resultTimestamp = 99,
            resultIncome = income, resultNumber = listOf(3, 4)
        )
        val store = GlobalDao.appBoxStore
        for (entity in listOf(conf, scratch, checkIn, lotto, NodelInfo(unit = "diamond", number = 5),
                NotificationModel(image = "i", action = "home", title = "t", body = "b", imgPath = "p"))) {
            // boxFor takes the runtime class, and the unchecked cast lets one loop put entities of
            // different types.
            @Suppress("UNCHECKED_CAST")
            val box = store.boxFor(entity.javaClass) as io.objectbox.Box<Any>
            val id = box.put(entity)
            // Reading by the id that put returned must give back an equal entity.
            assertEquals(entity, box.get(id))
        }
    }
}
