/*
 * Supplies the Chucker HTTP inspection interceptor. get resolves a Context on each call and
 * forwards it through the static provideChuckerInterceptor to AppModule.INSTANCE, which builds the
 * interceptor.
 */
package id.co.evdavel.kios.di;

import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideChuckerInterceptorFactory implements Factory<ChuckerInterceptor> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideChuckerInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChuckerInterceptor get() {
    return provideChuckerInterceptor(contextProvider.get());
  }

  public static AppModule_ProvideChuckerInterceptorFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideChuckerInterceptorFactory(contextProvider);
  }

  public static ChuckerInterceptor provideChuckerInterceptor(Context context) {
    // checkNotNullFromProvides rejects a null interceptor with a NullPointerException, so an HTTP
    // client is never built around a missing interceptor supplied from here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideChuckerInterceptor(context));
  }
}
