package com.zennetro.odinrunedivination.theme.spreads_bg

import android.content.Context
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.zennetro.odinrunedivination.spreads.freestyle.getPx
import com.zennetro.odinrunedivination.utils.log

/**
 * Shifts the view with device tilt while the activity is resumed. It registers itself with the
 * activity lifecycle on construction, so callers need not keep a reference.
 */
class NewMovingBySensor(
    private val activity: AppCompatActivity,
    private val view: View,
) : SensorEventListener, LifecycleObserver {

    /**
     * Latest readings. Both must be present before any orientation is computed.
     */
    var gravity: FloatArray? = null
    var geomagnetic: FloatArray? = null

    private val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val hasGrav = event != null && event.sensor?.type == Sensor.TYPE_GRAVITY
        if (hasGrav) {
            gravity = event?.values
        }
        val hasMag = event != null && event.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD
        if (hasMag) {
            geomagnetic = event?.values
        }
        val gravity = this.gravity
        val geomagnetic = this.geomagnetic
        if (gravity != null && geomagnetic != null) {
            val rotMatrix = FloatArray(9)
            // Returns false when the readings can't give a rotation, for example in free fall. The
            // view then keeps its last offset.
            val success = SensorManager.getRotationMatrix(rotMatrix, FloatArray(9), gravity, geomagnetic)
            if (success) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(rotMatrix, orientation)
                // Pitch and roll in radians: pitch spans -π/2..π/2, roll -π..π.
                val yAxis = orientation[1]
                val xAxis = orientation[2]
                log("x: $xAxis, y: $yAxis")

                val isVertical = activity.resources.configuration.orientation ==
                        Configuration.ORIENTATION_PORTRAIT

                // In landscape the two axes are swapped and the sign moves, so movement follows
                // the screen rather than the device.
                if (isVertical) {
                    view.translationY = -(getPx(yAxis) * 10)
                    view.translationX = (getPx(xAxis) * 10)
                } else {
                    view.translationX = -(getPx(yAxis) * 10)
                    view.translationY = (getPx(xAxis) * 10)
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        val grav = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
        val mag = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        // Resets the offset so the view starts from its laid-out position after every resume.
        view.translationX = 0f
        view.translationY = 0f
        // Registers only when both sensors exist. Otherwise the view never moves.
        if (grav != null && mag != null) {
            sensorManager.registerListener(this, grav, SensorManager.SENSOR_DELAY_UI)
            sensorManager.registerListener(this, mag, SensorManager.SENSOR_DELAY_UI)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // Unregisters both sensors in one call.
        sensorManager.unregisterListener(this)
    }
}
