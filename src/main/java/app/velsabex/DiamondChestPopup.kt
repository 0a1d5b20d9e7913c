/*
 * Shows a small bubble above an anchor view with a diamond count and a reward line from a
 * DiamondStageModel. showChestPrompt inflates the layout, fills both text views through
 * NumberFormatter, picks an icon from the model's income, and builds a PopupWindow sized from
 * dimension resources. Showing is deferred through anchor.post, so showAnchoredPopup reads the
 * anchor's laid-out width and height when it places the bubble.
 */
package app.velsabex

import android.app.Application
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.checkin.NumberFormatter
import com.symero.SymeRoApplication
import com.symero.spi.model.DiamondStageModel
import games.money.free.scatcher.lucky.star.R

/**
 * 钻石宝箱气泡提示组件
 * 显示气泡提示，包含钻石数量和奖励信息
 */
object DiamondChestPopup {
    /**
     * Returns the object itself, so instance and DiamondChestPopup refer to the same single
     * object.
     */
    val instance get() = this

    /**
     * 显示宝箱提示气泡
     *
     * @param context 上下文
     * @param anchor 气泡锚点
     * @param diamondStageModel 宝箱数据模型
     */
    fun showChestPrompt(
        context: Context,
        anchor: View,
        diamondStageModel: DiamondStageModel
    ) {
        // 加载布局
        val contentView = LayoutInflater.from(context.applicationContext)
            .inflate(R.layout.popup_chest_prompt, null)

        // 设置钻石数量
        contentView.findViewById<TextView>(R.id.tv_diamond_value)!!.text =
            NumberFormatter.formatDiamond(diamondStageModel.diamond.toLong())

        // 设置奖励信息和动态图标
        contentView.findViewById<TextView>(R.id.tv_reward)!!.apply {
            // income is force-unwrapped here and again for the icon, so a model with null income
            // throws before any popup is created.
            text = NumberFormatter.formatNodelInfo(diamondStageModel.income!!)
            val application: Application = SymeRoApplication.getInstance()
            setCompoundDrawablesWithIntrinsicBounds(
                application.getDrawable(
                if (diamondStageModel.income!!.isCahsh){
                    // The icon is chosen by income's isCahsh flag: the dollar icon when true, the
                    // gold icon otherwise, drawn at the left of the reward text.
                    R.drawable.icon_dollar_small
                } else {
                    R.drawable.icon_gold_small
                }),
                null,
                null,
                null
            )
        }

        // The size comes from resources rather than from measuring the content, and the same
        // values drive the offset math below.
        val bubbleWidth = context.resources.getDimensionPixelSize(R.dimen.bubble_chest_width)
        val bubbleHeight = context.resources.getDimensionPixelSize(R.dimen.bubble_chest_height)

        // 创建PopupWindow
        val popupWindow = PopupWindow(
            contentView,
            bubbleWidth,
            bubbleHeight
        ).apply {
            isOutsideTouchable = true
            isFocusable = true

            setOnDismissListener {
                onPopupDismissed()
            }
        }

        anchor.post {
            showAnchoredPopup(anchor, bubbleWidth, bubbleHeight, popupWindow)
        }
    }

    /**
     * 显示带位置计算的PopupWindow
     */
    private fun showAnchoredPopup(
        anchor: View,
        bubbleWidth: Int,
        bubbleHeight: Int,
        popupWindow: PopupWindow
    ) {
        // 计算气泡显示位置：水平居中于锚点，位于锚点上方
        val xOffset = (anchor.width - bubbleWidth) / 2
        // Example: an anchor of 100x40 and a bubble of 160x60 give xOffset -30 and yOffset -100.
        // showAsDropDown starts at the anchor's bottom edge, so this sets the bubble's bottom on
        // the anchor's top, centred over it.
        val yOffset = -bubbleHeight - anchor.height

        popupWindow.showAsDropDown(anchor, xOffset, yOffset, Gravity.TOP or Gravity.START)
    }

    private fun onPopupDismissed() {

    }
}
