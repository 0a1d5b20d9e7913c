/*
 * Non-cancelable dialog that tells the user an invitation code succeeded and shows the friend's
 * name from the InvitedUserReward passed in through newInstance. Pressing OK hands that reward to
 * the parent fragment or the host activity, whichever implements the listener, and then dismisses
 * the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.InviteDialogBindingBase
import com.symero.spi.model.InvitedUserReward
import games.money.free.scatcher.lucky.star.R
import ui.BaseDialogFragment

/**
 * 被邀请码成功提示
 */
class InvitationCodeSucceedDialog : BaseDialogFragment() {

    interface OnInvitationCodeSucceedListener {
        fun onInvitationCodeSucceed(friendInfo: InvitedUserReward)
    }

    private lateinit var mBind: InviteDialogBindingBase

    override fun onCreate(saveInstancestate: Bundle?) {
        super.onCreate(saveInstancestate)
        // Back presses and outside taps do not close it, so the OK button is what closes it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, saveInstancestate: Bundle?): View {
        mBind = DataBindingUtil.inflate(inflater, R.layout.dialog_invitedcode_succeed, container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, saveInstancestate: Bundle?) {
        super.onViewCreated(view, saveInstancestate)

        // Throws if the dialog was not built by newInstance, which always stores this key.
        val friendInfo: InvitedUserReward = arguments?.getParcelable("key_friend_info")!!
        mBind.btnOk.setOnClickListener { this.onOkClick(friendInfo, it) }

        // Throws if the reward has no userBaseInfo.
        val name = friendInfo.userBaseInfo!!.name
        mBind.setFriendName(name)
    }

    private fun onOkClick(friendInfo: InvitedUserReward, v: View) {
        // The parent fragment is checked first. If neither it nor the host activity implements the
        // listener, the dialog still dismisses without notifying anyone.
        val listener = parentFragment as? OnInvitationCodeSucceedListener ?: hostActivity() as? OnInvitationCodeSucceedListener
        listener?.onInvitationCodeSucceed(friendInfo)
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(friendInfo: InvitedUserReward): InvitationCodeSucceedDialog {
            val dialog = InvitationCodeSucceedDialog()
            dialog.arguments = Bundle().apply {
                putParcelable("key_friend_info", friendInfo)
            }
            return dialog
        }
    }
}
