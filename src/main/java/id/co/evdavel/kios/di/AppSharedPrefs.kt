/*
 * Qualifier selecting the session SharedPreferences bound by AppModule.provideAppSharedPrefs.
 */
package id.co.evdavel.kios.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AppSharedPrefs
