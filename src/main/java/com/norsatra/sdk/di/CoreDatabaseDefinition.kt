/*
 * Builds the core database from the Android application, which Koin must receive at startup.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.base.database.CoreDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val coreDatabaseDefinition: Definition<CoreDatabase> = {
    CoreDatabase.buildDatabase(androidApplication())
}
