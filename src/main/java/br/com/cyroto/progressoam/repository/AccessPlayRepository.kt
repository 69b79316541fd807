/*
 * Wraps the AccessPlayClient calls for a radio's podcast list and for sending a listener, turning
 * each outcome into a Result. Every client call runs on the IO dispatcher, and any exception it
 * throws becomes Result.failure instead of reaching the caller.
 */
package br.com.cyroto.progressoam.repository

import android.util.Log
import br.com.cyroto.progressoam.models.Empty
import br.com.cyroto.progressoam.models.listener.Listener
import br.com.cyroto.progressoam.models.podcast.Podcasts
import br.com.cyroto.progressoam.service.AccessPlayClient
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccessPlayRepository @Inject constructor(
    val oldClient: AccessPlayClient
) {

    /**
     * Unlike the two listener calls, this one logs neither success nor failure.
     */
    suspend fun getPodcastListByRadioId(radioId: String): Result<Podcasts> {
        return try {
            // withContext keeps the client call off the caller's thread and resumes the caller
            // with its return value.
            val podcasts = withContext(Dispatchers.IO) {
                oldClient.radioidPodcastsGet(radioId)
            }
            Result.success(podcasts)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The client's response is logged under listenersPutResult and wrapped as success; a thrown
     * exception is logged under listenersPutError.
     */
    suspend fun listenersPut(listener: Listener): Result<Empty> {
        return try {
            val listenerUpdated = withContext(Dispatchers.IO) {
                oldClient.listenersPut(listener)
            }
            Log.d("listenersPutResult", listenerUpdated.toString())
            Result.success(listenerUpdated)
        } catch (e: Exception) {
            Log.d("listenersPutError", e.toString())
            Result.failure(e)
        }
    }

    /**
     * Mirrors listenersPut but calls the client's listenersPost and logs under the Post tags.
     */
    suspend fun listenersPost(listener: Listener): Result<Empty> {
        return try {
            val listenerCreated = withContext(Dispatchers.IO) {
                oldClient.listenersPost(listener)
            }
            Log.d("listenersPostResult", listenerCreated.toString())
            Result.success(listenerCreated)
        } catch (e: Exception) {
            Log.d("listenersPostError", e.toString())
            Result.failure(e)
        }
    }
}
