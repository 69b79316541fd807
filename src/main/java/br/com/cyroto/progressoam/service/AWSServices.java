/*
 * Runs AccessPlayClient.radioidGet off the main thread with RxJava, then hands either the Settings
 * or the error's text to a Callback on the main thread.
 */
package br.com.cyroto.progressoam.service;

import br.com.cyroto.progressoam.models.radio.Settings;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads a radio's settings through the API on a background thread and answers on the main thread.
 */
public class AWSServices {
    private final AccessPlayClient accessPlayClient;

    public AWSServices(AccessPlayClient accessPlayClient) {
        this.accessPlayClient = accessPlayClient;
    }

    public void getRadioData(String radioId, Callback callback) {
        // fromCallable defers the call until subscribe. A null result makes RxJava signal a
        // NullPointerException, so onError runs instead of onResponse(null).
        Observable.fromCallable(() -> accessPlayClient.radioidGet(radioId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResponse, e -> callback.onError(String.valueOf(e)));
    }

    public interface Callback {
        void onResponse(Settings settings);

        /**
         * Receives String.valueOf of the throwable, which is its class name and message, not the
         * throwable itself.
         */
        void onError(String value);
    }
}
