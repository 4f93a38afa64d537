/*
 * Sets up Koin when the process starts, so the app's layers are built on demand: data sources feed
 * repositories, repositories feed use-case classes, and those feed the two view models.
 */
package com.example.ligup.ligup

import android.app.Application
import com.example.ligup.ligup.data.dataSources.localDataSources.SectionLocalDataSource
import com.example.ligup.ligup.data.dataSources.remoteDataSources.FilterRemoteDataSource
import com.example.ligup.ligup.data.dataSources.remoteDataSources.SectionRemoteDataSource
import com.example.ligup.ligup.domain.repositories.FilterRepository
import com.example.ligup.ligup.domain.repositories.SectionRepository
import com.example.ligup.ligup.domain.useCases.FilterUseCases
import com.example.ligup.ligup.domain.useCases.SectionUseCases
import com.example.ligup.ligup.viewModels.modules.sections.SectionsViewModel
import com.example.ligup.ligup.viewModels.modules.subFilter.ActivityPreFilterViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Each single is created on its first request and then shared, and every get() is filled from this
 * module's declaration of the type that parameter needs.
 */
val appModule = module {
    single { SectionRemoteDataSource() }
    single { SectionLocalDataSource(androidContext()) }
    single { SectionRepository(get(), get()) }
    single { SectionUseCases(get()) }
    single { FilterRemoteDataSource() }
    single { FilterRepository(get()) }
    single { FilterUseCases(get()) }
    viewModel { SectionsViewModel(get()) }
    viewModel { ActivityPreFilterViewModel(get()) }
}

class LigupApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            // Registers the Application as the Context that androidContext() and get<Context>()
            // resolve to.
            androidContext(this@LigupApplication)
            modules(appModule)
        }
    }
}
