/*
 * Registers eight download-related singletons into a Koin module: ExoPlayer's database provider,
 * cache and download manager, a File, a DAO, a Novoda storage root and download manager, and a
 * repository. Each block repeats the same steps. It wraps a builder object in a root-scope
 * BeanDefinition keyed by its type, then wraps that in a SingleInstanceFactory so the instance is
 * built once, on first lookup. Finally it indexes the factory in the module and queues it for
 * eager creation when the module asks for that.
 */
package com.norsatra.sdk.di

import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.norsatra.sdk.download.DownloadDao
import com.norsatra.sdk.download.DownloadRepository
import com.novoda.downloadmanager.StorageRoot
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import java.io.File
import kotlin.reflect.KClass

@Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal object DownloadModuleDefinitions : Function1<Module, Unit> {
  override fun invoke(module: Module): Unit {
    // Every definition here lives in the root scope with a null qualifier, so the type alone
    // identifies it; a second definition for the same type in this module could not be told apart
    // from the first.
    val localRootScopeQualifier2 = ScopeRegistry.rootScopeQualifier
    // No secondary types are bound, so each instance can only be looked up by its exact primary
    // type, not by a supertype or interface.
    val localEmptyList2 = emptyList<KClass<*>>()
    val localDefinition2 = BeanDefinition(localRootScopeQualifier2,
        DatabaseProvider::class, null, DatabaseProviderDefinition, Kind.Singleton, localEmptyList2)
    // The factory holds at most one instance and builds it lazily by calling the builder object
    // with the resolving scope, so later lookups return that same object.
    val localFactory2 = SingleInstanceFactory(localDefinition2)
    module.indexPrimaryType(localFactory2)
    // When the module is flagged createdAtStart, the factory is queued so Koin builds the instance
    // while starting instead of on the first get.
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(localFactory2)
    }
    Pair(module, localFactory2)
    val localRootScopeQualifier3 = ScopeRegistry.rootScopeQualifier
    val localEmptyList3 = emptyList<KClass<*>>()
    // Registered as a plain File with no qualifier, this directory is what any unqualified lookup
    // of File in the root scope returns.
    val localDefinition3 = BeanDefinition(localRootScopeQualifier3,
        File::class, null, DownloadsDirectoryDefinition, Kind.Singleton, localEmptyList3)
    val localFactory3 = SingleInstanceFactory(localDefinition3)
    module.indexPrimaryType(localFactory3)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(localFactory3)
    }
    Pair(module, localFactory3)
    val localRootScopeQualifier4 = ScopeRegistry.rootScopeQualifier
    val localEmptyList4 = emptyList<KClass<*>>()
    val localDefinition4 = BeanDefinition(localRootScopeQualifier4,
        SimpleCache::class, null, SimpleCacheDefinition, Kind.Singleton, localEmptyList4)
    val localFactory4 = SingleInstanceFactory(localDefinition4)
    module.indexPrimaryType(localFactory4)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(localFactory4)
    }
    Pair(module, localFactory4)
    val localRootScopeQualifier5 = ScopeRegistry.rootScopeQualifier
    val localEmptyList5 = emptyList<KClass<*>>()
    val localDefinition5 = BeanDefinition(localRootScopeQualifier5,
        DownloadManager::class, null, DownloadManagerDefinition, Kind.Singleton, localEmptyList5)
    val localFactory5 = SingleInstanceFactory(localDefinition5)
    module.indexPrimaryType(localFactory5)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(localFactory5)
    }
    Pair(module, localFactory5)
    val localRootScopeQualifier6 = ScopeRegistry.rootScopeQualifier
    val localEmptyList6 = emptyList<KClass<*>>()
    val localDefinition6 = BeanDefinition(localRootScopeQualifier6,
        DownloadDao::class, null, DownloadDaoDefinition, Kind.Singleton, localEmptyList6)
    val localFactory6 = SingleInstanceFactory(localDefinition6)
    module.indexPrimaryType(localFactory6)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(localFactory6)
    }
    Pair(module, localFactory6)
    val localRootScopeQualifier7 = ScopeRegistry.rootScopeQualifier
    val localEmptyList7 = emptyList<KClass<*>>()
    val localDefinition7 = BeanDefinition(localRootScopeQualifier7,
        StorageRoot::class, null, StorageRootDefinition, Kind.Singleton, localEmptyList7)
    val localFactory7 = SingleInstanceFactory(localDefinition7)
    module.indexPrimaryType(localFactory7)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(localFactory7)
    }
    Pair(module, localFactory7)
    val localRootScopeQualifier8 = ScopeRegistry.rootScopeQualifier
    val localEmptyList8 = emptyList<KClass<*>>()
    // Novoda's DownloadManager is a different class from ExoPlayer's one registered above, so the
    // two KClass keys differ and both singletons coexist; callers must import the right class to
    // get the intended manager.
    val localDefinition8 = BeanDefinition(localRootScopeQualifier8,
        com.novoda.downloadmanager.DownloadManager::class, null, DownloadManagerBuilderDefinition,
        Kind.Singleton, localEmptyList8)
    val localFactory8 = SingleInstanceFactory(localDefinition8)
    module.indexPrimaryType(localFactory8)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(localFactory8)
    }
    Pair(module, localFactory8)
    val localRootScopeQualifier9 = ScopeRegistry.rootScopeQualifier
    val localEmptyList9 = emptyList<KClass<*>>()
    val localDefinition9 = BeanDefinition(localRootScopeQualifier9,
        DownloadRepository::class, null, DownloadRepositoryDefinition, Kind.Singleton, localEmptyList9)
    val localFactory9 = SingleInstanceFactory(localDefinition9)
    module.indexPrimaryType(localFactory9)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(localFactory9)
    }
    Pair(module, localFactory9)
  }
}
