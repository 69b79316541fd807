package br.com.cyroto.progressoam.service;

import br.com.cyroto.progressoam.models.Empty;
import br.com.cyroto.progressoam.models.ResponseCheck;
import br.com.cyroto.progressoam.models.ResponseMsg;
import br.com.cyroto.progressoam.models.listener.Listener;
import br.com.cyroto.progressoam.models.listener.RadioListener;
import br.com.cyroto.progressoam.models.podcast.Podcasts;
import br.com.cyroto.progressoam.models.programs.FavoritarPrograma;
import br.com.cyroto.progressoam.models.programs.Hosts;
import br.com.cyroto.progressoam.models.programs.Programs;
import br.com.cyroto.progressoam.models.promotion.Participant;
import br.com.cyroto.progressoam.models.promotion.Participantes;
import br.com.cyroto.progressoam.models.promotion.ParticiparPromocao;
import br.com.cyroto.progressoam.models.promotion.Promotions;
import br.com.cyroto.progressoam.models.radio.Configs;
import br.com.cyroto.progressoam.models.radio.Group;
import br.com.cyroto.progressoam.models.radio.Settings;
import br.com.cyroto.progressoam.models.social.Comment;
import br.com.cyroto.progressoam.models.social.Comments;
import br.com.cyroto.progressoam.models.social.LikeSong;
import br.com.cyroto.progressoam.models.social.MusicalOrders;
import br.com.cyroto.progressoam.models.social.Post;
import br.com.cyroto.progressoam.models.social.Posts;

import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;

import kotlin.Result;

@Service(endpoint = "https://accessplay-api.example/prod")
public interface AccessPlayClient {
    /**
     *
     *
     * @param version version
     * @return Configs
     */
    @Operation(path = "/configs/{version}", method = "GET")
    Configs configsVersionGet(@Parameter(name = "version", location = "path") String version);

    /**
     *
     *
     * @return Empty
     */
    @Operation(path = "/configs/{version}", method = "OPTIONS")
    Empty configsVersionOptions();

    /**
     * Sends a hand-built ApiRequest to the same endpoint and returns the raw ApiResponse, with
     * status and body left unparsed. It reaches data that the Empty-returning methods discard, and
     * paths that have no typed method here.
     */
    ApiResponse execute(ApiRequest request);

    /**
     *
     *
     * @param id ID do usuário
     * @return ResponseCheck
     */
    @Operation(path = "/listeners/{id}/check", method = "GET")
    ResponseCheck listenersIdCheckGet(@Parameter(name = "id", location = "path") String id);

    /**
     *
     *
     * @return Empty
     */
    @Operation(path = "/listeners/{id}/check", method = "OPTIONS")
    Empty listenersIdCheckOptions();

    /**
     * Busca um usuário ouvinte
     *
     * @param id ID do usuário
     * @return Listener
     */
    @Operation(path = "/listeners/{id}", method = "GET")
    Listener listenersIdGet(@Parameter(name = "id", location = "path") String id);

    /**
     *
     *
     * @return Empty
     */
    @Operation(path = "/listeners/{id}", method = "OPTIONS")
    Empty listenersIdOptions();

    /**
     *
     *
     * @return Empty
     */
    @Operation(path = "/listeners", method = "OPTIONS")
    Empty listenersOptions();

    /**
     * Adiciona um novo usuário ouvinte
     *
     * @param body body
     * @return Empty
     */
    @Operation(path = "/listeners", method = "POST")
    Empty listenersPost(Listener body);

    /**
     * POST to /listeners operation.
     *
     * @param body body
     * @return result of Empty
     */
    @Operation(path = "/listeners", method = "POST")
    Result<Empty> listenersPostNew(Listener body);

    /**
     * Atualiza um cadastro de usuário existente
     *
     * @param body body
     * @return Empty
     */
    @Operation(path = "/listeners", method = "PUT")
    Empty listenersPut(Listener body);

    /**
     * PUT to /listeners operation.
     *
     * @param body body
     * @return result of Empty
     */
    @Operation(path = "/listeners", method = "PUT")
    Result<Empty> listenersPutNew(Listener body);

    /**
     * Envia para a PromoLive da radio
     *
     * @param radioid ID da radio
     * @return Empty
     */
    @Operation(path = "/promo-live/{radioid}", method = "POST")
    Empty promoLiveRadioidPost(@Parameter(name = "radioid", location = "path") String radioid);

    /**
     *
     *
     * @return Empty
     */
    @Operation(path = "/promo-live/{radioid}", method = "OPTIONS")
    Empty promoLiveRadioidOptions();

    /**
     * Busca a PromoLive da radio no timestamp
     *
     * @param timestamp timestamp
     * @param radioid   ID da radio
     * @return Empty
     */
    @Operation(path = "/promo-live/{radioid}/{timestamp}", method = "GET")
    Empty promoLiveRadioidTimestampGet(@Parameter(name = "timestamp", location = "path") String timestamp, @Parameter(name = "radioid", location = "path") String radioid);

    /**
     *
     *
     * @return Empty
     */
    @Operation(path = "/promo-live/{radioid}/{timestamp}", method = "OPTIONS")
    Empty promoLiveRadioidTimestampOptions();

    /**
     *
     *
     * @param radioGroupId ID do grupo de radios
     * @return Group
     */
    @Operation(path = "/radiogroup/{radioGroupId}", method = "GET")
    Group radiogroupRadioGroupIdGet(@Parameter(name = "radioGroupId", location = "path") String radioGroupId);

    /**
     *
     *
     * @return Empty
     */
    @Operation(path = "/radiogroup/{radioGroupId}", method = "OPTIONS")
    Empty radiogroupRadioGroupIdOptions();

    /**
     * Busca as categorias do blog da radio
     *
     * @param radioid ID da radio
     * @return Empty
     */
    @Operation(path = "/{radioid}/blog/categories", method = "GET")
    Empty radioidBlogCategoriesGet(@Parameter(name = "radioid", location = "path") String radioid);

    /**
     *
     *
     * @return Empty
     */
    @Operation(path = "/{radioid}/blog/categories", method = "OPTIONS")
    Empty radioidBlogCategoriesOptions();

    /**
     * Buscar os post do blog da radio
     *
     * @param limit     limit
     * @param categorie categorie
     * @param radioid   ID da radio
     * @param offset    offset
     * @return Empty
     */
    @Operation(path = "/{radioid}/blog/post-list/{limit}/{offset}/{categorie}", method = "GET")
    Empty radioidBlogPostListLimitOffsetCategorieGet(@Parameter(name = "limit", location = "path") String limit, @Parameter(name = "categorie", location = "path") String categorie, @Parameter(name = "radioid", location = "path") String radioid, @Parameter(name = "offset", location = "path") String offset);

    /**
     *
     *
     * @return Empty
     */
    @Operation(path = "/{radioid}/blog/post-list/{limit}/{offset}/{categorie}", method = "OPTIONS")
    Empty radioidBlogPostListLimitOffsetCategorieOptions();

    /**
     * Buscar os post do blog da radio
     *
     * @param limit   limit
     * @param radioid ID da radio
     * @param offset  offset
     * @return Empty
     */
    @Operation(path = "/{radioid}/blog/post-list/{limit}/{offset}", method = "GET")
    Empty radioidBlogPostListLimitOffsetGet(@Parameter(name = "limit", location = "path") String limit, @Parameter(name = "radioid", location = "path") String radioid, @Parameter(name = "offset", location = "path") String offset);

    /**
     *
     *
     * @return Empty
     */
    @Operation(path = "/{radioid}/blog/post-list/{limit}/{offset}", method = "OPTIONS")
    Empty radioidBlogPostListLimitOffsetOptions();

    /**
     * Buscar um post do blog da radio
     *
     * @param post    post
     * @param radioid ID da radio
     * @return Empty
     */
    @Operation(path = "/{radioid}/blog/post/{post}", method = "GET")
    Empty radioidBlogPostPostGet(@Parameter(name = "post", location = "path") String post, @Parameter(name = "radioid", location = "path") String radioid);

    /**
     *
     *
     * @return Empty
     */
    @Operation(path = "/{radioid}/blog/post/{post}", method = "OPTIONS")
    Empty radioidBlogPostPostOptions();

    /**
     * Busca dados do programa favoritado pelo ouvinte
     *
     * @param listenerid ID do ouvinte
     * @param radioid    ID da radio
     * @return Empty
     */
    @Operation(path = "/{radioid}/favorite-program/{listenerid}", method = "GET")
    Empty radioidFavoriteProgramListeneridGet(@Parameter(name = "listenerid", location = "path") String listenerid, @Parameter(name = "radioid", location = "path") String radioid);

    /**
     *
     *
     * @return Empty
     */
    @Operation(path = "/{radioid}/favorite-program/{listenerid}", method = "OPTIONS")
    Empty radioidFavoriteProgramListeneridOptions();

    /**
     *
     *
     * @return Empty
     */
    @Operation(path = "/{radioid}/favorite-program", method = "OPTIONS")
    Empty radioidFavoriteProgramOptions();

    /**
     * Envia um programa favorito da radio pelo ouvinte
     *
     * @param radioid             ID da radio
     * @param favoritarPrograma favoritarPrograma
     * @return ResponseMsg
     */
    @Operation(path = "/{radioid}/favorite-program", method = "POST")
    ResponseMsg radioidFavoriteProgramPost(@Parameter(name = "radioid", location = "path") String radioid, FavoritarPrograma favoritarPrograma);

    /**
     * Envia uma musica favoritada pelo ouvinte
     *
     * @param radioid  ID da radio
     * @param likeSong likeSong
     * @return ResponseMsg
     */
    @Operation(path = "/{radioid}/favorite-song", method = "POST")
    ResponseMsg radioidFavoriteSongPost(@Parameter(name = "radioid", location = "path") String radioid, LikeSong likeSong);

    /**
     *
     *
     * @param radioid ID da rádio
     * @return Settings
     */
    @Operation(path = "/{radioid}", method = "GET")
    Settings radioidGet(@Parameter(name = "radioid", location = "path") String radioid);

    /**
     * Get hosts (radio)
     *
     * @param radioid ID da radio
     * @return Hosts
     */
    @Operation(path = "/{radioid}/hosts", method = "GET")
    Hosts radioidHostsGet(@Parameter(name = "radioid", location = "path") String radioid);

    /**
     * Atualiza o ouvinte da radio
     *
     * @param radioid       radioid
     * @param radioListener radioListener
     * @return Empty
     */
    @Operation(path = "/{radioid}/listeners", method = "PUT")
    Empty radioidListenerPut(@Parameter(name = "radioid", location = "path") String radioid, RadioListener radioListener);

    /**
     *
     *
     * @return Empty
     */
    @Operation(path = "/{radioid}/listeners", method = "OPTIONS")
    Empty radioidListenersOptions();

    /**
     *
     *
     * @param radioid radioid
     * @return Empty
     */
    @Operation(path = "/{radioid}/listeners", method = "PUT")
    Empty radioidListenersPut(@Parameter(name = "radioid", location = "path") String radioid);

    /**
     * Envia um pedido musical
     *
     * @param radioid       radioid
     * @param musicalOrders pedido musical
     * @return ResponseMsg
     */
    @Operation(path = "/{radioid}/musical-orders", method = "POST")
    ResponseMsg radioidMusicalOrdersPost(@Parameter(name = "radioid", location = "path") String radioid, MusicalOrders musicalOrders);

    /**
     *
     *
     * @return Empty
     */
    @Operation(path = "/{radioid}", method = "OPTIONS")
    Empty radioidOptions();

    /**
     * Envia o usuário participante da promoção
     *
     * @param radioid               radioid
     * @param participarPromocao participarPromocao
     * @return ResponseMsg
     */
    @Operation(path = "/{radioid}/participant", method = "POST")
    ResponseMsg radioidParticipantPost(@Parameter(name = "radioid", location = "path") String radioid, ParticiparPromocao participarPromocao);

    /**
     * Busca todos os participantes de uma promoção
     *
     * @param radioid     ID da radio
     * @param promotionid ID da promoção
     * @return Participantes
     */
    @Operation(path = "/{radioid}/participant/{promotionid}", method = "GET")
    Participantes radioidParticipantsGet(@Parameter(name = "radioid", location = "path") String radioid, @Parameter(name = "promotionid", location = "path") String promotionid);

    /**
     * Envia um participante
     *
     * @param radioid radioid
     * @param body    body
     */
    @Operation(path = "/{radioid}/participants", method = "POST")
    void radioidParticipantsPost(@Parameter(name = "radioid", location = "path") String radioid, Participant body);

    /**
     * Get Podcasts (radio)
     *
     * @param radioid ID da radio
     * @return Podcasts
     */
    @Operation(path = "/{radioid}/podcasts", method = "GET")
    Podcasts radioidPodcastsGet(@Parameter(name = "radioid", location = "path") String radioid);

    /**
     * Lista os posts da rede social da radio
     *
     * @param radioid  ID da radio
     * @param lastKey chave do ultimo post carregado
     * @return Posts
     */
    @Operation(path = "/{radioid}/posts", method = "GET")
    Posts radioidPostsGet(@Parameter(name = "radioid", location = "path") String radioid, @Parameter(name = "lastKey", location = "query") String lastKey);

    /**
     * Envia um novo post na rede social da radio
     *
     * @param radioid ID da radio
     * @param body    body
     * @return Post
     */
    @Operation(path = "/{radioid}/posts", method = "POST")
    Post radioidPostsPost(@Parameter(name = "radioid", location = "path") String radioid, Post body);

    /**
     * Busca os comentários de um post da rede social da radio
     *
     * @param postId postId
     * @param radioid  radioid
     * @param lastKey chave do ultimo comentario carregado
     * @return Comments
     */
    @Operation(path = "/{radioid}/posts/{postId}/comments", method = "GET")
    Comments radioidPostsPostIdCommentsGet(@Parameter(name = "postId", location = "path") String postId, @Parameter(name = "radioid", location = "path") String radioid, @Parameter(name = "lastKey", location = "query") String lastKey);

    /**
     * Envia um novo comentário para um post da rede social da radio
     *
     * @param postId postId
     * @param radioid  radioid
     * @param body   body
     * @return Comment
     */
    @Operation(path = "/{radioid}/posts/{postId}/comments", method = "POST")
    Comment radioidPostsPostIdCommentsPost(@Parameter(name = "postId", location = "path") String postId, @Parameter(name = "radioid", location = "path") String radioid, Comment body);

    /**
     * Get programs (radio)
     *
     * @param radioid ID da radio
     * @return Programs
     */
    @Operation(path = "/{radioid}/programs", method = "GET")
    Programs radioidProgramsGet(@Parameter(name = "radioid", location = "path") String radioid);

    /**
     * Busca todas as promoções disponiveis para uma rádio
     *
     * @param radioid radioid
     * @return Promotions
     */
    @Operation(path = "/{radioid}/promotions", method = "GET")
    Promotions radioidPromotionsGet(@Parameter(name = "radioid", location = "path") String radioid);

    /**
     * Busca as radios por regiões
     *
     * @return Empty
     */
    @Operation(path = "/search-radio", method = "GET")
    Empty searchRadioGet();

    /**
     * Busca as radios de acordo com a cidade selecionada
     *
     * @param state do usuario
     * @param city do usuario
     * @return Empty
     */
    @Operation(path = "/search-radio/{state}/{city}", method = "GET")
    Empty searchRadioStateCityGet(@Parameter(name = "state", location = "path") String state, @Parameter(name = "city", location = "path") String city);

    /**
     * CORS support
     *
     * @return Empty
     */
    @Operation(path = "/search-radio/{state}/{city}", method = "OPTIONS")
    Empty searchRadioStateCityOptions();

    /**
     * CORS support
     *
     * @return Empty
     */
    @Operation(path = "/sendemail", method = "OPTIONS")
    Empty sendemailOptions();

    /**
     * Envia e-mails
     *
     * @return Empty
     */
    @Operation(path = "/sendemail", method = "POST")
    Empty sendemailPost();

    /**
     * Busca os estados e suas capitais
     *
     * @param stateId Id do estado
     * @return Empty
     */
    @Operation(path = "/state/{stateId}", method = "GET")
    Empty stateStateIdGet(@Parameter(name = "stateId", location = "path") String stateId);

    /**
     * CORS support
     *
     * @return Empty
     */
    @Operation(path = "/state/{stateId}", method = "OPTIONS")
    Empty stateStateIdOptions();
}
