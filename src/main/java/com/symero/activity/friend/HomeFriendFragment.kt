/*
 * Runs the invite-friends screen, where the user enters a friend's code to bind, shares or copies
 * their own lucky code, or closes the screen. onViewCreated connects each FriendViewModel LiveData
 * to the data-binding layout, sets the starting view state, registers this fragment as click
 * listener for four views, and then calls refresh to load data. A bind request disables the action
 * views, and in the code here only the error observer enables them again. A bind result with a
 * non-blank code opens GameFinishedDialog. Loading dialogs go through one
 * DefaultLoadingDialogController.
 */
package com.symero.activity.friend

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.store.AppData as ModelBoxes
import app.dialog.DefaultLoadingDialogController
import app.dialog.GameFinishedDialog
import app.dialog.LoadingDialogController
import app.friend.FriendViewModel
import app.ui.binding.InviteFriendsBinding
import app.util.showToast
import analytics2.EventReporter
import errors.LoginRequiredException
import com.symero.SymeRoApplication
import com.symero.activity.launch.StarMainActivity
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import games.money.free.scatcher.lucky.star.R
import share.ShareManager
import app.event.LoadingState
import ui.BackPressFragment

class HomeFriendFragment : BackPressFragment(), View.OnClickListener,
    GameFinishedDialog.OnGameFinishedDialogListener, LoadingDialogController {

    /**
     * Both loading wrappers at the end of the class use this one instance.
     */
    private val loadingController = DefaultLoadingDialogController()

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this).
     */
    private val viewModel: FriendViewModel by lazy {
        ViewModelProvider(this).get(FriendViewModel::class.java)
    }

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: InviteFriendsBinding

    /**
     * A failure from GameFinishedDialog only shows a toast with the exception message, which may
     * be null.
     */
    override fun onFinishFailed(code: Int, e: Exception?) {
        showToast(message = e?.message)
    }

    override fun onGameFinished(code: Int, info: UpdateGameValueInfo) {
    }

    /**
     * Matches by identity against the four views registered in onViewCreated and ignores any other
     * view.
     */
    override fun onClick(v: View) {
        if (v === binding.copyButton) {
            val code = binding.codeInput.text?.trim().toString()
            if (code.isBlank()) {
                // An empty entry shows the field's hint as a toast and sends no request.
                return showToast(binding.codeInput.hint)
            }
            // The action views stay disabled while the bind runs and are enabled again only by the
            // errorChannel observer.
            binding.setActionsEnabled(false)
            viewModel.startBindFriendCode(code)
        } else if (v === binding.shareView) {
            hostActivity()?.let {
                // If the own code has not loaded, an empty string is shared instead. Nothing
                // happens when hostActivity() returns null.
                ShareManager.startShare(it, viewModel.luckyCode.value ?: "")
                EventReporter.logEvent("click_invite_friends")
            }
        } else if (v === binding.luckyCodeLayout) {
            // Does nothing until the own lucky code has loaded.
            val luckyCode = viewModel.luckyCode.value ?: return
            SymeRoApplication.app
                .copyToClipboard(luckyCode, getString(R.string.copy_finished))
            EventReporter.logEvent("click_your_lucky_code")
        } else if (v === binding.closeButton) {
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_friend, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs for every error the view model posts. A LoginRequiredException also wipes storage
        // and starts StarMainActivity.
        viewModel.errorChannel.observe(viewLifecycleOwner) {
            if (it is LoginRequiredException) {
                // Clear stored data and restart at the login screen
                SymeRoApplication.app.resetStorage()
                view.context.let { context ->
                    Intent(context, StarMainActivity::class.java).let {
                        // CLEAR_TASK together with NEW_TASK clears the current task, so Back
                        // cannot return to this screen.
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(it)
                    }
                }
            }

            // This runs for the login case too, so the toast appears and the actions are enabled
            // again even after the restart begins.
            showToast(message = it.message)
            binding.setActionsEnabled(true)
        }

        viewModel.getEvents().observe(viewLifecycleOwner) {
            // A LoadingState event shows the loading dialog, and any other event dismisses it.
            if (it is LoadingState) {
                showLoadingWithTxtDialog(this)
            } else {
                dismissLoading(this)
            }
        }

        viewModel.nodelInfo.observe(viewLifecycleOwner) {
            binding.setCountdown(it.number)
        }

        viewModel.invitedLuckyCode.observe(viewLifecycleOwner) {
            binding.setCodeHint(it)
            // setCodeFilled gets true when the invited code is null or blank, and false when one
            // is present.
            binding.setCodeFilled(it.isNullOrBlank())
        }

        viewModel.bindResult.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { code ->
                binding.setCodeHint(code)
                binding.setCodeFilled(code.isBlank())

                // Only a non-blank code builds the dialog info. Both nodelInfo.value and the
                // stored today record must be non-null here, or the !! throws.
                if (code.isNotBlank()) {
                    val newNode = viewModel.nodelInfo.value
                    val todayInfo = ModelBoxes.todayBox.load()!!
                    val fillGameInfo = NodelInfo()
                    // Packs an empty NodelInfo together with the current node, today's timestamp
                    // and day, and the current time. "inputLuckyCode" fills the first and seventh
                    // arguments.
                    val info = UpdateGameValueInfo(
                        "inputLuckyCode",
                        fillGameInfo,
                        newNode!!,
                        todayInfo.timestamp,
                        todayInfo.today,
                        System.currentTimeMillis(),
                        "inputLuckyCode",
                        false
                    )

                    GameFinishedDialog.newInstance(info)
                        .show(
                            childFragmentManager,
                            GameFinishedDialog::class.java.canonicalName
                        )
                }
            }
        }

        viewModel.luckyCode.observe(viewLifecycleOwner) {
            binding.setLuckyCode(it)
        }

        viewModel.rewardMessage.observe(viewLifecycleOwner) {
            binding.setShareText(it)
        }

        // Sets the starting state: code treated as filled, actions enabled, and an empty hint. The
        // observers above replace these values once the view lifecycle starts and LiveData
        // delivers.
        binding.setCodeFilled(true)
        binding.setActionsEnabled(true)
        binding.setCodeHint("")

        binding.copyButton.setOnClickListener(this)
        binding.shareView.setOnClickListener(this)
        binding.luckyCodeLayout.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)

        // The load is requested last, after every observer and listener is in place.
        viewModel.refresh()
    }

    /**
     * Forwards to the shared controller. The events observer passes only the owner, so txt and
     * cancelable take the interface's default values.
     */
    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String,
                                          cancelable: Boolean) {
        loadingController.showLoadingWithTxtDialog(activityOrFragment, txt, cancelable)
    }

    /**
     * Used by the events observer to close the dialog opened through the method above.
     */
    private fun dismissLoading(activityOrFragment: LifecycleOwner) {
        loadingController.dismissLoadingDialog(activityOrFragment)
    }
}
