/*
 * Draws an animated snowfall of white circles. A fixed list of flakes gets random positions,
 * sizes, speeds and alphas. While the view is attached, a coroutine on Dispatchers.Default moves
 * every flake down each frame and has the main thread redraw. Flakes that pass the bottom are
 * reused at the top with new random values, so the list never grows.
 */
package com.zennetro.odinrunedivination.newyear

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SnowfallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val SNOWFLAKE_COUNT = 500
        private const val FRAME_DELAY_MS = 16L
        private const val MIN_SIZE_DP = 0.7f
        private const val MAX_SIZE_DP = 2.5f
        private const val MIN_ALPHA = 110
        private const val MAX_ALPHA = 255
    }

    private data class Snowflake(
        var x: Float,
        var y: Float,
        var size: Float,
        var speed: Float,
        var alpha: Int
    )

    /**
     * Holds SNOWFLAKE_COUNT flakes once filled, and is also the lock shared by the fill and update
     * steps.
     */
    private val snowflakes = mutableListOf<Snowflake>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    
    private var coroutineScope: CoroutineScope? = null

    /**
     * Pixels per dp. At density 2, flake sizes span 1.4 to 5 px.
     */
    private val density = context.resources.displayMetrics.density

    init {
        // Initialize snowflakes after view is laid out
        post {
            initializeSnowflakes()
        }
    }

    // The list is locked while it is refilled here on the main thread or moved by the frame loop
    // on Dispatchers.Default.
    private fun initializeSnowflakes() = synchronized(snowflakes) {
        snowflakes.clear()
        repeat(SNOWFLAKE_COUNT) {
            snowflakes.add(createRandomSnowflake())
        }
    }

    private fun createRandomSnowflake(): Snowflake {
        // Example: a draw of 0.5 at density 2 gives 1.4 + 0.5 × 3.6 = 3.2 px. If width or height
        // is still zero, x or y is zero too.
        val sizeInPx = Random.nextFloat().lerp(MIN_SIZE_DP * density, density * MAX_SIZE_DP)
        return Snowflake(
            x = Random.nextFloat() * width,
            y = Random.nextFloat() * height,
            size = sizeInPx,
            speed = calculateSpeed(sizeInPx),
            alpha = Random.nextInt(MIN_ALPHA, MAX_ALPHA + 1)
        )
    }

    private fun calculateSpeed(size: Float): Float {
        // Larger snowflakes fall faster
        return size / (density * MAX_SIZE_DP) * 3f
    }

    private fun startUpdatingSnowflakes() {
        coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        coroutineScope?.launch {
            while (isActive) {
                updateSnowflakes()
                // invalidate must run on the main thread, so the loop switches there each frame
                // before sleeping.
                withContext(Dispatchers.Main) {
                    invalidate()
                }
                delay(FRAME_DELAY_MS)
            }
        }
    }

    private fun updateSnowflakes() = synchronized(snowflakes) {
        snowflakes.forEach { snowflake ->
            snowflake.y += snowflake.speed
            
            // The test uses the flake's center, so a reused flake starts half above the top edge
            // at y = 0.
            if (snowflake.y > height) {
                snowflake.y = 0f
                snowflake.x = Random.nextFloat() * width
                // Create new snowflake properties
                snowflake.size = Random.nextFloat().lerp(MIN_SIZE_DP * density, density * MAX_SIZE_DP)
                snowflake.speed = calculateSpeed(snowflake.size)
                snowflake.alpha = Random.nextInt(MIN_ALPHA, MAX_ALPHA + 1)
            }
        }
    }

    private fun stopUpdatingSnowflakes() {
        // Dropping the reference lets the next attach build a new scope, because a cancelled scope
        // cannot launch again.
        coroutineScope?.cancel()
        coroutineScope = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Fills the list on the first attach. The posted initializer clears and refills it
        // whenever it runs.
        if (snowflakes.isEmpty()) {
            initializeSnowflakes()
        }
        startUpdatingSnowflakes()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopUpdatingSnowflakes()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        snowflakes.forEach { snowflake ->
            paint.alpha = snowflake.alpha
            canvas.drawCircle(
                snowflake.x,
                snowflake.y,
                snowflake.size,
                paint
            )
        }
    }

    private fun Float.lerp(start: Float, stop: Float): Float =
        start + this * (stop - start)
}
