/*
 * Registers the event pipeline as four root-scope singletons: the Retrofit API, the DAO, the
 * repository that combines them, and the logger built on that repository. Each factory pulls its
 * dependencies from the scope only when its instance is first built, so the order of these blocks
 * does not matter. A logger lookup builds the repository, which in turn builds the API and the
 * DAO. Types those factories need that are not defined here, such as OkHttpClient, CoreDatabase,
 * UserRepository and SharedPreferencesManager, must be defined in a loaded module, or the first
 * lookup fails.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.event.IVEventLogger
import com.norsatra.sdk.event.api.IVEventApi
import com.norsatra.sdk.event.db.IVEventDao
import com.norsatra.sdk.event.repository.IVEventRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import kotlin.reflect.KClass

@Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal object EventModuleDefinitions : Function1<Module, Unit> {
  override fun invoke(module: Module): Unit {
    val localRootScopeQualifier17 = ScopeRegistry.rootScopeQualifier
    val localEmptyList17 = emptyList<KClass<*>>()
    val localDefinition17 = BeanDefinition(localRootScopeQualifier17, IVEventApi::class, null,
        EventApiFactory, Kind.Singleton, localEmptyList17)
    val localFactory17 = SingleInstanceFactory(localDefinition17)
    module.indexPrimaryType(localFactory17)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(localFactory17)
    }
    Pair(module, localFactory17)
    val localRootScopeQualifier18 = ScopeRegistry.rootScopeQualifier
    val localEmptyList18 = emptyList<KClass<*>>()
    val localDefinition18 = BeanDefinition(localRootScopeQualifier18, IVEventDao::class, null,
        IVEventDaoFactory, Kind.Singleton, localEmptyList18)
    val localFactory18 = SingleInstanceFactory(localDefinition18)
    module.indexPrimaryType(localFactory18)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(localFactory18)
    }
    Pair(module, localFactory18)
    val localRootScopeQualifier19 = ScopeRegistry.rootScopeQualifier
    val localEmptyList19 = emptyList<KClass<*>>()
    val localDefinition19 = BeanDefinition(localRootScopeQualifier19, IVEventRepository::class, null,
        IVEventRepositoryFactory, Kind.Singleton, localEmptyList19)
    val localFactory19 = SingleInstanceFactory(localDefinition19)
    module.indexPrimaryType(localFactory19)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(localFactory19)
    }
    Pair(module, localFactory19)
    val localRootScopeQualifier20 = ScopeRegistry.rootScopeQualifier
    val localEmptyList20 = emptyList<KClass<*>>()
    // The logger needs IVEventRepository, registered just above, plus UserRepository; both resolve
    // through the same scope that asks for the logger.
    val localDefinition20 = BeanDefinition(localRootScopeQualifier20, IVEventLogger::class, null,
        IVEventLoggerFactory, Kind.Singleton, localEmptyList20)
    val localFactory20 = SingleInstanceFactory(localDefinition20)
    module.indexPrimaryType(localFactory20)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(localFactory20)
    }
    Pair(module, localFactory20)
  }
}
