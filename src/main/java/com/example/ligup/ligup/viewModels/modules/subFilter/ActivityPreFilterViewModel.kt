/*
 * Keeps the pre-filter list's adapter and the LiveData that filter requests report into.
 * initAdapter must come before updateFilters, and before the binding's viewModel setter reads the
 * adapter.
 */
package com.example.ligup.ligup.viewModels.modules.subFilter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.ligup.ligup.domain.entities.FilterPlacementHeaderMemory
import com.example.ligup.ligup.domain.entities.GeneralHeaderMemory
import com.example.ligup.ligup.domain.useCases.FilterUseCases
import com.example.ligup.ligup.generalUtil.Result
import com.example.ligup.ligup.ui.modules.subFilter.ActivityPreFilterAdapter

class ActivityPreFilterViewModel(private val filterUseCases: FilterUseCases) : ViewModel() {

    lateinit var adapter: ActivityPreFilterAdapter

    val filtersLiveData = MutableLiveData<Result<GeneralHeaderMemory<List<FilterPlacementHeaderMemory>>>>()

    fun initAdapter(listener: ActivityPreFilterAdapter.OnClickItemListener, context: Context?) {
        adapter = ActivityPreFilterAdapter(mutableListOf(), listener, context)
    }

    // The list shows the options of every header, in order.
    fun updateFilters(header: GeneralHeaderMemory<List<FilterPlacementHeaderMemory>>) {
        // For two headers whose options are [a, b] and null, the list becomes [a, b]; a null
        // options list adds nothing.
        adapter.setData(header.data.flatMap { it.options.orEmpty() })
    }

    fun getFilters(placement: String, platform: String) {
        // Results arrive in filtersLiveData, not as a return value.
        filterUseCases.getFiltersUseCase(filtersLiveData, placement, platform)
    }
}
