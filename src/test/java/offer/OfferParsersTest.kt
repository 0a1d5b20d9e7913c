/*
 * Feeds JSON strings to three parsers and checks the results. The required-info list parser yields
 * all items or a failure. The web-traffic offer parser returns a distinct failure code for each
 * bad field tried here. The UI-components parser never fails: it falls back to default values for
 * missing or unparsable input.
 */
package offer

import android.app.Application
import app.imagecache.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfferParsersTest {
    @Test
    fun requiredInfoListIsAllOrNothing() {
        val date = """{"Type":"Date","Title":"Birthday","Name":"dob"}"""
        val number = """{"Type":"NaturalNumber","Title":"Age","Name":"age","min":13}"""
        val select = """{"Type":"SingleSelectSet","Title":"Gender","Name":"g","Values":[{"Label":"F","Value":"f"}]}"""
        // Each entry's Type picks its subtype; Title becomes hint, Name becomes name, and a
        // NaturalNumber keeps its min.
        val list = RequiredInfo.parser.parseRequiredInfoList("[$date,$number,$select]") as Result.Success
        assertEquals(listOf("dob", "age", "g"), list.value.map { it.name })
        assertEquals("Birthday", list.value[0].hint)
        assertEquals(13, (list.value[1] as NaturalNumberInfo).min)

        // One unknown Type fails the whole list even though the Date entry before it is valid.
        val broken = RequiredInfo.parser.parseRequiredInfoList("""[$date,{"Type":"Colour","Title":"t","Name":"n"}]""")
        assertTrue(broken is Result.Failure)
        // Malformed JSON fails with code 1.
        assertEquals(1, (RequiredInfo.parser.parseRequiredInfoList("[") as Result.Failure).code)
    }

    @Test
    fun webTrafficOfferNamesWhatIsWrong() {
        fun code(json: String) = (WebTrafficOffer.parser.parse(json) as Result.Failure).code
        // Codes shown: an empty viewing_id gives 1, an empty completion_url gives 2, and a minimum
        // visit time of 0 gives 5.
        assertEquals(1, code("""{"viewing_id":"","completion_url":"https://c"}"""))
        assertEquals(2, code("""{"viewing_id":"v","completion_url":""}"""))
        assertEquals(5, code("""{"viewing_id":"v","completion_url":"https://c","minimum_visit_time_in_seconds":0}"""))
        // urls is an array of JSON-encoded strings, each parsed on its own.
        val offer = WebTrafficOffer.parser.parse(
            """{"viewing_id":"v","completion_url":"https://c","minimum_visit_time_in_seconds":5,
               "maximum_page_load_wait_time_in_seconds":9,"urls":["{\"url\":\"https://a\"}","{}"]}"""
        ) as Result.Success
        // A url that does not parse is skipped.
        assertEquals(listOf("https://a"), offer.value.urls.map { it.url })
    }

    @Test
    fun uiComponentsFallBackToDefaults() {
        val parsed = UiComponents.parser.parse("""{"no_ad":{"title":"Nothing here","title_size":20}}""")
        assertEquals("Nothing here", parsed.noAd.title)
        assertEquals(20, parsed.noAd.titleSize)
        // userInfoForm is absent from the input, so its title size is the default 16.
        assertEquals(16, parsed.userInfoForm.titleSize)
        val broken = UiComponents.parser.parse("not json")
        // Input that is not JSON still yields a full object built from each factory's default.
        assertEquals(NoAdContent.factory.default.title, broken.noAd.title)
    }
}
