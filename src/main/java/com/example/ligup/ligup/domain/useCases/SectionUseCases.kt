/*
 * Runs the section repository calls in coroutines and reports their progress through the LiveData
 * passed in. Each use case first posts a loading result, then awaits the repository and posts a
 * completion result chosen by the returned status code. The methods return at once, and callers
 * observe the LiveData.
 */
package com.example.ligup.ligup.domain.useCases

import androidx.lifecycle.MutableLiveData
import com.example.ligup.ligup.domain.entities.GeneralHeaderMemory
import com.example.ligup.ligup.domain.entities.SectionMemory
import com.example.ligup.ligup.domain.entities.SectionsBusesTrackingMemory
import com.example.ligup.ligup.domain.repositories.SectionRepository
import com.example.ligup.ligup.generalUtil.Result
import com.example.ligup.ligup.generalUtil.postCompleteResult
import com.example.ligup.ligup.generalUtil.postLoadingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SectionUseCases (val repository: SectionRepository){

    fun getSectionUseCase (liveData: MutableLiveData<Result<GeneralHeaderMemory<List<SectionMemory>>>>) {
        // Each call starts a new coroutine in its own scope on the IO dispatcher, so the
        // repository's network and storage work stays off the calling thread.
        CoroutineScope(Dispatchers.IO).launch {
            postLoadingResult(liveData)
            val response = repository.getSections()
            // Only 200 and 500 are handled, and any other status leaves the loading result as the
            // last value posted.
            when(response.first) {
                200 -> {
                    postCompleteResult(liveData, response.second)
                }
                500 -> {
                    postCompleteResult(liveData)
                }
            }
        }
    }

    /**
     * The body is non-null here, although the repository accepts null.
     */
    fun setSectionsBusesTrackingUseCase(liveData: MutableLiveData<Result<GeneralHeaderMemory<SectionsBusesTrackingMemory>>>, idParentSections: String?, body: String){
        CoroutineScope(Dispatchers.IO).launch{
            postLoadingResult(liveData)
            val response = repository.setSectionsBusesTracking(idParentSections, body)
            when(response.first) {
                200 -> {
                    postCompleteResult(liveData, response.second)
                }
                500 -> {
                    postCompleteResult(liveData)
                }
            }
        }
    }

}
