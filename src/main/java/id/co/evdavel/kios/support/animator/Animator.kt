package id.co.evdavel.kios.support.animator

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.ProgressBar

/**
 * Sets a new maximum and starts the bar again from 0.
 */
fun ProgressBar.setUpMax(max: Int) {
    this.max = max
    progress = 0
}

/**
 * Animates the bar from its current progress to value.
 */
fun ProgressBar.progressUp(value: Int) {
    ObjectAnimator.ofInt(this, "progress", progress, value).setDuration(300).start()
}

/**
 * One full turn around the view's centre, e.g. on a refresh icon.
 */
fun View.wheel(duration: Long = 1000L) {
    startAnimation(turnAnimation(360f, duration))
}

/**
 * Half a turn, e.g. on a swap button.
 */
fun View.wheelHalf() {
    startAnimation(turnAnimation(180f, 300L))
}

/**
 * Bobs the view up and down until silent() is called.
 */
fun View.bounce() {
    startAnimation(TranslateAnimation(0f, 0f, 0f, -20f).apply {
        duration = 500L
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    })
}

/**
 * Stops any animation started by wheel, wheelHalf or bounce.
 */
fun View.silent() {
    clearAnimation()
}

/**
 * Moves the view to translationY (0 is its layout position) and leaves it there.
 */
fun View.jump(translationY: Float) {
    animate().translationY(translationY).setDuration(200L).start()
}

private fun turnAnimation(degrees: Float, duration: Long) = RotateAnimation(
    0f, degrees,
    Animation.RELATIVE_TO_SELF, 0.5f,
    Animation.RELATIVE_TO_SELF, 0.5f
).apply {
    this.duration = duration
    interpolator = LinearInterpolator()
}
