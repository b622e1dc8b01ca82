/*
 * Qualifier selecting the auth SharedPreferences bound in AppModule.provideAuthSharedPrefs.
 */
package id.co.evdavel.kios.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthSharedPrefs
