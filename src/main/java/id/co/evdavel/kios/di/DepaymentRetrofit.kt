/*
 * Qualifier picking the Retrofit built on depaymentBaseURL for the Depayment services.
 */
package id.co.evdavel.kios.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DepaymentRetrofit
