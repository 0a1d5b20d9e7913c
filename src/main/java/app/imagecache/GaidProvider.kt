package app.imagecache

import android.content.Context

/**
 * Finds the advertising id.
 */
interface GaidProvider {
    suspend fun retrieveGaid(context: Context): GaidResult
}
