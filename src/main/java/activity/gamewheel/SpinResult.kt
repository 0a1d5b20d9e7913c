package activity.gamewheel

import com.symero.spi.model.NodelInfo
import com.symero.spi.model.WheelPlayResultInfo

/** One spin: the server's answer and what the spin cost (a free spin costs nothing). */
class SpinResult(val resultInfo: WheelPlayResultInfo, val costInfo: NodelInfo) {

    /** The sector the server chose; the wheel stops there. */
    val index: Int get() = resultInfo.resultIndex

    /** What the spin trades: its cost first, then the income the server gave. */
    val reward: Pair<NodelInfo, NodelInfo> get() = costInfo to resultInfo.resultMeasure
}
