/*
 * Loads filter headers through the view model, shows their options in a vertical list, and opens
 * the home activity with the tapped option as a filter. onCreateView wires the adapter, the data
 * binding and a LiveData observer, then sends the first request. filtersObserver turns each Result
 * into one of four view states and, on usable data, stores the first header's filter id and hands
 * the response to the view model. click later reads that stored id to build the filter key, so the
 * key is only filled once a successful load has arrived.
 */
package com.example.ligup.ligup.ui.modules.subFilter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.ligup.ligup.databinding.NFragmentActivityPreFilterBinding
import com.example.ligup.ligup.domain.entities.FilterOptionMemory
import com.example.ligup.ligup.domain.entities.FilterPlacementHeaderMemory
import com.example.ligup.ligup.domain.entities.GeneralHeaderMemory
import com.example.ligup.ligup.generalUtil.RemoteConfigKeys
import com.example.ligup.ligup.generalUtil.Result
import com.example.ligup.ligup.generalUtil.observe
import com.example.ligup.ligup.ui.GeneralHomeActivity
import com.example.ligup.ligup.ui.util.BaseFragment
import com.example.ligup.ligup.ui.util.setMultipleIntentExtra
import com.example.ligup.ligup.viewModels.modules.subFilter.ActivityPreFilterViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentActivityPreFilter : BaseFragment() , ActivityPreFilterAdapter.OnClickItemListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registers this fragment as the adapter's item click listener; this happens before the
        // binding is inflated and handed the view model.
        viewModel.initAdapter(this, context)
        binding = NFragmentActivityPreFilterBinding.inflate(inflater, container, false)
        // Making the fragment the binding's lifecycle owner lets the layout read the view model's
        // LiveData and refresh when it changes.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.listView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.reloadButton.setOnClickListener { reload() }
        // The first request and every reload from the button both report back through this one
        // observer.
        observe(this, viewModel.filtersLiveData, ::filtersObserver)
        request()
        return binding.root
    }

    /**
     * Assigned in onCreateView; filtersObserver and the reload button use it, so neither may run
     * before the view is created.
     */
    lateinit var binding: NFragmentActivityPreFilterBinding
    private val viewModel: ActivityPreFilterViewModel by viewModel()

    /**
     * Holds the filter id as a string, written only after a successful load with data and read by
     * click to build the extra's key.
     */
    private var subFilterId = ""

    /**
     * Every branch passes the same four views to a BaseFragment helper, which sets the loading,
     * no-data, success or error state.
     */
    private fun filtersObserver(result: Result<GeneralHeaderMemory<List<FilterPlacementHeaderMemory>>>) {
        when (result) {
            is Result.OnLoading -> onLoading(binding.progressBar, binding.noDataTextView, binding.listView, binding.reloadButton)
            is Result.OnSuccess -> {
                // A null value, a response flagged as an error, and null or empty data all show
                // the no-data view; for example, a success whose error flag is true never reaches
                // the list.
                if (result.value == null || result.value.error || result.value.data.isNullOrEmpty()) {
                    onNoData(binding.progressBar, binding.noDataTextView, binding.listView, binding.reloadButton)
                } else {
                    if (result.value.data.isNullOrEmpty()) {
                        loadNextViewEmptySubFilter()
                    } else {
                        // Only the first header's filter id is kept (none when it has no filter),
                        // and every clicked option is sent under that one key.
                        result.value.data[0].filter?.id?.let { subFilterId = it.toString() }
                        // Passes the whole response to the view model, which the bound layout and
                        // the adapter read from.
                        viewModel.updateFilters(result.value)
                    }
                    // The success view is shown only after the filters have been handed to the
                    // view model.
                    onSuccess(binding.progressBar, binding.noDataTextView, binding.listView, binding.reloadButton)
                }
            }
            is Result.OnError -> onError(binding.progressBar, binding.noDataTextView, binding.listView, binding.reloadButton)
            else -> onError(binding.progressBar, binding.noDataTextView, binding.listView, binding.reloadButton)
        }
    }

    /**
     * Fired by the adapter for each tapped option; for example, a stored id of 7 sends
     * "filters[7]" as subFilterKey, with the option's option_value as subFilterValue.
     */
    override fun click(item: FilterOptionMemory) {
        context?.let {
            startActivity(Intent().setClass(it, GeneralHomeActivity:: class.java)
                    .setMultipleIntentExtra(
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            true,
                            false,
                            false,
                            false,
                            false,
                            false,
                            0)
                    .putExtra("subFilterKey", "filters[$subFilterId]")
                    .putExtra("subFilterValue", item.option_value)
                    .putExtra("isUnauthorized", false))
        }
    }

    private fun loadNextViewEmptySubFilter() {
        context?.let {
            startActivity(Intent().setClass(it, GeneralHomeActivity:: class.java)
                    .setMultipleIntentExtra(
                            true,
                            RemoteConfigKeys.getModuleActivitiesMapPermissions(),
                            RemoteConfigKeys.getModuleNewsPermissions(),
                            RemoteConfigKeys.getModuleEventPermissions(),
                            RemoteConfigKeys.getModuleSportPermissions(),
                            RemoteConfigKeys.getModuleGalleryPermissions(),
                            RemoteConfigKeys.getModuleCustomerPermissions(),
                            RemoteConfigKeys.getModuleUserHomePermissions(),
                            RemoteConfigKeys.getModuleActivityPermissions(),
                            RemoteConfigKeys.getModuleDelegationPermissions(),
                            RemoteConfigKeys.getModuleChampionshipPermissions(),
                            RemoteConfigKeys.getModuleActivityModulePermissions(),
                            RemoteConfigKeys.getModuleComplexPermissions(),
                            RemoteConfigKeys.getModuleActivitySubFilterPermissions(),
                            2))
        }
    }

    /**
     * Re-sends the same request, whose result goes through the observer that is already
     * registered.
     */
    private fun reload() {
        request()
    }

    fun request() {
        // Both arguments are fixed, so every call, including each reload, asks for the same filter
        // list.
        viewModel.getFilters("activities.groups.index", "Android")
    }
}
