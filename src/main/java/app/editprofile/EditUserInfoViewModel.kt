/*
 * Holds an editable copy of the logged-in user's profile and reports whether it differs from the
 * stored login info. refresh fills userInfoLiveData from the store, and updateAvatar, updateEmail,
 * updateName and updatePhoneNumber change one field on that object and set successLiveData from
 * hasChanges against a fresh load. submitEditInfo sends the current fields to the user service,
 * saves the returned info and sets saveResult. uploadCommentImg uploads an image through
 * uploadCommentImage and passes the returned URL to updateAvatar. Both network paths run between
 * beginRequest and endRequest and send any failure to errorChannel.
 */
package app.editprofile

import androidx.lifecycle.MutableLiveData
import com.symero.spi.model.BaseRes
import com.symero.spi.model.CommentImgReq
import com.symero.spi.model.Content
import com.symero.spi.model.EditProfileReq
import com.symero.spi.model.LoginInfo
import errors.LoginRequiredException
import api.ApiClient
import retrofit2.Call
import app.event.ErrorChannel
import app.event.EventBus
import app.event.EventType
import app.game.KarmaLog as AppLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import ui.RetryViewModel
import app.store.AppData as ModelBoxes
import app.util.ImageUtil
import app.util.asyncInScope
import app.util.executeUnwrapData
import app.util.launchOnMain
import java.io.File
import java.net.URLEncoder

class EditUserInfoViewModel : RetryViewModel() {
    /**
     * Marks the start and end of network requests through begin and end, and exposes them through
     * getRequestState.
     */
    private val requestState = EventBus()
    private val userInfoLiveData by lazy {
        MutableLiveData<LoginInfo>()
    }

    private val successLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    private val saveResult by lazy {
        ErrorChannel<Boolean>()
    }

    fun updateAvatar(avatar : String) {
        val value = userInfoLiveData.value
        // Reports LoginRequiredException when refresh has not set a value yet. The store check
        // below does the same, so the field changes only when both exist.
        if (value == null) {
            errorChannel.value = LoginRequiredException()
            return
        }

        val model = ModelBoxes.loginInfoBox.load()
        if (model == null) {
            errorChannel.value = LoginRequiredException()
            return
        }

        value.avatar = avatar
        userInfoLiveData.value = value
        // Setting the same object again notifies observers. successLiveData is true only when some
        // field differs from what the store loads now.
        successLiveData.value = hasChanges(value, model)
    }

    /**
     * Same guards and flow as updateAvatar, applied to email.
     */
    fun updateEmail(email : String) {
        val value = userInfoLiveData.value
        if (value == null) {
            errorChannel.value = LoginRequiredException()
            return
        }

        val model = ModelBoxes.loginInfoBox.load()
        if (model == null) {
            errorChannel.value = LoginRequiredException()
            return
        }

        value.email = email
        userInfoLiveData.value = value
        successLiveData.value = hasChanges(value, model)
    }

    /**
     * Same guards and flow as updateAvatar, applied to name.
     */
    fun updateName(name : String) {
        val value = userInfoLiveData.value
        if (value == null) {
            errorChannel.value = LoginRequiredException()
            return
        }

        val model = ModelBoxes.loginInfoBox.load()
        if (model == null) {
            errorChannel.value = LoginRequiredException()
            return
        }

        value.name = name
        userInfoLiveData.value = value
        successLiveData.value = hasChanges(value, model)
    }

    /**
     * Same guards and flow as updateAvatar, applied to phoneNumber.
     */
    fun updatePhoneNumber(phoneNumber : String) {
        val value = userInfoLiveData.value
        if (value == null) {
            errorChannel.value = LoginRequiredException()
            return
        }

        val model = ModelBoxes.loginInfoBox.load()
        if (model == null) {
            errorChannel.value = LoginRequiredException()
            return
        }

        value.phoneNumber = phoneNumber
        userInfoLiveData.value = value
        successLiveData.value = hasChanges(value, model)
    }

    @JvmName("saveResultOf")
    fun getSaveResult(): ErrorChannel<Boolean> {
        return saveResult
    }

    @JvmName("successLiveDataOf")
    fun getSuccessLiveData() : MutableLiveData<Boolean> {
        return successLiveData
    }

    fun getRequestState(): ErrorChannel<EventType>
        = requestState.getEvents()

    @JvmName("userInfoLiveDataOf")
    fun getUserInfoLiveData(): MutableLiveData<LoginInfo> {
        return userInfoLiveData
    }

    /**
     * name is compared as is, so null against "" counts as a change. The other three fields treat
     * null as empty, so avatar null against "" does not.
     */
    fun hasChanges(new: LoginInfo, old: LoginInfo): Boolean {
        return new.name != old.name || (new.avatar ?: "") != (old.avatar ?: "") || (new.phoneNumber
                ?: "") != (old.phoneNumber ?: "") || (new.email ?: "") != (old.email ?: "")
    }

    /**
     * When the store holds nothing, the live data becomes null, and every update method then
     * reports that login is required.
     */
    fun refresh() {
        launchOnMain {
            val info = ModelBoxes.loginInfoBox.load()
            userInfoLiveData.value = info
        }
    }

    fun submitEditInfo() {
        launchOnMain {
            beginRequest()
            // The request reads the live data when it runs and sends null for any field of a
            // missing profile. The save below runs only after executeUnwrapData returns, so an
            // exception skips it and reaches the catch.
            val deferred = asyncInScope {
                val info = userInfoLiveData.value
                val loginInfo = executeUnwrapData<LoginInfo>(
                    ApiClient.getUserService().editProfile(
                        EditProfileReq(
                            info?.name, info?.avatar,
                            info?.phoneNumber, info?.email
                        )
                    )
                )
                ModelBoxes.loginInfoBox.save(loginInfo)
                loginInfo
            }

            try {
                deferred.await()
                saveResult.value = true
            } catch (t: Exception) {
                t.printStackTrace()
                errorChannel.value = t
            } finally {
                // Runs after success and after failure alike, so every beginRequest above is
                // matched.
                endRequest()
            }
        }
    }

    //上传头像
    fun uploadCommentImg(imageFilePath: String) {
        launchOnMain {
            beginRequest()
            val deferred = asyncInScope {
                executeUnwrapData(uploadCommentImage(imageFilePath))
            }
            try {
                val result = deferred.await()
                // A missing imageUrl becomes "", which counts as a change only when the stored
                // avatar is non-empty.
                updateAvatar(result.imageUrl.orEmpty())
            } catch (t: Exception) {
                t.printStackTrace()
                errorChannel.value = t
            } finally {
                endRequest()
            }
        }
    }

    //上传评论图片
    fun uploadCommentImage(imageFilePath: String): Call<BaseRes<Content>> {
        // This check runs inside the caller's async block, so the exception reaches errorChannel
        // through uploadCommentImg.
        if (imageFilePath.isBlank()) {
            AppLog.logError(message = "上传图片时，url不能为空")
            throw NullPointerException("image url not be null")
        }
        val file = File(imageFilePath)

        // The size and MIME type come from these options. If they are null or have no MIME type,
        // the else branch throws.
        val imageOptions = ImageUtil.getImageOptions(file.path)
        val uid = ModelBoxes.loginInfoBox.load()?.uid
        val commentImgReqData = CommentImgReq(
            file, imageOptions?.outWidth, imageOptions?.outHeight, uid = uid
        )
        //get the image's mime type from options
        if (imageOptions != null && !imageOptions.outMimeType.isNullOrEmpty()) {
            //create request
            //create multipart request builder
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            //create request body
            val requestBody: RequestBody = commentImgReqData.file
                .asRequestBody(imageOptions.outMimeType.toMediaTypeOrNull())

            // The whole path, not only the file name, is encoded as the part's filename. For
            // example, "/a b.jpg" becomes "%2Fa+b.jpg".
            val fileName = URLEncoder.encode(imageFilePath, "UTF-8")
            val nickName = URLEncoder.encode(commentImgReqData.userName, "UTF-8")

            body.addFormDataPart("file", fileName, requestBody)
            //set request parameters
            body.addFormDataPart("userName", nickName)
            body.addFormDataPart("userToken", commentImgReqData.userToken)
            // width and height are sent only when positive, so 0 is left out. uid is sent only
            // when not null.
            commentImgReqData.width?.let {
                if (it > 0) {
                    body.addFormDataPart("width", it.toString())
                }
            }
            commentImgReqData.height?.let {
                if (it > 0) {
                    body.addFormDataPart("height", it.toString())
                }
            }
            commentImgReqData.uid?.let {
                body.addFormDataPart("uid", it.toString())
            }
            //get request only created after building request arguments
            return ApiClient.getCommentService().uploadCommentImage(body.build())
        } else {
            // Thrown when no image options or no MIME type could be read for the file.
            throw  IllegalStateException("image is bad")
        }
    }

    /**
     * Call this before each request and pair it with endRequest. Both callers here do the pairing
     * in a finally block.
     */
    fun beginRequest() {
        requestState.begin()
    }

    fun endRequest() {
        requestState.end()
    }
}
