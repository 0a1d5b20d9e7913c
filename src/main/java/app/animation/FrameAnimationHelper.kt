package app.animation

import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Plays a frame animation on an ImageView: the drawables of [frameResIds] one after another, over
 * and over, until [release] stops it and takes the last frame off the view.
 */
abstract class FrameAnimationHelper(private val imageView: ImageView) {

    /** Ids of the frames in playing order; an id below 1 is skipped. */
    @DrawableRes
    abstract fun frameResIds(): IntArray

    var frameDurationMillis = 80L

    private var frames = IntArray(0)
    private var index = 0
    private val nextFrame = object : Runnable {
        override fun run() {
            // A frame queued before release() finds no frames left and stops.
            if (frames.isEmpty()) return
            imageView.setImageResource(frames[index])
            index = (index + 1) % frames.size
            imageView.postDelayed(this, frameDurationMillis)
        }
    }

    fun start() {
        imageView.removeCallbacks(nextFrame)
        frames = frameResIds().filter { it > 0 }.toIntArray()
        index = 0
        if (frames.isNotEmpty()) {
            nextFrame.run()
        }
    }

    fun release() {
        imageView.removeCallbacks(nextFrame)
        imageView.setImageDrawable(null)
        frames = IntArray(0)
    }
}
