/*
 * Gives a screen one bus-tracking call: initTrackingBusesSections passes the parent id, the JSON
 * body and sectionsBusesLiveData to the use case, and the screen observes that LiveData for the
 * result.
 */
package com.example.ligup.ligup.viewModels.modules.sections

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.ligup.ligup.domain.entities.GeneralHeaderMemory
import com.example.ligup.ligup.domain.entities.SectionsBusesTrackingMemory
import com.example.ligup.ligup.domain.useCases.SectionUseCases
import com.example.ligup.ligup.generalUtil.Result

class SectionsViewModel(private val sectionUseCases: SectionUseCases) : ViewModel() {

    val sectionsBusesLiveData = MutableLiveData<Result<GeneralHeaderMemory<SectionsBusesTrackingMemory>>>()

    fun initTrackingBusesSections(parentId: String?, json: String) {
        sectionUseCases.setSectionsBusesTrackingUseCase(sectionsBusesLiveData, parentId, json)
    }
}
