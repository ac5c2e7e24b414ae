package android.gpswox.com.gpswoxclientv3.utils.networking

import android.app.Application
import android.gpswox.com.gpswoxclientv3.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a successful body to onSuccess; any other outcome reaches onError as a message: the
 * server's error body, else the failure's text, else errorHappened.
 */
fun <T> apiCallback(app: Application, onError: (String) -> Unit, onSuccess: (T) -> Unit): Callback<T> =
    object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            // A successful status with no body also lands here, because onSuccess needs a non-null
            // T.
            if (response.isSuccessful && body != null) {
                onSuccess(body)
            } else {
                onError(response.errorBody()?.let { NetworkingHelper.handleErrorBody(it) }
                    ?: app.getString(R.string.errorHappened))
            }
        }

        // This covers failures with no response, such as network or parsing errors.
        // localizedMessage may be null, so the generic string is the fallback.
        override fun onFailure(call: Call<T>, t: Throwable) {
            onError(t.localizedMessage ?: app.getString(R.string.errorHappened))
        }
    }
