/*
 * Builds the app-wide object graph for Hilt's singleton component: four private SharedPreferences
 * files, two Room databases with their DAOs, and the network stack. One OkHttpClient singleton is
 * shared by every Retrofit instance and by the Apollo client, so its interceptors and timeouts
 * apply to all remote calls. Qualifier annotations tell the Retrofit instances apart, and each one
 * feeds the service providers that follow it. Legacy APIs get string-only builders, while newer
 * ones parse JSON through Gson.
 */
package id.co.evdavel.kios.di

import android.content.Context
import android.content.SharedPreferences

import androidx.room.Room

import com.apollographql.apollo.ApolloClient
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import id.co.evdavel.kios.data.api.SessionHandler
import id.co.evdavel.kios.data.api.endpoint.AreaAPI
import id.co.evdavel.kios.data.api.endpoint.AuthAPI
import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI
import id.co.evdavel.kios.data.api.endpoint.MainAPI
import id.co.evdavel.kios.data.api.endpoint.v2.DepaymentAPIService
import id.co.evdavel.kios.data.api.endpoint.v2.DesaldoAPI
import id.co.evdavel.kios.data.api.endpoint.v2.LocationApi
import id.co.evdavel.kios.data.api.endpoint.v2.MainAPIService
import id.co.evdavel.kios.data.api.endpoint.v2.NewAuthService
import id.co.evdavel.kios.data.api.endpoint.v2.POSAPI
import id.co.evdavel.kios.data.api.interceptor.DelivInterceptor
import id.co.evdavel.kios.data.api.interceptor.NoConnectionInterceptor
import id.co.evdavel.kios.data.db.AppDB
import id.co.evdavel.kios.data.db.POSDB
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentCartDao
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao
import id.co.evdavel.kios.data.db.dao.depayment.NotificationDao
import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.DesaldoDao
import id.co.evdavel.kios.data.session.AuthSessionV2
import id.co.evdavel.kios.support.baseURL
import id.co.evdavel.kios.support.depaymentBaseURL
import id.co.evdavel.kios.support.deshopURL

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * Each prefs file is bound under its own qualifier because all four share the
     * SharedPreferences type, so an unqualified SharedPreferences injection has no binding.
     */
    @AuthSharedPrefs
    @Provides
    @Singleton
    fun provideAuthSharedPrefs(@ApplicationContext context: Context): SharedPreferences {
        // MODE_PRIVATE limits access to the file to this app's own user ID.
        return context.getSharedPreferences("mitra-deshop-auth", Context.MODE_PRIVATE)
    }

    @AppSharedPrefs
    @Provides
    @Singleton
    fun provideAppSharedPrefs(@ApplicationContext context: Context): SharedPreferences {
        return context.getSharedPreferences("mitra-deshop-session", Context.MODE_PRIVATE)
    }

    @CartSharedPrefs
    @Provides
    @Singleton
    fun provideCartSharedPrefs(@ApplicationContext context: Context): SharedPreferences {
        return context.getSharedPreferences("cartsingle", Context.MODE_PRIVATE)
    }

    @POSSharedPrefs
    @Provides
    @Singleton
    fun providePOSSharedPrefs(@ApplicationContext context: Context): SharedPreferences {
        return context.getSharedPreferences("pos-pref", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideSessionHandler(@ApplicationContext context: Context): SessionHandler {
        // The cast requires the Application class to implement SessionHandler; otherwise the first
        // request for this binding fails with a ClassCastException.
        return context as SessionHandler
    }

    @Provides
    @Singleton
    fun provideNoConnectionInterceptor(@ApplicationContext context: Context): NoConnectionInterceptor {
        return NoConnectionInterceptor(context)
    }

    /**
     * Wires the auth session and the application-level SessionHandler into DelivInterceptor, which
     * the shared OkHttpClient then runs on every request.
     */
    @Provides
    @Singleton
    fun provideDelivInterceptor(
        session: AuthSessionV2,
        sessionHandler: SessionHandler
    ): DelivInterceptor {
        return DelivInterceptor(session, sessionHandler)
    }

    @Provides
    @Singleton
    fun provideChuckerInterceptor(@ApplicationContext context: Context): ChuckerInterceptor {
        // Chucker records traffic, shows a notification for it, and keeps each record for one hour
        // before its retention manager clears it.
        return ChuckerInterceptor.Builder(context)
            .collector(
                ChuckerCollector(
                    context = context,
                    showNotification = true,
                    retentionPeriod = RetentionManager.Period.ONE_HOUR
                )
            )
            .build()
    }

    @Provides
    @Singleton
    fun provideOkhttpClient(
        delivInterceptor: DelivInterceptor,
        noConnectionInterceptor: NoConnectionInterceptor,
        chuckerInterceptor: ChuckerInterceptor
    ): OkHttpClient {
        // Application interceptors run in the order they are added: the connectivity check first,
        // then DelivInterceptor, then Chucker, which sees each request as the earlier two left it.
        // The connect timeout stays at OkHttp's default.
        return OkHttpClient.Builder()
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(noConnectionInterceptor)
            .addInterceptor(delivInterceptor)
            .addInterceptor(chuckerInterceptor).build()
    }

    /**
     * This provider is not scoped, so every injection builds a new Retrofit, but all of them share
     * the singleton client.
     */
    @MainRetrofit
    @Provides
    fun provideRetrofitMain(okHttpClient: OkHttpClient): Retrofit {
        return standardRetrofitBuilder()
            .baseUrl(baseURL)
            .client(okHttpClient)
            .build()
    }

    @DepaymentRetrofit
    @Provides
    fun provideRetrofitDepayment(okHttpClient: OkHttpClient): Retrofit {
        return standardRetrofitBuilder()
            .baseUrl(depaymentBaseURL)
            .client(okHttpClient)
            .build()
    }

    @POSRetrofit
    @Provides
    fun provideRetrofitPOS(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory()).baseUrl(baseURL)
            .client(okHttpClient)
            .build()
    }

    /**
     * With destructive fallback, a schema version change that has no migration drops and recreates
     * the tables, and the stored data is lost.
     */
    @Provides
    @Singleton
    fun provideAppDB(@ApplicationContext context: Context): AppDB {
        return Room.databaseBuilder(context, AppDB::class.java, "monnadb")
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * This database uses its own file with the same destructive fallback as AppDB, so POS data is
     * also wiped on an unmigrated version change.
     */
    @Provides
    @Singleton
    fun providePOSDB(@ApplicationContext context: Context): POSDB {
        return Room.databaseBuilder(
            context.applicationContext,
            POSDB::class.java,
            "pos_database"
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * The DAO providers are unscoped, but each one fetches its DAO from the single database
     * instance held by the singleton provider.
     */
    @Provides
    fun provideDepaymentConfigDao(appDB: AppDB): DepaymentConfigDao {
        return appDB.depaymentConfigDao()
    }

    @Provides
    fun providePosDao(posdb: POSDB): POSDAO {
        return posdb.posDao()
    }

    @Provides
    fun provideDepaymentCartDao(appDB: AppDB): DepaymentCartDao {
        return appDB.depaymentCartDao()
    }

    @Provides
    fun provideDesaldoDao(appDB: AppDB): DesaldoDao {
        return appDB.desaldoDao()
    }

    @Provides
    fun provideNotificationDao(appDB: AppDB): NotificationDao {
        return appDB.notificationDao()
    }

    /**
     * Depayment services go to depaymentBaseURL; the auth, main and Desaldo services below share
     * the main Retrofit and baseURL.
     */
    @Provides
    fun provideDepaymentService(@DepaymentRetrofit retrofit: Retrofit): DepaymentAPIService {
        return retrofit.create(DepaymentAPIService::class.java)
    }

    @Provides
    fun provideAuthService(@MainRetrofit retrofit: Retrofit): NewAuthService {
        return retrofit.create(NewAuthService::class.java)
    }

    @Provides
    fun provideMainService(@MainRetrofit retrofit: Retrofit): MainAPIService {
        return retrofit.create(MainAPIService::class.java)
    }

    @Provides
    fun provideDesaldoService(@MainRetrofit retrofit: Retrofit): DesaldoAPI {
        return retrofit.create(DesaldoAPI::class.java)
    }

    @Provides
    fun providePOSAPI(@POSRetrofit retrofit: Retrofit): POSAPI {
        return retrofit.create(POSAPI::class.java)
    }

    /**
     * This host (kios.locationUrl, else the fixed URL) still goes through the shared client, so all three interceptors also apply
     * to these calls.
     */
    @Provides
    fun provideLocationApi(okHttpClient: OkHttpClient): LocationApi {
        // Because the provider is unscoped, the system property is read again on each injection.
        return standardRetrofitBuilder()
            .baseUrl(System.getProperty("kios.locationUrl", "https://map-service.example/"))
            .client(okHttpClient)
            .build()
            .create(LocationApi::class.java)
    }

    /**
     * The legacy builder has only the scalars converter, so these endpoints exchange request and
     * response bodies as raw strings or primitives.
     */
    @Provides
    fun provideMainAPI(okHttpClient: OkHttpClient): MainAPI {
        return oldRetrofitBuilder()
            .baseUrl(baseURL)
            .client(okHttpClient)
            .build()
            .create(MainAPI::class.java)
    }

    @Provides
    fun provideAuthAPI(okHttpClient: OkHttpClient): AuthAPI {
        return oldRetrofitBuilder()
            .baseUrl(baseURL)
            .client(okHttpClient)
            .build()
            .create(AuthAPI::class.java)
    }

    /**
     * Of the legacy APIs, only this one targets depaymentBaseURL; MainAPI, AuthAPI and AreaAPI use
     * baseURL.
     */
    @Provides
    fun provideDepaymentAPI(okHttpClient: OkHttpClient): DepaymentAPI {
        return oldRetrofitBuilder()
            .baseUrl(depaymentBaseURL)
            .client(okHttpClient)
            .build()
            .create(DepaymentAPI::class.java)
    }

    @Provides
    fun provideAreaAPI(okHttpClient: OkHttpClient): AreaAPI {
        return oldRetrofitBuilder()
            .baseUrl(baseURL)
            .client(okHttpClient)
            .build()
            .create(AreaAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideApolloClient(okHttpClient: OkHttpClient): ApolloClient {
        // Apollo reuses the shared OkHttpClient, so GraphQL calls to deshopURL pass through the
        // same interceptors and timeouts.
        return ApolloClient.builder().serverUrl(deshopURL).okHttpClient(okHttpClient).build()
    }

    private fun standardRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder().addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create()
            )
        ).addCallAdapterFactory(CoroutineCallAdapterFactory())
    }

    private fun oldRetrofitBuilder(): Retrofit.Builder {
        // No call adapter is added, so the legacy interfaces are limited to Retrofit's built-in
        // return types.
        return Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create())
    }
}
