/*
 * Draws a radar chart of benchmark values. setBenchMark replaces the point list with the
 * benchmark's normalized values and asks for a redraw. onDraw then paints five concentric rings,
 * one spoke per point, a dot at each value's distance along its spoke, a closed outline joining
 * the dots, and each title just outside the outer ring. All geometry is recomputed from the view
 * size on every draw, and the points list is the only state that setBenchMark and onDraw share.
 */
package com.zallelix.yodayo.ui.customViews.roundGraphView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.llm.model.LLMModelBenchmark
import com.zallelix.yodayo.yoUtils.getPx
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class YoRoundGraphView(
    context: Context,
    attributeSet: AttributeSet? = null,
) : View(context, attributeSet) {
    /**
     * Filled only by setBenchMark; the order of the points sets each one's spoke, clockwise from
     * the top.
     */
    private val points = arrayListOf<YoPoint>()

    private val linePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 4f
            style = Paint.Style.STROKE
            color = Color.parseColor("#E6E6E6")
            // Set after color, because setting the color also sets the alpha; swapping the two
            // lines would lose this near-transparent value (10 of 255).
            alpha = 10
        }

    private val textPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 10.getPx().toFloat()
            typeface = ResourcesCompat.getFont(context, R.font.inter_500)
            color = Color.parseColor("#FFFDF5")
        }

    private val pointPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 10f
            color = Color.parseColor("#0099FF")
            style = Paint.Style.STROKE
            // Round caps make each drawPoint call render as a circular dot whose diameter is the
            // stroke width.
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

    private val pointLinePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 1.getPx().toFloat()
            color = Color.parseColor("#0099FF")
            style = Paint.Style.STROKE
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With no points nothing at all is drawn, not even the rings.
        if (points.isEmpty()) return

        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        // Keeps 30% of the half-size free for the labels; e.g. a 400×300 view gives 300 / 2 × 0.7
        // = 105.
        val radius = min(viewWidth, viewHeight) / 2 * 0.7F
        val centerX = viewWidth / 2
        val centerY = viewHeight / 2

        // Draw circle(s)
        canvas.drawCircle(centerX, centerY, radius, linePaint)
        // Rings sit at radius × i / 5, e.g. 21, 42, 63, 84 and 105 for radius 105, so the fifth
        // ring lies on the outer circle drawn above.
        for (i in 1..5) {
            canvas.drawCircle(centerX, centerY, i * radius / 5, linePaint)
        }

        // Calculate value points and draw axis lines and points
        val angleStep = 2 * Math.PI / points.size
        val pathPoints = arrayListOf<Float>()
        points.forEachIndexed { i, yoPoint ->
            val angle = i * angleStep
            // Angle 0 points straight up and angles grow clockwise, because x adds sin and y
            // subtracts cos on a downward y axis; with four points the spokes are top, right,
            // bottom and left. A value of 1 lands on the outer ring.
            val pointX = (centerX + yoPoint.value * radius * sin(angle)).toFloat()
            val pointY = (centerY - yoPoint.value * radius * cos(angle)).toFloat()

            // Stored as flat x, y pairs, so indexes 2k and 2k+1 hold point k.
            pathPoints.add(pointX)
            pathPoints.add(pointY)

            // Draw line from the center to the edge of the circle
            canvas.drawLine(
                centerX,
                centerY,
                centerX + sin(angle).toFloat() * radius,
                centerY - cos(angle).toFloat() * radius,
                linePaint
            )

            // Draw the value point
            canvas.drawPoint(pointX, pointY, pointPaint)
        }

        drawPathConnectingPoints(canvas, pathPoints)

        // Draw title for each point
        val angleStepInDegree = 360f / points.size
        points.forEachIndexed { i, yoPoint ->
            val angle = i * angleStep
            val angleInDegree = i * angleStepInDegree
            drawTextAroundCircle(
                canvas,
                yoPoint.title,
                radius,
                centerX,
                centerY,
                angle,
                angleInDegree
            )
        }
    }

    private fun drawPathConnectingPoints(canvas: Canvas, pathPoints: ArrayList<Float>) {
        // Needs at least two points (four floats); a single point gets no outline.
        if (pathPoints.size > 2) {
            // Joins point k to point k+1; e.g. with 3 points (6 floats) i takes 0 and then 2.
            for (i in 0..<pathPoints.size - 2 step 2) {
                canvas.drawLine(
                    pathPoints[i],
                    pathPoints[i + 1],
                    pathPoints[i + 2],
                    pathPoints[i + 3],
                    pointLinePaint
                )
            }
            // Closes the polygon from the last point back to the first; with two points this
            // retraces the one segment.
            canvas.drawLine(
                pathPoints[pathPoints.size - 2],
                pathPoints[pathPoints.size - 1],
                pathPoints[0],
                pathPoints[1],
                pointLinePaint
            )
        }
    }

    private fun drawTextAroundCircle(
        canvas: Canvas,
        text: String,
        radius: Float,
        centerX: Float,
        centerY: Float,
        angle: Double,
        angleInDegree: Float
    ) {
        val textWidth: Float = textPaint.measureText(text)
        val textHeight = textPaint.descent() - textPaint.ascent()

        // Horizontal placement depends on the side. Labels at exactly 0 or 180 degrees are
        // centred, right-side labels start 12 px right of the ring, and left-side labels end 12 px
        // left of it. Angles in the gaps between these ranges, such as 179.5, get no shift.
        val textXOffset = when (angleInDegree) {
            0f, 180f -> -textWidth / 2
            in 1F..179F -> 12.getPx().toFloat()
            in 181F..359F -> -textWidth - 12.getPx().toFloat()
            else -> 0f
        }

        // drawText places the text's baseline, so the bottom label is moved down by its full
        // height plus 4 px to clear the ring, while the top label is lifted 12 px.
        val textYOffset = when (angleInDegree) {
            0f -> -12.getPx().toFloat()
            180f -> 4.getPx().toFloat() + textHeight
            else -> 0f
        }

        // Anchored on the outer ring at the spoke's angle, not at the value point.
        canvas.drawText(
            text,
            (centerX + radius * sin(angle) + textXOffset).toFloat(),
            (centerY - radius * cos(angle) + textYOffset).toFloat(),
            textPaint
        )
    }

    fun setBenchMark(
        benchmark: LLMModelBenchmark
    ) {
        this.points.clear()
        this.points.addAll(benchmark.normalizeBenchmarkValues())
        // Schedules a redraw so onDraw picks up the new points.
        invalidate()
    }
}
