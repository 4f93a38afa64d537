/*
 * Models a request as loading, success with an optional value, or error, with helpers that post
 * the first two to a LiveData.
 */
package com.example.ligup.ligup.generalUtil

import androidx.lifecycle.MutableLiveData

sealed class Result<out T> {
    object OnLoading : Result<Nothing>()
    data class OnSuccess<out T>(val value: T?) : Result<T>()
    object OnError : Result<Nothing>()
}

// postValue, as these are called from the IO dispatcher.
fun <T> postLoadingResult(liveData: MutableLiveData<Result<T>>) {
    liveData.postValue(Result.OnLoading)
}

fun <T> postCompleteResult(liveData: MutableLiveData<Result<T>>, value: T? = null) {
    // Leaving out the value posts OnSuccess(null).
    liveData.postValue(Result.OnSuccess(value))
}
