package br.com.cyroto.progressoam.player

import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession

/**
 * The media session service that SinglePlayer's controllers connect to: it plays through
 * PlayerHolder's single player, and stopping it releases both.
 */
class RadioLibraryService : MediaLibraryService() {

    private var session: MediaLibrarySession? = null

    override fun onCreate() {
        super.onCreate()
        session = MediaLibrarySession.Builder(this, PlayerHolder.getPlayer(this), object : MediaLibrarySession.Callback {}).build()
    }

    /**
     * Returns null after onDestroy.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? = session

    override fun onDestroy() {
        // The session goes first because it still uses the player; PlayerHolder's player is
        // released only after it.
        session?.release()
        session = null
        PlayerHolder.release()
        super.onDestroy()
    }
}
