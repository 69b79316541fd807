/*
 * Base for fragments hosted by MainActivity: subclasses build their layout in setFragmentView, and
 * onCreateView then recolors its text and starts renderStateFlow, whose observe calls run in the
 * view lifecycle's scope.
 */
package br.com.cyroto.progressoam.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import br.com.cyroto.progressoam.R
import br.com.cyroto.progressoam.activities.MainActivity
import br.com.cyroto.progressoam.views.DialogModal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseFragment : Fragment() {

    var dialogModal: DialogModal = DialogModal.getInstance()

    abstract fun setFragmentView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    open override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanseState: Bundle?
    ): View? {
        val result = setFragmentView(inflater, parent, savedInstanseState)
        // Skipped when the layout has no parent_view view group.
        result.findViewById<ViewGroup>(R.id.parent_view)?.let { this.parent.deepChangeTextColor(it) }
        renderStateFlow()
        return result
    }


    open fun onBackPressedOnFrag(){
        // Pops the host activity's top back stack entry; subclasses override this to handle back
        // themselves.
        parent.supportFragmentManager.popBackStack()
    }

    open fun renderStateFlow() {
        // The default collects nothing; subclasses override this to pass their own callback to
        // observe.
        observe { }
    }

    // Runs the callback each time the view lifecycle reaches STARTED, cancelling it when it stops.
    fun observe(callback: suspend (CoroutineScope.() -> Unit)) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                callback()
            }
        }
    }
    /**
     * Throws when the fragment is detached or the host is not MainActivity.
     */
    val parent: MainActivity
        get() = requireActivity() as MainActivity

}
