/*
 * Scratch-card row holder that runs the given animation on its card view. It brings the card to
 * the front of its parent so the enlarged card draws over its siblings. It returns the card view
 * so the caller can later clear the animation.
 */
package app.home

import android.view.View
import android.view.animation.Animation
import app.game.KarmaLog
import recycler.BaseViewHolder
import app.ui.binding.GameScratchItemBinding

class ScratchItemViewHolder(itemBind: GameScratchItemBinding) :
    BaseViewHolder<GameScratchItemBinding>(itemBind), AnimationTarget {
    override fun startItemAnimation(itemAnimation: Animation): View? {
        val binding =
            this.bind
        val cardView = binding.cardView
        cardView.startAnimation(itemAnimation)
        cardView.bringToFront()
        KarmaLog.logVerbose(
            "startAnimation->animation=" + this.bind.cardView.animation,
            "karma_anim"
        )
        return bind.cardView
    }
}
