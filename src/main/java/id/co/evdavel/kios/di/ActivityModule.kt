/*
 * Hilt module for the activity component; it declares no bindings.
 */
package id.co.evdavel.kios.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
object ActivityModule
