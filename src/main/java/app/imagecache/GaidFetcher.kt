/*
 * Looks up the device advertising ID and its limit-ad-tracking flag on the IO dispatcher, because
 * the Play Services lookup blocks. Any failure during the lookup is logged and turned into
 * GaidResult.Unavailable rather than thrown to the caller.
 */
package app.imagecache

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GaidFetcher : GaidProvider {
    override suspend fun retrieveGaid(context: Context): GaidResult =
        withContext(Dispatchers.IO) {
            var adInfo: AdvertisingIdClient.Info? = null

            // This default message is also the one logged for NoClassDefFoundError, where the Play
            // Services ads classes are missing at runtime.
            var errorMessage = "Google Play Services not linked."
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: GooglePlayServicesNotAvailableException) {
                errorMessage = "Google Play Services not available on device."
                HyprMXLog.d(errorMessage)
            } catch (ex: NoClassDefFoundError) {
                HyprMXLog.d(errorMessage)
            } catch (thrown: Throwable) {
                errorMessage = "There was a problem retrieving GAID: $thrown "
                HyprMXLog.d(errorMessage)
            }

            // Every caught failure leaves adInfo null, which yields Unavailable.
            adInfo?.run {
                val gaid = id
                val limitAdTrackingEnabled = isLimitAdTrackingEnabled

                GaidResult.Available(gaid, limitAdTrackingEnabled)
            } ?: GaidResult.Unavailable

        }
}
