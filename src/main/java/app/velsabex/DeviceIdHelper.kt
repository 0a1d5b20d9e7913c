package app.velsabex

import android.content.Context
import android.provider.Settings
import share.PreferenceStore
import java.util.UUID

/**
 * The id the server knows this device by: ANDROID_ID, or a random id kept in the preferences
 * where the device gives none.
 */
object DeviceIdHelper {
    private const val KEY_DEVICE_ID = "key_device_id"

    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrBlank()) return androidId
        return PreferenceStore.getString(KEY_DEVICE_ID).ifEmpty {
            UUID.randomUUID().toString().also { PreferenceStore.putString(KEY_DEVICE_ID, it) }
        }
    }
}
