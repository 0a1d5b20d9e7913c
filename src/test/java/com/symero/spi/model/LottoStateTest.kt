package com.symero.spi.model

import app.store.AppData
import app.store.TestBoxStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored lotto state that decides which lotto screen the Home row and a notification open. */
@RunWith(RobolectricTestRunner::class)
class LottoStateTest {
    @Before
    fun emptyStore() {
        TestBoxStore.openEmpty()
        AppData.lottoUserResultBox.clear()
    }

    /** play, wait or reveal, as the routing reads them in that order. */
    private fun screen(result: LottoUserResultModel?) = when {
        HomeDataModel.isWaitingLottoResult(result) -> "wait"
        HomeDataModel.hasRevealLotto(result) -> "reveal"
        HomeDataModel.lottoPlayAvailable() -> "play"
        else -> "none"
    }

    @Test
    fun nothingStoredPlaysSentPicksWaitAndADrawReveals() {
        val sent = LottoUserResultModel(day = "20261217", numbers = listOf(1, 2, 3, 4, 5, 6))
        // A result that is not stored (the box was cleared after a reveal) leaves the play open.
        assertEquals("play", screen(sent))
        AppData.lottoUserResultBox.put(sent)
        assertEquals("wait", screen(sent))
        sent.resultNumber = emptyList()
        assertEquals("wait", screen(sent))
        sent.resultNumber = listOf(7, 8, 9, 10, 11, 12)
        AppData.lottoUserResultBox.put(sent)
        assertEquals("reveal", screen(sent))
    }
}
