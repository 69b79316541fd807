package br.com.cyroto.progressoam.di;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.CognitoSettings;
import br.com.cyroto.progressoam.repository.AccessPlayRepository;
import br.com.cyroto.progressoam.service.AWSServices;
import br.com.cyroto.progressoam.service.AccessPlayClient;
import br.com.cyroto.progressoam.service.Retrofit.Requests;

import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
@InstallIn(SingletonComponent.class)
public class MainModule {

    /**
     * The API's address: the system property "accessplay.endpoint" when it is set, else the
     * endpoint that AccessPlayClient's @Service names.
     */
    private static String endpoint() {
        return System.getProperty("accessplay.endpoint", AccessPlayClient.class.getAnnotation(Service.class).endpoint());
    }

    @Provides
    @Singleton
    public Sessao provideSession(@ApplicationContext Context context) {
        return new Sessao(context);
    }

    @Provides
    @Singleton
    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }

    @Provides
    @Singleton
    public OkHttpClient provideHttpClient(HttpLoggingInterceptor logging) {
        return new OkHttpClient.Builder().addInterceptor(logging).build();
    }

    @Provides
    @Singleton
    public Retrofit getRetrofitClient(OkHttpClient okHttpClient) {
        // Callbacks on the main thread, as the screens expect (Retrofit's default on a device only).
        return new Retrofit.Builder()
                .baseUrl(endpoint() + "/")
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public Requests provideRetrofitApi(Retrofit retrofit) {
        return retrofit.create(Requests.class);
    }

    @Provides
    @Singleton
    public AccessPlayClient provideAWSApi(@ApplicationContext Context context, OkHttpClient okHttpClient) {
        return new ApiClientFactory().endpoint(endpoint()).build(AccessPlayClient.class);
    }

    @Provides
    @Singleton
    public AWSServices provideAWSServices(AccessPlayClient accessPlayClient) {
        return new AWSServices(accessPlayClient);
    }

    @Provides
    @Singleton
    public AccessPlayRepository provideRepository(AccessPlayClient oldClient) {
        return new AccessPlayRepository(oldClient);
    }

    @Provides
    public CognitoUserPool provideCognitoUserPool(@ApplicationContext Context context) {
        return new CognitoSettings(context).getUserPool();
    }
}
