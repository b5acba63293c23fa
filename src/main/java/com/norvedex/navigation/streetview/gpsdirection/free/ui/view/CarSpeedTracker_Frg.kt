package com.norvedex.navigation.streetview.gpsdirection.free.ui.view

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.app.ProgressDialog

import com.github.anastr.speedviewlib.SpeedView
import com.norvedex.navigation.streetview.gpsdirection.free.R
import com.norvedex.navigation.streetview.gpsdirection.free.data.Connection
import com.norvedex.navigation.streetview.gpsdirection.free.event.LocationChangeEvent
import com.norvedex.navigation.streetview.gpsdirection.free.event.TimeChangeEvent
import com.norvedex.navigation.streetview.gpsdirection.free.utils.BusProvider
import com.norvedex.navigation.streetview.gpsdirection.free.utils.CommonUtils_speedo
import com.norvedex.navigation.streetview.gpsdirection.free.utils.DialogFactory
import com.norvedex.navigation.streetview.gpsdirection.free.utils.LocationService
import com.norvedex.navigation.streetview.gpsdirection.free.utils.MapUtils
import com.norvedex.navigation.streetview.gpsdirection.free.utils.NetworkUtil
import com.norvedex.navigation.streetview.gpsdirection.free.utils.ViewUtils_speedo
import com.squareup.otto.Subscribe

import java.text.DecimalFormat

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

/**
 * Binds LocationService while tracking and shows speed, distance and time from Otto bus events.
 */
class CarSpeedTracker_Frg : Fragment(), EasyPermissions.PermissionCallbacks {
    private var mBoundService: LocationService? = null
    private var mBound = false
    private val mLocationPerms = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Holds the binder's service only between connect and disconnect; unbinding goes through this
     * same object.
     */
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            className: ComponentName,
            service: IBinder
        ) {
            // This is called when the connection with the service has been
            // established, giving us the service object we can use to
            // interact with the service.  Because we have bound to a explicit
            // service that we know is running in our own process, we can
            // cast its IBinder to a concrete class and directly access it.
            mBoundService = (service as LocationService.LocalBinder).service
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            // Because it is running in our same process, we should never
            // see this happen.
            mBoundService = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.ac_car_speed_tracker, container, false)
        ViewUtils_speedo.setVisibility(View.GONE, rootView.findViewById<LinearLayout>(R.id.ll_stop))
        rootView.findViewById<LinearLayout>(R.id.ll_stop).setOnClickListener {
            // The start panel is hidden while tracking, so this passes true and shows start again
            // before unbinding.
            toggleStart(rootView.findViewById<LinearLayout>(R.id.ll_start).visibility != View.VISIBLE)
            doUnbindService()
        }

        rootView.findViewById<LinearLayout>(R.id.ll_start).setOnClickListener {
            startGPSService()
        }
        // Speeds above 200 km/h are outside the dial's range.
        rootView.findViewById<SpeedView>(R.id.speedometerAdvance).setMinMaxSpeed(0, 200)
        rootView.findViewById<TextView>(R.id.tv_distance_value).text =
            ViewUtils_speedo.increaseFontSizeForPath(
                getString(
                    R.string._km,
                    "0.0"
                ), "0.0", 2f
            )
        return rootView
    }

    @AfterPermissionGranted(RC_LOCATION_PERM)
    private fun startGPSService() =
        if (hasLocationPermissions()) {
            // Both GPS and network must be on to bind; GPS being off is checked first, so it wins
            // over a missing network.
            if (MapUtils.isGpsEnabled(activity) && NetworkUtil.isNetworkConnected(activity)) {
                doBindService()
                // Runs right after the bind request, before the service connects, so the stop
                // panel shows at once.
                toggleStart(requireView().findViewById<LinearLayout>(R.id.ll_start).visibility != View.VISIBLE)
            } else if (!MapUtils.isGpsEnabled(activity)) {
                // The request code 2001 must match the check in onActivityResult.
                MapUtils.showLocationSettingDialog(activity, 2001)
            } else {
                Toast.makeText(
                    activity,
                    "Please Check your internet connection",
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            // Once both permissions are granted, the annotation on this method makes
            // EasyPermissions call it again.
            EasyPermissions.requestPermissions(
                this,
                "This app needs access to your location",
                RC_LOCATION_PERM,
                *mLocationPerms
            )
        }

    private fun hasLocationPermissions() = EasyPermissions.hasPermissions(activity, *mLocationPerms)
    private fun doBindService() {
        // Guards against a second bind and a second progress dialog while a connection is already
        // up.
        if (LocationService.connection == Connection.DISCONNECTED) {
            mBound = activity!!.bindService(
                Intent(activity, LocationService::class.java),
                mServiceConnection,
                Context.BIND_AUTO_CREATE
            )
            // Show the progress indicator
            progressDialog = DialogFactory.createProgressDialog(activity, "Starting...")
            // Held in the companion so that hideProgress, which takes no fragment, can dismiss it.
            progressDialog!!.show()
        }
    }

    private fun doUnbindService() {
        // Unbinding a connection that was never bound throws, so this runs only when this fragment
        // bound it, whether or not the service has connected yet.
        if (mBound) {
            // Detach our existing connection.
            activity!!.unbindService(mServiceConnection)
            mBound = false
        }
    }

    /**
     * True shows the start panel and hides stop; false does the reverse.
     */
    private fun toggleStart(showStart: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.ll_start).visibility =
            if (showStart) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_stop).visibility =
            if (showStart) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Events arrive only between onResume and onPause; anything posted while paused is not
        // received.
        BusProvider.instance.register(this)
    }

    override fun onPause() {
        super.onPause()
        BusProvider.instance.unregister(this)
    }

    override fun onDestroy() {
        // Leaving the screen ends the trip and releases the binding and the progress dialog.
        doUnbindService()
        hideProgress()
        super.onDestroy()
    }

    @Subscribe
    fun onLocationChangeEvent(locationChangeEvent: LocationChangeEvent) {
        // Moves the work to the UI thread, since the event may be posted from another thread.
        activity!!.runOnUiThread(Runnable {
            // Any negative field resets the needle to 0 and stops the tremble effect.
            if (locationChangeEvent.distance >= 0 && locationChangeEvent.speed >= 0 && locationChangeEvent.totalTime >= 0) {
                requireView().findViewById<SpeedView>(R.id.speedometerAdvance)
                    .withTremble = true
                requireView().findViewById<SpeedView>(R.id.speedometerAdvance)
                    .setSpeedAt(locationChangeEvent.speed.toFloat())
                // Keeps at most two decimals and drops trailing zeros, so 3.456 becomes "3.46" and
                // 2.0 becomes "2".
                val df = DecimalFormat("#.##")
                val dist = df.format(locationChangeEvent.distance)
                // The formatted number is passed again so that only that part of the string is
                // enlarged.
                requireView().findViewById<TextView>(R.id.tv_distance_value).text =
                    ViewUtils_speedo.increaseFontSizeForPath(
                        getString(
                            R.string._km,
                            dist
                        ), dist, 2f
                    )
            } else {
                requireView().findViewById<SpeedView>(R.id.speedometerAdvance)
                    .withTremble = false
                requireView().findViewById<SpeedView>(R.id.speedometerAdvance)
                    .setSpeedAt(0f)
            }
        })
    }

    @Subscribe
    fun onTimeChangeEvent(timeChangeEvent: TimeChangeEvent) {
        val totalTime = timeChangeEvent.totalTime

        // Updated on the posting thread, unlike the location handler, which switches to the UI
        // thread.
        requireView().findViewById<TextView>(R.id.tv_time_value).text =
            CommonUtils_speedo.getFormatedTimeMHS(totalTime)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>?) {
        Timber.d("onPermissionsDenied:" + requestCode + ":" + perms?.size)
        // Throws if perms is null; a permanent denial can only be undone in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms!!)) {
            // This will display a dialog directing them to enable the permission in app settings.
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>?) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2001) { // Returned from the location settings dialog
            Timber.w("onActivityResult($requestCode,$resultCode,$data)")
        }
    }

    companion object {
        const val RC_LOCATION_PERM = 124
        /**
         * Shared by all instances, so a newer fragment's dialog replaces the one hideProgress can
         * dismiss. Cleared on hiding, so that it holds no screen after that.
         */
        var progressDialog: ProgressDialog? = null
        fun hideProgress() {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
                progressDialog = null
            }

        }

        /**
         * Key under which newInstance stores the section number in the arguments.
         */
        val ARG_SECTION_NUMBER = "section_number"
        @JvmStatic
        fun newInstance(sectionNumber: Int): CarSpeedTracker_Frg {
            val fragment = CarSpeedTracker_Frg()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
