/*
 * Runs a filter request on the IO dispatcher and reports into a LiveData the caller owns: first
 * OnLoading, then OnSuccess with either the envelope or null.
 */
package com.example.ligup.ligup.domain.useCases

import androidx.lifecycle.MutableLiveData
import com.example.ligup.ligup.domain.entities.FilterPlacementHeaderMemory
import com.example.ligup.ligup.domain.entities.GeneralHeaderMemory
import com.example.ligup.ligup.domain.repositories.FilterRepository
import com.example.ligup.ligup.generalUtil.Result
import com.example.ligup.ligup.generalUtil.postCompleteResult
import com.example.ligup.ligup.generalUtil.postLoadingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterUseCases(val repository: FilterRepository) {

    fun getFiltersUseCase(
        liveData: MutableLiveData<Result<GeneralHeaderMemory<List<FilterPlacementHeaderMemory>>>>,
        placement: String,
        platform: String
    ) {
        // A fresh scope with no lifecycle, so the request keeps running after the screen that
        // started it goes away.
        CoroutineScope(Dispatchers.IO).launch {
            postLoadingResult(liveData)
            val response = repository.getFilters(placement, platform)
            when (response.first) {
                200 -> {
                    postCompleteResult(liveData, response.second)
                }
                // A failure still posts OnSuccess, with null as the value. If this follows
                // OnLoading before the main thread has run, postValue delivers only this last
                // value.
                500 -> {
                    postCompleteResult(liveData)
                }
            }
        }
    }
}
