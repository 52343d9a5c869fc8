/*
 * Builds a drag shadow sized to the axis-aligned bounding box of the view after its scale and
 * rotation are applied. The box is computed once, at construction, from the view's size, scale and
 * rotation at that moment. onProvideShadowMetrics reports that box and puts the touch point at its
 * center. onDrawShadow then scales, rotates and offsets the canvas around the box center before
 * the base class draws the view.
 */
package com.zennetro.odinrunedivination.spreads.freestyle

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class DragShadowBuilder(view: View) : View.DragShadowBuilder(view) {

    private val scaledWidth: Int = (view.width * view.scaleX).toInt()
    private val scaledHeight: Int = (view.height * view.scaleY).toInt()
    private var rotationRad = Math.toRadians(view.rotation.toDouble())
    /**
     * Absolute values keep the box positive for any angle; e.g. a 100x50 view rotated 90° gives
     * sinAbs 1 and cosAbs about 0, so the box is 50 wide and 100 high.
     */
    private var sinAbs: Double = abs(sin(rotationRad))
    private var cosAbs: Double = abs(cos(rotationRad))
    // Bounding box of the scaled and rotated view
    private val width: Int = (scaledWidth * cosAbs + scaledHeight * sinAbs).toInt()
    private val height: Int = (scaledWidth * sinAbs + scaledHeight * cosAbs).toInt()

    override fun onDrawShadow(canvas: Canvas) {
        canvas.scale(view.scaleX, view.scaleY, width / 2f, height / 2f)
        canvas.rotate(view.rotation, (width / 2).toFloat(), (height / 2).toFloat())
        // Shifts the unscaled view so that its center lands on the box center that the scale and
        // rotation above pivot around.
        canvas.translate((width - view.width) / 2f, (height - view.height) / 2f)
        super.onDrawShadow(canvas)
    }

    override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
        outShadowSize?.x = width
        outShadowSize?.y = height
        // Touch point is the box center, e.g. (25, 50) for a 50x100 box.
        outShadowTouchPoint?.x = outShadowSize?.x!!.div(2)
        outShadowTouchPoint?.y = outShadowSize?.y!!.div(2)
        log()
    }

    private fun log() {
    }

}
