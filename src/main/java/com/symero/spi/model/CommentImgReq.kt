/*
 * Groups an image file, optional size and user fields for commenting.
 */
package com.symero.spi.model

import java.io.File

data class CommentImgReq(
    var file: File,
    var width: Int?,
    var height: Int?,
    var userName: String = "sample_user",
    var userToken: String = "YOUR_USER_TOKEN",
    var uid: Long?
)
