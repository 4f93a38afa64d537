package com.example.ligup.ligup.data.dataSources.remoteDataSources

import com.example.ligup.ligup.generalUtil.RemoteConfigKeys
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Built at each call, so the endpoint is read again and a bad one fails inside the caller's call.
 */
fun <T> remoteApi(service: Class<T>): T = Retrofit.Builder()
    .baseUrl(RemoteConfigKeys.getEndpoint())
    .addConverterFactory(GsonConverterFactory.create())
    .build()
    .create(service)
