/*
 * Turns an icon into a progress indicator. setLoading fades a progress ring container in or out
 * and, when cancellable, swaps the icon for a cancel button; otherwise it only shrinks the icon.
 * Every animation uses the shared 220 ms duration. The author and cancellable flags are plain
 * state read later: author picks the tint in onThemeChanged, and cancellable picks the setLoading
 * branch.
 */
package com.synevik.library.utils.views.icon_progress

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import binding.LayoutHcIconProgressBinding
import app.theme.ThemeController

class IconProgress : FrameLayout, ThemeController.ThemeListener {
    /**
     * Inflated with attachToParent true, so the layout's views are children of this FrameLayout
     * from construction on.
     */
    private val binding = LayoutHcIconProgressBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only used when onThemeChanged runs, so changing it does not re-tint until the next theme
     * callback.
     */
    private var author = false
    /**
     * Read on every setLoading call, so the hiding call takes the branch that matches the value at
     * that moment.
     */
    private var cancellable = true

    /**
     * Stores the flag only; the icon and progress ring keep their current tint.
     */
    fun setAuthor(author: Boolean) {
        this.author = author
    }

    fun setCancellable(cancellable: Boolean) {
        this.cancellable = cancellable
    }

    fun setImageResource(icon: Int) {
        binding.icon.setImageResource(icon)
    }

    fun isCancellable() = cancellable

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBarContainer.visibility = VISIBLE
            // Alpha is reset to 0 so the fade always starts from transparent, even after a
            // half-finished fade-out.
            binding.progressBarContainer.alpha = 0f
            // The view's animator keeps its last listener, so clearing it stops a GONE listener
            // from a previous hide firing when this fade-in ends.
            binding.progressBarContainer.animate().setListener(null).alpha(1f).setDuration(anim)
                .start()
        } else {
            // Fades out, then hides through the listener below.
            binding.progressBarContainer.animate()
                .alpha(0f)
                .setDuration(anim)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {}

                    // Visibility is set to GONE once the fade-out ends.
                    override fun onAnimationEnd(animation: Animator?) {
                        binding.progressBarContainer.visibility = GONE
                    }

                    override fun onAnimationCancel(animation: Animator?) {}

                    override fun onAnimationRepeat(animation: Animator?) {}
                })
                .start()
        }

        if (isCancellable()) {
            if (isLoading) {
                binding.cancelIcon.visibility = VISIBLE
                binding.cancelIcon.alpha = 0f
                // The cancel button starts transparent at half size and grows to full size while
                // fading in.
                binding.cancelIcon.scaleX = 0.5f
                binding.cancelIcon.scaleY = 0.5f
                binding.cancelIcon.animate()
                    .setListener(null)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(anim)
                    .start()
                // After a completed fade-out the icon stays VISIBLE at alpha 0; this listener sets
                // GONE only when the animation is cancelled.
                binding.icon.animate()
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .alpha(0f)
                    .setDuration(anim)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator?) {}
                        override fun onAnimationEnd(animation: Animator?) {}
                        override fun onAnimationRepeat(animation: Animator?) {}
                        override fun onAnimationCancel(animation: Animator?) {
                            binding.icon.visibility = GONE
                        }
                    }).start()
            } else {
                binding.cancelIcon.animate()
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .alpha(0f)
                    .setDuration(anim)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator?) {}
                        override fun onAnimationEnd(animation: Animator?) {
                            binding.cancelIcon.visibility = GONE
                        }
                        override fun onAnimationRepeat(animation: Animator?) {}
                        override fun onAnimationCancel(animation: Animator?) {}
                    }).start()
                // Icon is reset to half size and transparent, then restored; setListener(null)
                // drops the cancel listener set in the loading branch.
                binding.icon.visibility = VISIBLE
                binding.icon.alpha = 0f
                binding.icon.scaleX = 0.5f
                binding.icon.scaleY = 0.5f
                binding.icon.animate().setListener(null).alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(anim)
                    .start()
            }
        } else {
            // Without a cancel button the icon is only scaled to half size and back, and its alpha
            // is untouched.
            if (isLoading) {
                binding.icon.animate().scaleX(0.5f).scaleY(0.5f).setDuration(anim).start()
            } else {
                binding.icon.animate().scaleX(1f).scaleY(1f).setDuration(anim).start()
            }
        }
    }

    override fun onThemeChanged(controller: ThemeController) {
        // The same color tints both the icon and the ring's foreground stroke.
        val color = controller.getFileIconColor(author)
        binding.icon.setColorFilter(color)
        binding.progressBar.setForegroundStrokeColor(color)
    }

    fun setOnActionClickListener(action: () -> Unit) {
        // Clicks reach the action only through the cancel button, which is shown only in the
        // cancellable branch of setLoading.
        binding.cancelIcon.setOnClickListener { action() }
    }

    fun setProgress(percent: Float) {
        // Takes a fraction and passes a percentage, e.g. 0.42 becomes 42.
        binding.progressBar.setProgress(percent * 100)
    }

    private companion object {
        /**
         * Duration in milliseconds for every fade and scale animation.
         */
        const val anim = 220L
    }
}
