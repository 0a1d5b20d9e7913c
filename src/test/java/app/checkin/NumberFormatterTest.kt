/*
 * Fixes NumberFormatter's output: cash amounts are in hundredths, compact forms truncate to one
 * decimal instead of rounding, and NodelInfo is formatted by its unit.
 */
package app.checkin

import android.app.Application
import com.symero.spi.model.NodelInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NumberFormatterTest {
    @Test
    fun cashIsInHundredths() {
        // 123456 hundredths prints as $1,234.56, with the dollar sign and grouping.
        assertEquals("$1,234.56", NumberFormatter.formatCash(123456))
        // 1250 hundredths is 12.50, and the trailing zero is dropped.
        assertEquals("12.5", NumberFormatter.formatCashNoUnit(1250))
    }

    @Test
    fun compactNumbersTruncateToOneDecimal() {
        assertEquals("1.2M", NumberFormatter.formatCompact(1_250_000))
        // 1,050,000 truncates to 1.0M, which prints without the .0.
        assertEquals("1M", NumberFormatter.formatCompact(1_050_000))
        // 999,999 truncates to 999.9K instead of rounding up to 1M.
        assertEquals("999.9K", NumberFormatter.formatCompact(999_999))
        assertEquals("999", NumberFormatter.formatCompact(999))
    }

    @Test
    fun nodelInfoIsFormattedByItsUnit() {
        assertEquals("12.5", NumberFormatter.formatNodelInfo(NodelInfo(unit = "cash", number = 1250)))
        assertEquals("1,250", NumberFormatter.formatNodelInfo(NodelInfo(unit = "diamond", number = 1250)))
        // Token uses the compact form, diamond the grouped form and cash the unitless cash form;
        // formatNodelInfoPlain prints the raw number.
        assertEquals("1.2K", NumberFormatter.formatNodelInfo(NodelInfo(unit = "token", number = 1250)))
        assertEquals("1250", NumberFormatter.formatNodelInfoPlain(NodelInfo(unit = "token", number = 1250)))
    }
}
