package facebook.photo

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphRequest.ParcelableResourceWithMimeType
import com.facebook.HttpMethod
import com.facebook.internal.Utility
import java.io.File
import java.io.FileNotFoundException

/**
 * Lớp tạo yêu cầu (GraphRequest) để tải ảnh lên Facebook Graph API.
 *
 * Hỗ trợ hai kiểu input:
 * - Ảnh dạng file cục bộ (`File`)
 * - Ảnh dạng content Uri (như từ thư viện ảnh hoặc camera)
 *
 * Ảnh sẽ được tải lên qua endpoint `/me/staging_resources` với MIME type là `image/png`.
 */
object PhotoRequestFactory {

    /**
     * Tạo yêu cầu tải ảnh lên từ Uri (URI từ file hệ thống hoặc bộ nhớ ứng dụng).
     *
     * @param accessToken Mã truy cập người dùng hiện tại (dùng để xác thực).
     * @param imageUri URI của ảnh cần tải lên (file:// hoặc content://).
     * @param callback Callback xử lý khi hoàn tất yêu cầu.
     * @return Đối tượng GraphRequest để sử dụng trong batch hoặc thực thi riêng lẻ.
     * @throws FacebookException nếu không phải URI hợp lệ (chỉ hỗ trợ file:// hoặc content://).
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createUriUploadRequest(
        accessToken: AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        // A Uri with a null path never takes the file branch. It is then accepted only if it
        // passes the second check; otherwise an exception is thrown.
        val path: String? = imageUri.path
        if (Utility.isFileUri(imageUri) && path != null) {
            val file = File(path)
            // The file is opened immediately, so a missing file throws FileNotFoundException here.
            return createFileUploadRequest(accessToken, file, callback)
        } else if (Utility.isContentUri(imageUri)) {
            // The Uri is passed unopened, and the MIME type is fixed at image/png whatever the
            // actual image format is.
            val capturedImage = ParcelableResourceWithMimeType<Uri?>(imageUri, "image/png")
            // A capacity of 1 fits the single "file" entry.
            val parameters = Bundle(1)
            parameters.putParcelable("file", capturedImage)
            return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
        } else {
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }

    /**
     * Tạo yêu cầu tải ảnh lên từ file (File) trong bộ nhớ trong hoặc ngoài của ứng dụng.
     *
     * @param accessToken Mã truy cập người dùng hiện tại (dùng để xác thực).
     * @param file Tệp hình ảnh cần tải lên.
     * @param callback Callback xử lý khi hoàn tất yêu cầu.
     * @return Đối tượng GraphRequest để sử dụng trong batch hoặc thực thi riêng lẻ.
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createFileUploadRequest(
        accessToken: AccessToken?,
        file: File?,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        // Throws FileNotFoundException if the file cannot be opened. The descriptor is handed to
        // the request, and this method never closes it.
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val capturedImage = ParcelableResourceWithMimeType<ParcelFileDescriptor>(descriptor, "image/png")
        val parameters = Bundle(1)
        parameters.putParcelable("file", capturedImage)
        // Uses the same endpoint, method and "file" key as the content Uri branch above.
        return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
    }
}
