package br.com.cyroto.progressoam.service.Retrofit;

import br.com.cyroto.progressoam.models.ResponseMsg;
import br.com.cyroto.progressoam.models.listener.Listener;
import br.com.cyroto.progressoam.models.listener.RadioListener;
import br.com.cyroto.progressoam.models.programs.FavoritarPrograma;
import br.com.cyroto.progressoam.models.programs.FavoriteProgram;
import br.com.cyroto.progressoam.models.rds.RDS;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The Retrofit calls of the API, on the same paths as AccessPlayClient's operations.
 */
public interface Requests {
    @GET("listeners/{id}")
    Call<Listener> getListeners(@Path("id") String email);

    /**
     * The body's id is the listener's e-mail, the same key getListeners reads.
     */
    @PUT("{radioid}/listeners")
    Call<String> setRadioListener(@Path("radioid") String radioId, @Body RadioListener body);

    /**
     * The call only counts as done when ResponseMsg's status is "success".
     */
    @POST("{radioid}/favorite-program")
    Call<ResponseMsg> radioidFavoriteProgram(@Path("radioid") String radioId, @Body FavoritarPrograma body);

    @GET("{radioid}/favorite-program/{listenerid}")
    Call<FavoriteProgram> favoritesPrograms(@Path("radioid") String radioId, @Path("listenerid") String userId);

    /** What the radio's channel is playing now and next: its RDS address (Channel.rds) is absolute. */
    @GET
    Call<RDS> getRds(@Url String url);
}
