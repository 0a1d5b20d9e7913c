/*
 * Keeps a per-day play counter and decides whether a check-in is allowed, using the stored boxes
 * in ModelBoxes as the only state. updatePlayCount reads the stored count, restarts it at 1 when
 * the day changed or otherwise adds one, then writes it back. canCheckInToday compares the stored
 * today value with the check-in record's last day and with the day that markCheckedIn saves.
 */
package app.checkin

import app.game.KarmaLog
import app.store.AppData as ModelBoxes
import com.symero.spi.model.CheckInAlreadyModel
import com.symero.spi.model.GamePlayCountModel

object CheckInManager {
    fun updatePlayCount(dayStr: String = ModelBoxes.todayBox.get()?.today ?: ""): GamePlayCountModel {
        val gamePlayCountBox = ModelBoxes.gamePlayCountBox
        // Example: stored day "A" with count 3 gives count 4 for dayStr "A", but count 1 for
        // dayStr "B".
        val gamePlayCount = gamePlayCountBox.get()?.also {
            if (it.day != dayStr) {
                it.day = dayStr
                it.count = 1
            } else {
                it.count = it.count + 1
            }
        } ?: GamePlayCountModel(0L, dayStr, 1)

        gamePlayCountBox.put(gamePlayCount)

        return gamePlayCount
    }

    // True when today is neither the last recorded check-in day nor the locally marked one.
    fun canCheckInToday(): Boolean {
        // With no check-in record at all, check-in is refused rather than allowed.
        val checkInDb = ModelBoxes.checkInDbBox.get() ?: return false
        val lastCheckInDay = checkInDb.lastCheckInDay
        val today = ModelBoxes.todayBox.get()?.today
        if(today.isNullOrBlank()) {
            KarmaLog.instance.logDebug("fail to get the date")
            return false
        }

        val checkInAlreadyBox = ModelBoxes.checkInAlreadyBox
        val checkInAlready = checkInAlreadyBox.get()?.checkInDay

        if (today == lastCheckInDay || today == checkInAlready) {
            return false
        }

        return true
    }

    fun markCheckedIn(lastDay: String) {
        val checkInAlreadyBox = ModelBoxes.checkInAlreadyBox
        val checkInAlready = CheckInAlreadyModel(checkInDay = lastDay)
        checkInAlreadyBox.put(checkInAlready)
    }
}
