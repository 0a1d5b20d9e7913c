/*
 * Describes one display tile: its order, name, visibility, background and color resource ids,
 * title and state text, and a progress value out of max. The color and drawable are looked up from
 * the application resources each time they are read. The companion object builds status strings
 * for check-in, lotto and roulette from CheckInManager and from records stored in ModelBoxes.
 */
package com.symero.spi.model

import android.graphics.drawable.Drawable
import app.checkin.CheckInManager
import app.store.AppData as ModelBoxes
import com.symero.SymeRoApplication
import games.money.free.scatcher.lucky.star.R

data class ExtraModel(
    var order: Int = -1,
    val name: String,
    var show: Boolean = false,
    val bgRes: Int,
    var title: String? = null,
    var state: String? = null,
    var stateFromRemote: Boolean = false,
    var resId: Int = 0,
    var colorRes: Int,
    var progress: Int = 0,
    var max: Int = 0
) {
    /**
     * This is resolved on every access and not cached, using getColor without a theme.
     */
    val color: Int
        get() = SymeRoApplication.instance.resources.getColor(colorRes)

    val drawable: Drawable?
        get() = SymeRoApplication.instance.getDrawable(bgRes)

    companion object {
        // If check-in is still possible today, this returns the unchecked text. Otherwise it
        // formats the stored streak days and milestone end, or 0 and 7 when no record is stored.
        val checkinState: String
            get() {
                if (CheckInManager.canCheckInToday()) {
                    return SymeRoApplication.instance.resources.getString(
                        R.string.tokens_desc_checkin_unchecked
                    )
                }
                return ModelBoxes.checkInDbBox.get()?.let {
                    SymeRoApplication.instance.resources.getString(
                        R.string.tokens_desc_checkin_checked,
                        it.continueCheckInDays,
                        it.milestoneEnd
                    )
                } ?: SymeRoApplication.instance.resources.getString(
                    R.string.tokens_desc_checkin_checked, 0, 7
                )
            }

        // A revealable stored result takes priority. Next, if play is available, the first
        // measure's scratch value string joined with " " is used; otherwise the store's
        // unavailable text. Any null along the way gives "".
        val lottoState: String
            get() {
                val result = ModelBoxes.lottoUserResultBox.get()

                if (HomeDataModel.hasRevealLotto(result)) {
                    return SymeRoApplication.instance.resources.getString(R.string.lotto_reveal_now)
                }

                return if (HomeDataModel.lottoPlayAvailable()) {
                    ModelBoxes.lottoBaseInfoBox.get()?.run {
                        measures?.firstOrNull()
                            ?.getScratchViewValueString(" ")
                    }
                } else {
                    SymeRoApplication.instance.store.lottoUnavailableText()
                } ?: ""
            }

        // Formats the free spins left out of the total free spins, or "" when no wheel info is
        // stored.
        val rouletteState: String
            get() = ModelBoxes.wheelInfoBox.get()
                ?.run {
                    SymeRoApplication.instance.getString(
                        R.string.tokens_desc_lucky_wheel, freeTimesLeft, freeTimes
                    )
                } ?: ""
    }
}
