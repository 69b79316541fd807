/*
 * Loads podcast data for the radio id stored in the session and reports the outcome on two
 * LiveData streams, one for the progress indicator and one for the content. getPodcasts posts
 * Loading at once, then the coroutine posts Loaded followed by Success, Empty or Error. A
 * non-empty result is also saved in the session under "PODCASTS_KEY".
 */
package br.com.cyroto.progressoam.fragments.podcast

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.cyroto.progressoam.helpers.Sessao
import br.com.cyroto.progressoam.models.podcast.Category
import br.com.cyroto.progressoam.repository.AccessPlayRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PodcastsCatViewModel @Inject constructor(
    val session: Sessao,
    val repository: AccessPlayRepository
) : ViewModel() {

    /**
     * postValue is used on both streams, so values can be set from any thread; several posts made
     * before the main thread runs collapse to the last one.
     */
    val podcastsCatUIState = MutableLiveData<PodcastCategoryUIState>()
    val loadState = MutableLiveData<PodcastCategoryLoadUIState>()

    fun getPodcasts() {
        loadState.postValue(PodcastCategoryLoadUIState.Loading)
        viewModelScope.launch {
            // The radio id is read from the session on every call.
            val result = repository.getPodcastListByRadioId(session.get("RADIO_ID"))
            if (result.isSuccess) {
                val podcasts = result.getOrThrow()
                Log.d("TAG", "getPodcasts: $podcasts")
                loadState.postValue(PodcastCategoryLoadUIState.Loaded)
                // With no active categories the state is Empty, and the session copy is left
                // unchanged.
                if (podcasts.activeCategoryList.isEmpty()) {
                    podcastsCatUIState.postValue(PodcastCategoryUIState.Empty)
                } else {
                    session.setObject("PODCASTS_KEY", podcasts)
                    podcastsCatUIState.postValue(PodcastCategoryUIState.Success(podcasts.activeCategoryList))
                }
            }
            // A Result holds either a value or an exception, so only one of the two blocks runs
            // per call.
            if (result.exceptionOrNull() != null) {
                loadState.postValue(PodcastCategoryLoadUIState.Loaded)
                podcastsCatUIState.postValue(PodcastCategoryUIState.Error)
            }
        }
    }

    /**
     * The message defaults to empty, so Success carries none; only Empty and Error define text.
     */
    sealed class PodcastCategoryUIState(val message: String = "") {

        data class Success(val categoryList: List<Category>) : PodcastCategoryUIState()

        object Empty : PodcastCategoryUIState("Nenhum podcast encontrado")
        object Error : PodcastCategoryUIState("Houve algum erro, por favor, tente mais tarde.")
    }

    sealed class PodcastCategoryLoadUIState {

        object Loading : PodcastCategoryLoadUIState()

        object Loaded : PodcastCategoryLoadUIState()
    }
}
