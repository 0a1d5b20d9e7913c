/*
 * Obtains one device location for a calling screen and hands it back as a JSON string in the
 * result intent. On creation it checks location settings; if the user can fix them, a resolution
 * dialog opens and its answer returns through onActivityResult, which restarts the check. Once
 * settings pass, it requests coarse and fine location permissions, then waits for a single fused
 * location update under a timeout while a loading dialog is shown. A found location is
 * reverse-geocoded in an awaited async block and serialized; every path that ends the flow calls
 * finish, and onDestroy hides any dialog left open.
 */
package com.symero.business.location

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import api.ApiClient
import app.dialog.DefaultLoadingDialogController
import app.dialog.LoadingDialogController
import errors.LocationException
import app.game.KarmaLog
import app.util.asyncInScope
import app.util.launchOnMain
import app.util.showToast
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.symero.activity.base.KarmaBaseActivity
import games.money.free.scatcher.lucky.star.R
import permission.PermissionHelper
import com.google.gson.JsonObject
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class LocationActivity : KarmaBaseActivity(), LoadingDialogController {

    override fun showLoadingWithTxtDialog(
        activityOrFragment: LifecycleOwner,
        txt: String,
        cancelable: Boolean
    ) {
        // Delegates to the shared messageHelper, which hideMessage also uses, so showing and
        // dismissing act on the same controller.
        return messageHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelable)
    }

    fun hideMessage(activityOrFragment: LifecycleOwner) {
        messageHelper.dismissLoadingDialog(activityOrFragment)
    }

    companion object {
        private const val KEY_LOCATION_INFO = "KEY_LOCATION_INFO"

        /**
         * Pairs with getLocationInfo: both use the same private extra key, so a caller reads back
         * exactly the string passed here.
         */
        fun createResultIntent(locationStr: String): Intent {
            val intent = Intent()
            intent.putExtra(KEY_LOCATION_INFO, locationStr)
            return intent
        }

        fun getLocationInfo(intent: Intent): String {
            // Throws NullPointerException when the intent has no string under the key, so call it
            // only on a RESULT_OK intent built by createResultIntent.
            return intent.getStringExtra(KEY_LOCATION_INFO)!!
        }
    }

    /**
     * Holds the loading dialog state that showLoadingWithTxtDialog and hideMessage both route
     * through.
     */
    private val messageHelper = DefaultLoadingDialogController()

    /**
     * Request code for the settings resolution dialog. onActivityResult compares against it as
     * this.requestCode because its own parameter has the same name.
     */
    private val requestCode = 1234
    /**
     * Lazy, so the Geocoder is built from this activity only on first use, with the device's
     * default locale.
     */
    private val geocoder by lazy { Geocoder(this, Locale.getDefault()) }
    /**
     * Upper bound on the wait for the first location update: 20000 ms = 20 s. When it is exceeded,
     * withTimeout throws and the catch block finishes the activity.
     */
    private var timeoutMillis = 20000L

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            this.requestCode -> when (resultCode) {
                // The user accepted the settings change, so the check runs again and, once it
                // passes, moves on to the permission request.
                RESULT_OK -> requestLocationSettings()
                RESULT_CANCELED -> {
                    // The user was asked to change settings, but chose not to
                    showToast(this, LocationException().localizedMessage, 1)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PermissionHelper.ensureFragment(this)
        // Starts the chain; nothing further happens until the settings task calls one of its
        // listeners.
        requestLocationSettings()
    }

    override fun onDestroy() {
        // Dismisses the loading dialog before destruction in case finish was called while it was
        // still showing.
        hideMessage(this)
        super.onDestroy()
    }

    private fun requestLocationSettings() {
        val locationRequest = createLocationRequest()
        val builder = LocationSettingsRequest.Builder().apply {
            addLocationRequest(locationRequest)
        }
        val client = LocationServices.getSettingsClient(this)
        // Checks device settings against the same request that createLocationRequest later
        // supplies for live updates, so both use one priority and interval.
        val task = client.checkLocationSettings(builder.build()).apply {
            addOnSuccessListener { locationSettingsResponse ->
                // All location settings are satisfied. The client can initialize
                // location requests here.
                requestPermissions()
                KarmaLog.instance.log("locationSettingsResponse->(${locationSettingsResponse})")
            }

            // A resolvable failure launches the system dialog; its answer arrives in
            // onActivityResult under requestCode 1234.
            addOnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        exception.startResolutionForResult(this@LocationActivity, requestCode)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // The dialog could not be shown, so the flow ends here.
                        sendEx.printStackTrace()
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Balanced power accuracy, updates every 3000 ms and no faster than every 2000 ms. The live
     * request below stops after its first result, so the intervals only bound how soon that result
     * may come.
     */
    private fun createLocationRequest() = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        interval = 3000
        fastestInterval = 2000
    }

    private fun requestPermissions() {
        PermissionHelper.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            10
        ) {
            // Cancel and denial both finish after a toast without setResult, so the caller
            // receives RESULT_CANCELED.
            cancelBlock = {
                showToast(this@LocationActivity, getString(R.string.location_permissions_canceled))
                finish()
            }

            deniedBlock = { _, _ ->
                showToast(this@LocationActivity, getString(R.string.location_permissions_denied))
                finish()
            }

            succeedBlock = {
                launchOnMain {
                    try {
                        // Shown before the wait and hidden in finally, so it goes away on success,
                        // timeout or error alike.
                        showLoadingWithTxtDialog(this@LocationActivity)
                        // Wait for a single location update, bounded by the timeout
                        val location = withTimeout(timeoutMillis) {
                            // Turns the callback API into a suspending call that resumes with the
                            // first update's lastLocation, which may be null.
                            suspendCancellableCoroutine<Location?> { cont ->
                                val locationClient =
                                    LocationServices.getFusedLocationProviderClient(this@LocationActivity)
                                // Callbacks arrive on the main looper. The also block registers
                                // removal of this callback if the timeout cancels the
                                // continuation, so updates stop once the wait is abandoned.
                                locationClient.requestLocationUpdates(
                                    createLocationRequest(), object : LocationCallback() {
                                        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                                            super.onLocationAvailability(locationAvailability)
                                            if (locationAvailability == null) return
                                            if (!locationAvailability.isLocationAvailable) {
                                                KarmaLog.instance.log("onLocationAvailability($locationAvailability)")
                                            }
                                        }

                                        override fun onLocationResult(locationResult: LocationResult) {
                                            super.onLocationResult(locationResult)
                                            // Updates are removed on the first result, so only one
                                            // location is taken. The isActive check keeps a late
                                            // result from resuming a continuation the timeout has
                                            // already cancelled.
                                            locationClient.removeLocationUpdates(this)
                                            val lastLocation = locationResult?.lastLocation
                                            if (cont.isActive) {
                                                cont.resume(lastLocation)
                                            }
                                        }
                                    }.also { callback -> cont.invokeOnCancellation { locationClient.removeLocationUpdates(callback) } }, Looper.getMainLooper()
                                )
                            }
                        }
                        if (location != null) {
                            // With maxResults 1, the geocoder list holds at most one address,
                            // which getGeocode turns into a JSON string.
                            val locationJson = asyncInScope {
                                // 通过GeocodingAPI将坐标转换成字符串
                                val result = geocoder.getFromLocation(
                                    location.latitude,
                                    location.longitude,
                                    1
                                )
                                getGeocode(result)
                            }.await()
                            setResult(RESULT_OK, createResultIntent(locationJson))
                            finish()
                        } else {
                            // No coordinates still ends with RESULT_OK, carrying the empty JSON
                            // object "{}", so callers must handle a location string with no
                            // fields.
                            val locationStr = ApiClient.GsonHolder.gson().toJson(Any())
                            setResult(RESULT_OK, createResultIntent(locationStr))
                            finish()
                        }

                    } catch (ex: Exception) {
                        // Also catches the timeout, since the exception withTimeout throws is an
                        // Exception subtype. Finishing without setResult leaves the caller with
                        // RESULT_CANCELED.
                        ex.printStackTrace()
                        finish()
                    } finally {
                        hideMessage(this@LocationActivity)
                    }
                }
            }
        }
    }

    // Serializes the first address with a non-empty JSON form, or an empty object if there is none
    private fun getGeocode(result: List<Address>?): String {
        // Keeps an address only if Gson turns it into a JsonObject with at least one entry; a tree of
        // any other type counts as size 0 and is dropped.
        val data = result.orEmpty().filter {
            // Uses the same shared Gson instance as the serialization below, so the emptiness test
            // matches what is finally returned.
            val jsonTree = ApiClient.GsonHolder.gson().toJsonTree(it) as? JsonObject
            (jsonTree?.size() ?: 0) > 0
        }
        // Example: a null list, an empty list, or one whose single address serializes to "{}"
        // returns "{}"; otherwise the first kept address is returned as its full JSON object.
        return if (data.isEmpty()) {
            ApiClient.GsonHolder.gson().toJson(Any())
        } else {
            ApiClient.GsonHolder.gson().toJson(data.first())
        }
    }

}
