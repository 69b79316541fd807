/*
 * Connects a media controller to the session of RadioLibraryService and plays one stream URL
 * through it, replacing whatever was queued. Each start releases the previous controller before
 * building a new one, and the queue is filled on the main thread once the connection completes.
 */
package br.com.cyroto.progressoam.player

import android.content.ComponentName
import android.content.Context
import android.os.Build
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture

object SinglePlayer {

    /** The controller of the last start; the next start releases it, so one connection stays bound. */
    private var controllerFuture: ListenableFuture<MediaController>? = null

    fun startStreaming(context: Context, radioId: String, url: String) {
        val sessionToken = SessionToken(
            context,
            ComponentName(context, RadioLibraryService::class.java)
        )

        val controllerBuilder = MediaController.Builder(context, sessionToken)

        // Context.mainExecutor needs API 28, so on older devices this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Releasing first means a quick second start drops the pending connection, whose
            // listener then fails inside the try block.
            controllerFuture?.let { MediaController.releaseFuture(it) }
            val future = controllerBuilder.buildAsync()
            controllerFuture = future
            future.addListener({
                try {
                    val mediaController = future.get()

                    // Clearing first leaves the new station as the only queued item.
                    mediaController.clearMediaItems()

                    val item = MediaItem.Builder()
                        .setMediaId(radioId)
                        .setUri(url)
                        .build()

                    mediaController.addMediaItem(item)
                    mediaController.prepare()
                    // For a live stream, the default position is the live edge.
                    mediaController.seekToDefaultPosition()
                    mediaController.play()
                } catch (exception: Exception) {
                    // A failed connection or command is only printed, so playback silently does
                    // not start.
                    exception.printStackTrace()
                }
            }, context.mainExecutor)
        }
    }
}
