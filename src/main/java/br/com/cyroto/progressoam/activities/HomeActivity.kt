/*
 * Reads the radios stored under "RADIOS_LIST" in the injected session and shows each radio's name
 * in a list. A tap hands the radio at that position, with the session, to
 * SplashActivity.openRadio.
 */
package br.com.cyroto.progressoam.activities

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

import br.com.cyroto.progressoam.R
import br.com.cyroto.progressoam.helpers.Sessao
import br.com.cyroto.progressoam.models.radio.RadioModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Lists the group's radios that SplashActivity loaded; the chosen one opens MainActivity.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class HomeActivity : Hilt_HomeActivity() {

    @Inject
    lateinit var session: Sessao

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // The names list is mapped from this array in the same order, so a tapped position picks
        // the matching RadioModel.
        val radios = session.getList("RADIOS_LIST", Array<RadioModel>::class.java)
        val list: ListView = findViewById(R.id.list_radios)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, radios.map { it.radio?.name })
        list.setOnItemClickListener { _, _, position, _ ->
            SplashActivity.openRadio(this, session, radios[position])
        }
    }
}
