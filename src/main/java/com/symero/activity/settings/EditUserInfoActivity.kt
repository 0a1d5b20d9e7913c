/*
 * Screen where a signed-in user edits email, name, phone and avatar through EditUserInfoViewModel.
 * onCreate binds the layout, disables the inputs, attaches the photo picker and wires listeners.
 * It then observes the view model's LiveData streams and calls refresh last. Each text edit is
 * pushed to the view model as it happens, and the toolbar Save text submits. A picked gallery
 * image is uploaded through the view model. Request state opens and closes a loading dialog held
 * by this activity.
 */
package com.symero.activity.settings

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import analytics2.EventReporter
import app.dialog.DefaultLoadingDialogController
import app.dialog.DialogFragmentHelper
import app.dialog.LoadingDialogController
import app.dialog.PhotoPickerController
import app.editprofile.EditUserInfoViewModel
import app.game.ToolbarModel
import app.ui.binding.LoginBindingBase
import app.util.showToast
import app.values.LoginInfoChangedEvent
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions
import com.jph.takephoto.model.TResult
import com.symero.SymeRoApplication
import com.symero.activity.base.KarmaBaseActivity
import com.symero.activity.launch.StarMainActivity
import errors.LoginRequiredException
import app.event.LoadingState
import common.TextWatcherAdapter
import games.money.free.scatcher.lucky.star.R
import org.greenrobot.eventbus.EventBus

class EditUserInfoActivity : KarmaBaseActivity(), View.OnClickListener, TakePhoto.TakeResultListener, PhotoPickerController,
        LoadingDialogController {

    /**
     * Created lazily on first access, after the activity exists; ViewModelProviders returns the
     * same instance across configuration changes.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(EditUserInfoViewModel::class.java) }

    private lateinit var binding: LoginBindingBase
    /**
     * Must be attached to this lifecycle owner in onCreate before selectPictureByGallery is used.
     */
    private val photoHelper = DialogFragmentHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_user_info)
        val save = getString(R.string.save)
        // Save starts hidden and becomes visible only when getSuccessLiveData emits true.
        binding.toolbarModel = ToolbarModel(title = "Edit Profile", lastTxt = save, lastShow = false)
        // Inputs stay disabled until the first user info arrives in the observer below.
        setInputsEnabled(false)
        initPhotoHelper(this)
        setupListeners()

        viewModel.getUserInfoLiveData().observe(this) { loginInfo ->
            binding.loginInfo = loginInfo
            setInputsEnabled(true)
        }
        viewModel.getSuccessLiveData().observe(this) { success ->
            binding.toolbarBinding.valueText.visibility = if (success) View.VISIBLE else View.GONE
        }
        viewModel.errorLiveData.observe(this) { error ->
            if (error is LoginRequiredException) {
                // Stored state is reset before StarMainActivity starts in a new, cleared task, and
                // this screen then finishes.
                SymeRoApplication.instance.resetStorage()
                Intent(this, StarMainActivity::class.java).also { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finish()
                }
            }
            // Runs for every error, including the login-required case above.
            showToast(error.message, Toast.LENGTH_LONG)
        }

        viewModel.getRequestState().observe(this) { state ->
            if (state is LoadingState) {
                // Any state other than LoadingState closes the dialog.
                showLoadingWithTxtDialog(this)
            } else {
                hideLoading(this)
            }
        }
        viewModel.getSaveResult().observe(this) {
            // Only a true result acts: the change event is posted before leaving the screen, then
            // the success is logged.
            if(it){
                EventBus.getDefault().post(LoginInfoChangedEvent())
                onBackPressed()
                EventReporter.logEvent("click_edit_profile_save_success")
            }
        }


        // Called after every observer is registered, so the loaded info and states reach them.
        viewModel.refresh()
    }

    /**
     * Each watcher sends the field's full current text on every change, with a null Editable sent
     * as an empty string.
     */
    private fun setupListeners() {
        binding.emailText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateEmail(s?.toString() ?: "")
            }
        })
        binding.nameText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateName(s?.toString() ?: "")
            }
        })
        binding.phoneText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.updatePhoneNumber(s?.toString() ?: "")
            }
        })

        binding.toolbarBinding.iconImage.setOnClickListener(this)
        binding.toolbarBinding.valueText.setOnClickListener(this)
        binding.avatarImage.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Branches compare the clicked view with the bound views, and any other view is ignored.
        when (v) {
            binding.toolbarBinding.iconImage -> onBackPressed()
            binding.toolbarBinding.valueText -> viewModel.submitEditInfo()
            // Relies on the interface defaults for compression, the compress dialog and cropping.
            binding.avatarImage -> selectPictureByGallery(this)
        }
    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    override fun takeCancel() {
    }

    override fun takeSuccess(result: TResult) {
        // Only the compressed file path is passed on for upload.
        val compressPath = result.image.compressPath
        viewModel.uploadCommentImg(compressPath)
    }

    private fun setInputsEnabled(enable: Boolean) {
        binding.emailText.isEnabled = enable
        binding.nameText.isEnabled = enable
        binding.phoneText.isEnabled = enable
        binding.avatarImage.isEnabled = enable
    }

    /**
     * showLoadingWithTxtDialog and hideLoading both go through this one controller, so a dismiss
     * closes the dialog a show opened.
     */
    private val dialogHelper = DefaultLoadingDialogController()
    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelable: Boolean) {
        dialogHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelable)
    }

    private fun initPhotoHelper(activityOrFragment: LifecycleOwner) {
        photoHelper.attachDialog(activityOrFragment)
    }

    override fun selectPictureByGallery(
            activityOrFragment: LifecycleOwner, compressConfig: CompressConfig?, showCompressDialog: Boolean, crop: CropOptions?
    ) {
        photoHelper.selectPictureByGallery(activityOrFragment, compressConfig, showCompressDialog, crop)
    }

    private fun hideLoading(activityOrFragment: LifecycleOwner) {
        dialogHelper.dismissLoadingDialog(activityOrFragment)
    }

}
