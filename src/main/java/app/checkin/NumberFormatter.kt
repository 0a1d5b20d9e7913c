/*
 * Turns amounts held as Long into display text. Cash amounts are kept in hundredths and divided by
 * 100 before a grouped DecimalFormat with up to two decimals, while diamond and token amounts use
 * the same grouping directly. formatCompact shortens to K or M with one truncated decimal.
 * formatNodelInfo and formatNodelInfoPlain choose a format from the NodelInfo flags and differ
 * only in the fallback: compact text versus plain digits.
 */
package app.checkin

import com.symero.spi.model.NodelInfo
import java.text.DecimalFormat

object NumberFormatter {
    private val cashFormatter = DecimalFormat("$###,###.##")
    private val cashFormatterNoUnit = DecimalFormat("###,###.##")
    private val tokenFormatter = DecimalFormat("###,###.##")
    private val diamondFormatter = DecimalFormat("###,###.##")

    fun formatCash(number: Long): String {
        // Example: 123456 becomes 1234.56 and formats as "$1,234.56".
        val v = number / 100f
        return cashFormatter.format(v)
    }

    fun formatCashNoUnit(number: Long): String {
        val v = number / 100f
        return cashFormatterNoUnit.format(v)
    }

    fun formatNodelInfo(nodeInfo: NodelInfo): String {
        val number = nodeInfo.number

        // Cash is tested before diamond, so cash formatting wins if both flags are set.
        return when {
            nodeInfo.isCahsh -> formatCashNoUnit(number)
            nodeInfo.isDiamond -> formatDiamond(number)
            else -> formatCompact(number)
        }
    }

    fun formatDiamond(number: Long): String {
        return diamondFormatter.format(number)
    }

    fun formatToken(number: Long): String {
        return tokenFormatter.format(number)
    }

    fun formatCompact(number: Long): String {
        if (number >= 1000000L) {
            val million = number / 1000000L
            // The decimal digit is truncated, not rounded: 1,250,000 gives 1 and 2, so "1.2M";
            // 1,050,000 gives decimal 0, so "1M".
            val decimal = (number % 1000000L) / 100000

            return if (decimal > 0) {
                "$million.${decimal}M"
            } else {
                "${million}M"
            }
        } else if (number >= 1000L) {
            val thousand = number / 1000L
            // Example: 1999 gives 1 and 9, so "1.9K".
            val decimal = (number % 1000L) / 100

            return if (decimal > 0) {
                "$thousand.${decimal}K"
            } else {
                "${thousand}K"
            }
        }

        // Values under 1000, negatives included, are shown as plain digits.
        return "$number"
    }

    fun formatNodelInfoPlain(nodelInfo: NodelInfo): String {
        val number = nodelInfo.number

        return when {
            nodelInfo.isCahsh -> formatCashNoUnit(number)
            nodelInfo.isDiamond -> formatDiamond(number)
            else -> "$number"
        }
    }
}
