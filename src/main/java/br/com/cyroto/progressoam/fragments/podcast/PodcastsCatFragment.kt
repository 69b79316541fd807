/*
 * Shows the podcast categories in a scrolling list and opens the podcast list for the category the
 * user taps. setFragmentView inflates the binding, then setUpView wires the list and starts the
 * load, and setUpObservers listens to the view model. The load-state stream shows or dismisses a
 * progress dialog, and the content stream either fills the adapter or shows a modal with the
 * state's message.
 */
package br.com.cyroto.progressoam.fragments.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.cyroto.progressoam.R
import br.com.cyroto.progressoam.adapters.PodcastCatAdapter
import br.com.cyroto.progressoam.databinding.FragmentReclyclerBinding
import br.com.cyroto.progressoam.fragments.BaseFragment
import br.com.cyroto.progressoam.fragments.podcast.PodcastsCatViewModel.PodcastCategoryLoadUIState
import br.com.cyroto.progressoam.fragments.podcast.PodcastsCatViewModel.PodcastCategoryUIState
import br.com.cyroto.progressoam.models.podcast.Category
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable

@AndroidEntryPoint(BaseFragment::class)
class PodcastsCatFragment : Hilt_PodcastsCatFragment() {

    private lateinit var binding: FragmentReclyclerBinding

    private val viewModel : PodcastsCatViewModel by viewModels()

    /**
     * Built on first access in setUpView with an empty list, and stays empty until a Success state
     * replaces its data.
     */
    private val adapter: PodcastCatAdapter by lazy {
        PodcastCatAdapter(parent, emptyList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parent.showMiniPlayer(true)
    }

    override fun setFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned first, because setUpView and setUpObservers both read it.
        binding = FragmentReclyclerBinding.inflate(inflater, container, false)
        setUpView()
        setUpObservers()
        return binding.root
    }

    private fun setUpView() {
        parent.setTitulo("Categorias de podcasts")
        binding.listaRecycler.layoutManager = LinearLayoutManager(context)
        binding.listaRecycler.adapter = adapter


        // Tapping a category passes its id to the podcast list screen under the "PODCAST_CAT" key; a
        // null id throws at the cast.
        adapter.setCustomButtonListner { _, categoryId ->
            val bundle = Bundle().apply {
                putSerializable("PODCAST_CAT", categoryId as Serializable)
            }
            parent.navigateTo(R.id.podcastsFragment, bundle)
        }

        // The load starts before the observers are attached, but LiveData keeps its latest value,
        // so the observers registered next still receive it.
        viewModel.getPodcasts()

    }

    private fun setUpObservers() {
        with(viewModel) {
            // Tying the observers to viewLifecycleOwner stops callbacks once the view is
            // destroyed, even though the fragment may live on.
            podcastsCatUIState.observe(viewLifecycleOwner) { uiState ->
                when (uiState) {
                    is PodcastCategoryUIState.Success ->
                        renderPodcastsCategoryList(uiState.categoryList)
                    is PodcastCategoryUIState.Empty, PodcastCategoryUIState.Error ->
                        toggleError(uiState.message)
                }
            }
            loadState.observe(viewLifecycleOwner) { loadUIState ->
                when (loadUIState) {
                    is PodcastCategoryLoadUIState.Loading -> dialogModal.showProgress(context)
                    is PodcastCategoryLoadUIState.Loaded -> dialogModal.dismiss()
                }
            }
        }
    }

    private fun renderPodcastsCategoryList(newList: List<Category>) {
        adapter.updateCategories(newList)
        // Redraws the whole list, since the adapter's data was replaced rather than changed item
        // by item.
        adapter.notifyDataSetChanged()
    }

    private fun toggleError(message: String) {
        dialogModal.showModal(context, message)
    }
}
