/*
 * Supplies LogoutRepository instances to Dagger, building each one from a ChuckerInterceptor
 * fetched through a provider; LogoutWorker_Factory receives its repository provider from here.
 */
package id.co.evdavel.kios.service.worker.logout;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutRepository_Factory implements Factory<LogoutRepository> {
  private final Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  public LogoutRepository_Factory(Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
  }

  @Override
  public LogoutRepository get() {
    // A new LogoutRepository is built on each get, with a fresh interceptor lookup; any sharing
    // comes from binding scope, not from this class.
    return newInstance(chuckerInterceptorProvider.get());
  }

  public static LogoutRepository_Factory create(
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    // Static entry used when wiring; it only stores the provider and creates nothing yet.
    return new LogoutRepository_Factory(chuckerInterceptorProvider);
  }

  public static LogoutRepository newInstance(ChuckerInterceptor chuckerInterceptor) {
    return new LogoutRepository(chuckerInterceptor);
  }
}
