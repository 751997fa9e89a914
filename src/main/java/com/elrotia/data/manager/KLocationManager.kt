/*
 * Permission first, then position, then address: getLocation asks through PermissionsUtil, and
 * only a grant leads to locate. locate either reports the newest last known fix at once or
 * registers a one-shot listener on the main looper. deliver reports the coordinates straight away,
 * then geocodes on a short-lived background thread and posts the address back to the UI thread.
 * The listener and disposed fields are shared by locate, the update callback, the address post and
 * dispose. After dispose, neither a waiting update nor a pending address reaches the callback.
 */
package com.elrotia.data.manager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import com.elrotia.widgets.permission.PermissionListener
import com.elrotia.widgets.permission.PermissionsUtil
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Finds where the device is: asks for the location permission if needed, takes the freshest last
 * known position of the network and GPS providers, else waits for one update, then turns the
 * position into an address off the main thread. dispose() stops a pending update.
 */
class KLocationManager(private val activity: FragmentActivity) {

    /**
     * The safe cast yields null when the service is missing or of another type; locate then
     * answers with onError.
     */
    private val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    /**
     * Holds the one-shot update listener only while a fix is awaited, so dispose can unregister
     * it; it is cleared once the fix arrives.
     */
    private var listener: LocationListener? = null
    /**
     * Set by dispose and never reset, so an instance cannot be reused once disposed.
     */
    private var disposed = false

    /**
     * Fine and coarse permissions are asked for together; a denial only calls onPermissionDenied,
     * and no position is looked up.
     */
    fun getLocation(callback: LocationCallback) {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        PermissionsUtil.requestPermission(activity, object : PermissionListener {
            override fun permissionGranted(permission: Array<String>) = locate(callback)

            override fun permissionDenied(permission: Array<String>) = callback.onPermissionDenied()
        }, permissions, false, null)
    }

    /** The same, answered as the pickup-station pages listen: the position, no permission, or none found. */
    fun getLocation(listener: KLocationListener) = getLocation(object : LocationCallback {
        // onUpdateRequest is left empty below, so a KLocationListener gets coordinates but never
        // the geocoded address.
        override fun onResult(locationInfo: LocationInfo) = listener.onSuccess(LatLng(locationInfo.latitude, locationInfo.longitude))
        override fun onError(errorMsg: String) = listener.onFail()
        override fun onUpdateRequest(locationConversion: LocationConversion) {}
        override fun onPermissionDenied() = listener.notPermission()
    })

    /**
     * The lint check is suppressed because locate is called only from permissionGranted.
     */
    @SuppressLint("MissingPermission")
    private fun locate(callback: LocationCallback) {
        val manager = locationManager
        if (manager == null) {
            callback.onError("No location service")
            return
        }
        // Network comes before GPS, and only enabled providers are kept; the first one is used for
        // live updates, so network wins when both are on.
        val providers = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .filter { manager.isProviderEnabled(it) }
        if (providers.isEmpty()) {
            callback.onError("Location is turned off")
            return
        }
        // The newest fix wins, not the most accurate: a network fix timed 5000 ms beats a GPS fix
        // timed 3000 ms.
        val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (last != null) {
            deliver(last, callback)
            return
        }
        // Unregisters itself on the first fix, so at most one update is delivered.
        val updateListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                manager.removeUpdates(this)
                listener = null
                if (!disposed) deliver(location, callback)
            }
        }
        listener = updateListener
        // Zero minimum time and distance let the first fix arrive as soon as the provider has one;
        // the main looper runs the callback on the main thread.
        manager.requestLocationUpdates(providers.first(), 0L, 0f, updateListener, Looper.getMainLooper())
    }

    private fun deliver(location: Location, callback: LocationCallback) {
        // The coordinates are reported before geocoding, so onResult fires even when no address
        // follows.
        val info = LocationInfo(location.latitude, location.longitude, location.accuracy, location.time)
        callback.onResult(info)
        // Without a geocoder, onUpdateRequest is never called.
        if (!Geocoder.isPresent()) return
        // Each delivery creates a fresh executor; the shutdown after execute lets the queued task
        // finish and the thread end.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            // An exception or an empty result ends the task silently, and no address callback is
            // made.
            val address = try {
                @Suppress("DEPRECATION")
                Geocoder(activity, Locale.getDefault()).getFromLocation(info.latitude, info.longitude, 1)?.firstOrNull()
            } catch (e: Exception) {
                null
            } ?: return@execute
            val conversion = LocationConversion(info, address.countryCode, address.adminArea, address.locality, address.getAddressLine(0))
            // disposed is checked on the UI thread just before the callback, so a dispose that
            // lands during geocoding still suppresses it.
            activity.runOnUiThread { if (!disposed) callback.onUpdateRequest(conversion) }
        }
        executor.shutdown()
    }

    /**
     * Can be called before any request, or more than once.
     */
    fun dispose() {
        disposed = true
        listener?.let { locationManager?.removeUpdates(it) }
        listener = null
    }
}
