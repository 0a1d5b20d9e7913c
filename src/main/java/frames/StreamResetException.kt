/*
 * IOException carrying the ErrorCode of a reset stream, also shown in its message.
 */
package frames

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class StreamResetException(
    val errorCode: ErrorCode
) : IOException("stream was reset: $errorCode")
