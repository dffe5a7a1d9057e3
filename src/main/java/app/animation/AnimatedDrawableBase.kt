/*
 * Provides a base for drawables animated by ValueAnimators. Subclasses build the animators in
 * createAnimators and paint each frame in drawContent with one shared white, filled, anti-aliased
 * Paint. The animators are created on the first start and reused after that. Listeners stored
 * through registerUpdateListener are attached on every start, and all listeners are removed when
 * stop ends the animators. Started and running state are read from the first animator only.
 */
package app.animation

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import java.util.HashMap

abstract class AnimatedDrawableBase : Drawable(), Animatable {

    companion object {
        /**
         * Shared empty rect that serves as bounds until onBoundsChange supplies one, so getWidth
         * and getHeight return 0 before then.
         */
        private val EMPTY_RECT = Rect()
    }

    /**
     * Keyed by animator; entries stay here after stop so that start can attach them again.
     */
    private val updateListeners = HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener>()
    private var bounds: Rect = EMPTY_RECT
    private var animators: ArrayList<ValueAnimator>? = null
    private var alpha = 255
    private var animatorsCreated = false
    private val paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private fun isFirstStarted(): Boolean {
        // Returns on the first element, so only the first animator's state counts; an empty list
        // gives false.
        for (animator in animators!!) {
            return animator.isStarted
        }
        return false
    }

    private fun startAnimators() {
        for (i in 0 until animators!!.size) {
            val animator = animators!![i]
            // Attached again on every start because endAnimators removes all update listeners from
            // each started animator.
            updateListeners[animator]?.let { animator.addUpdateListener(it) }
            animator.start()
        }
    }

    private fun endAnimators() {
        if (animators != null) {
            for (animator in animators!!) {
                // Animators that were never started are left untouched.
                if (animator.isStarted) {
                    animator.removeAllUpdateListeners()
                    animator.end()
                }
            }
        }
    }

    abstract fun createAnimators(): ArrayList<ValueAnimator>

    fun setColor(color: Int) {
        paint.color = color
    }

    fun getHeight(): Int {
        return bounds.height()
    }

    fun getWidth(): Int {
        return bounds.width()
    }

    override fun draw(canvas: Canvas) = drawContent(canvas, paint)

    abstract fun drawContent(canvas: Canvas, paint: Paint)

    /**
     * Invalidating causes a redraw, which reaches drawContent through draw with the current paint
     * colour.
     */
    fun refresh() {
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    override fun getAlpha(): Int = alpha

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    /**
     * Like isFirstStarted, reflects only the first animator; called before any start, while
     * animators is still null, it reports false.
     */
    override fun isRunning(): Boolean {
        for (animator in animators ?: return false) {
            return animator.isRunning
        }
        return false
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        this.bounds = bounds
    }

    override fun start() {
        ensureAnimators()
        if (animators == null) {
            return
        }
        // Returning early when already started keeps a second copy of each listener from being
        // added.
        if (isFirstStarted()) {
            return
        }
        startAnimators()
        invalidateSelf()
    }

    override fun stop() {
        endAnimators()
    }

    /**
     * Once created, the same list is kept even after stop, so createAnimators runs at most once
     * per drawable.
     */
    private fun ensureAnimators() {
        if (!animatorsCreated) {
            animators = createAnimators()
            animatorsCreated = true
        }
    }

    fun registerUpdateListener(valueAnimator: ValueAnimator, animatorUpdateListener: ValueAnimator.AnimatorUpdateListener) {
        updateListeners[valueAnimator] = animatorUpdateListener
    }
}
