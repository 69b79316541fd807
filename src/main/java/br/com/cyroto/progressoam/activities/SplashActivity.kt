/*
 * Startup screen that loads the configured radio group, then each radio's settings, stores the
 * results in the session and moves on to either a list screen or a single radio. onCreate clears
 * the stored list and calls fetchRadios, which checks connectivity and fetches the group on an io
 * thread. On completion, fetchAllRadioSettings sends one settings request per radio and, once
 * every one has succeeded, sorts, saves and navigates. The progress bar moves through 0, 10 and
 * 20, then shares 80 points among the radios, and ends at 100 on success, error or an empty group.
 */
package br.com.cyroto.progressoam.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import br.com.cyroto.progressoam.R
import br.com.cyroto.progressoam.helpers.Sessao
import br.com.cyroto.progressoam.helpers.Utils
import br.com.cyroto.progressoam.models.radio.Group
import br.com.cyroto.progressoam.models.radio.Radio
import br.com.cyroto.progressoam.models.radio.RadioModel
import br.com.cyroto.progressoam.models.radio.Settings
import br.com.cyroto.progressoam.service.AWSServices
import br.com.cyroto.progressoam.service.AccessPlayClient
import br.com.cyroto.progressoam.service.CognitoHelper

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    private val TAG: String = SplashActivity::class.java.name
    private val context = this

    @Inject
    lateinit var accessPlayClient: AccessPlayClient

    @Inject
    lateinit var session: Sessao

    @Inject
    lateinit var serviceAWS: AWSServices

    private lateinit var progressBar: ProgressBar

    // Utilizado para OnDestroy cancelar todas as thrads de background
    private val disposable = CompositeDisposable()

    private var radios = arrayListOf<Radio>()
    private val radiosList = mutableListOf<RadioModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        progressBar = findViewById(R.id.progressBar)

        // Resets the stored model list before a new load, so no earlier list is left in the
        // session.
        session.setObject<Any?>("RADIOS_LIST", null)

        fetchRadios()
    }

    private fun fetchRadios() {
        setProgressBar(0)

        if (!Utils.internetIsConnected(context)) {
            showError(R.string.erro_internet)
            return
        }

        setProgressBar(10)

        disposable.add(
            Observable
                .fromCallable {
                    accessPlayClient.radiogroupRadioGroupIdGet(getString(R.string.group_id))
                }
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Group>() {

                    override fun onNext(group: Group) {
                        setProgressBar(20)
                        // Each emitted group replaces the whole radio list used by onComplete and
                        // saveRadioModelList.
                        radios = group as ArrayList<Radio>
                    }

                    override fun onError(e: Throwable) {
                        setProgressBar(100)
                        logAndShowError("onErrorDoInBackground:$e", R.string.erro_servidor)
                    }

                    override fun onComplete() {
                        // An empty group ends loading with a full bar, no message and no
                        // navigation.
                        if (radios.isEmpty()) {
                            setProgressBar(100)
                            return
                        }

                        // The login flag is only ever set to true here; when not logged, any
                        // stored value is left unchanged.
                        if (CognitoHelper(context).isLogged()) {
                            session.setValue("LOGGED_KEY", true)
                        }

                        fetchAllRadioSettings(radios)
                    }
                })
        )
    }

    private fun fetchAllRadioSettings(radios: List<Radio>) {
        val total = radios.size
        // Integer division, e.g. 3 radios gives step 26, so progress goes 46, 72, 98 and the final
        // 100 is set separately when all are done.
        val step = if (total > 0) 80 / total else 80
        var completed = 0
        var currentProgress = 20
        var hasError = false

        for (radio in radios) {
            // Responses can arrive in any order, so radiosList is filled in arrival order and
            // reordered later in saveRadioModelList.
            serviceAWS.getRadioData(radio.id, object : AWSServices.Callback {

                override fun onResponse(settings: Settings) {
                    radiosList.add(RadioModel(radio, settings))

                    completed++
                    currentProgress += step
                    // Capped at 99 so that 100 appears only when loading ends.
                    setProgressBar(currentProgress.coerceAtMost(99))

                    // completed counts only successful responses, so navigation needs one success
                    // per radio and no error reported before the last one.
                    if (completed == total && !hasError) {
                        setProgressBar(100)
                        saveRadioModelList()
                        navigateNext(radiosList)
                    }
                }

                override fun onError(value: String) {
                    hasError = true
                    setProgressBar(100)
                    showError(R.string.erro_servidor)
                }
            })
        }
    }

    private fun saveRadioModelList() {
        // Maps each radio id to its position in the group, e.g. group A, B, C with arrivals C, A,
        // B sorts back to A, B, C; ids not found sort last.
        val radioOrderMap = radios.mapIndexed { index, radio -> radio.id to index }.toMap()

        if (radiosList.size > 1) {
            radiosList.sortBy { radioOrderMap[it.radio?.id] ?: Int.MAX_VALUE }
        }

        // Both the raw group and the sorted models are stored, under separate keys.
        session.setList("RADIOS", radios)
        session.setList("RADIOS_LIST", radiosList)
    }

    private fun navigateNext(radiosModel: List<RadioModel>) {
        // Here the list holds at least one model, since fetchAllRadioSettings only navigates after
        // a response for each radio of a non-empty group.
        if (radiosModel.size > 1) {
            startActivity(Intent(context, HomeActivity::class.java))
        } else {
            openRadio(context, session, radiosModel[0])
        }

        // Finishing removes the splash from the back stack, so back does not return to it.
        finish()
    }

    companion object {
        /**
         * Stores the radio that the app shows (also HomeActivity's choice) and opens MainActivity.
         */
        fun openRadio(context: Context, session: Sessao, radioModel: RadioModel) {
            session.setObject("RADIO", radioModel.radio)
            session.setObject("SETTINGS", radioModel.settings)
            session.setValue("RADIO_ID", radioModel.radio?.id)
            session.setObject("COLORS", radioModel.settings?.color)

            // The stream URL is the first high stream of the first channel, or an empty string
            // when any level is null.
            session.setValue(
                "URL_STREAMING",
                radioModel.settings?.channels?.get(0)?.highStreams?.get(0) ?: ""
            )

            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    private fun setProgressBar(value: Int) {
        progressBar.progress = value
    }

    /**
     * Every error path ends with a full bar and a long toast.
     */
    private fun showError(messageRes: Int) {
        setProgressBar(100)
        Toast.makeText(context, getString(messageRes), Toast.LENGTH_LONG).show()
    }

    private fun logAndShowError(log: String, messageRes: Int) {
        Log.d(TAG, log)
        showError(messageRes)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the group request is held in disposable; settings requests started through
        // serviceAWS are not part of it.
        disposable.dispose()
    }
}
