/*
 * Draws a filled circle and a check mark that animate together for 600 ms, starting each time the
 * view is attached. One animator moves a single progress value from 0 to 1, stores it on every
 * frame and redraws. onDraw scales the circle and trims the check by that value. The check path is
 * rebuilt in onSizeChanged, so it follows the view's size, and setColor can recolour the circle at
 * any time.
 */
package com.fenverex.timr.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Success mark shown after a record or task was saved: a circle in the record's colour in which a
 * check mark is drawn once the view is attached.
 */
class ConfirmAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.GRAY
    }

    private val checkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.WHITE
    }

    private val checkPath = Path()
    private val visibleCheckPath = Path()
    /**
     * Stays 0 until the animator runs, so the circle radius and check length are both 0 before
     * attach.
     */
    private var progress = 0f

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 600
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    fun setColor(color: Int) {
        circlePaint.color = color
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        // Stops frame updates once the view is off screen; attaching again restarts the animation
        // from 0.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Places the check in the centred square of side min(w, h), using fractions of that side. For
     * example, a 200 by 100 view gives a square of side 100 at left 50 and top 0, so the check
     * starts at (78, 52) with a stroke width of about 8.3.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val size = min(w, h).toFloat()
        val left = (w - size) / 2
        val top = (h - size) / 2
        checkPaint.strokeWidth = size / 12
        checkPath.reset()
        checkPath.moveTo(left + size * 0.28f, top + size * 0.52f)
        checkPath.lineTo(left + size * 0.44f, top + size * 0.68f)
        checkPath.lineTo(left + size * 0.74f, top + size * 0.36f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = min(width, height) / 2f
        // The circle reaches full size halfway through and then stays full: progress 0.25 gives
        // half the radius, and 0.5 or more gives the full radius.
        canvas.drawCircle(width / 2f, height / 2f, radius * min(1f, progress * 2), circlePaint)

        val pathMeasure = PathMeasure(checkPath, false)
        visibleCheckPath.reset()
        // The check grows over the whole animation. At progress 0.5, only the first half of the
        // path length is copied into visibleCheckPath, which is reset first so no earlier frame
        // remains.
        pathMeasure.getSegment(0f, pathMeasure.length * progress, visibleCheckPath, true)
        canvas.drawPath(visibleCheckPath, checkPaint)
    }
}
