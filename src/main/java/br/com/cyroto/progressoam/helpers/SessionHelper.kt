/*
 * Reads the radio settings stored in the session under "SETTINGS" and derives the stream URL,
 * colour and radio id from them; each property read fetches the settings from the session again.
 */
package br.com.cyroto.progressoam.helpers

import br.com.cyroto.progressoam.di.MainModule
import br.com.cyroto.progressoam.models.radio.Color
import br.com.cyroto.progressoam.models.radio.Settings

class SessionHelper {
    private var session: Sessao

    /**
     * Takes the first high stream of the first channel.
     */
    val urlStreaming: String
        get() = settings.channels[0].highStreams[0]

    val settings: Settings
        get() = session.getObject("SETTINGS", Settings::class.java)

    val color: Color
        get() = settings.color

    val radioId: String
        get() = settings.radioId

    init {
        val mod = MainModule()
        val context = DefaultApplication.getAppContext()

        this.session = mod.provideSession(context)
    }
}
