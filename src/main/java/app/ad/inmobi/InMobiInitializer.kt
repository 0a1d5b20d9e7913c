/*
 * Starts the InMobi SDK for one account, passing consent JSON with gdpr_consent_available set to
 * true and gdpr set to "1".
 */
package app.ad.inmobi

import android.content.Context
import com.inmobi.sdk.InMobiSdk
import org.json.JSONException
import org.json.JSONObject

object InMobiInitializer {
    fun initSdk(ctx: Context, inMobiAccountId: String) {
        val consent = JSONObject()
        try {
            consent.put("gdpr_consent_available", true)
            consent.put("gdpr", "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Init still runs if building the consent JSON threw.
        InMobiSdk.init(ctx, inMobiAccountId, consent)
    }
}
