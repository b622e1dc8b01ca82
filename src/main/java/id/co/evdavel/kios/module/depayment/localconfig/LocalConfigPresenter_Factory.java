/*
 * Builds LocalConfigPresenter objects for Dagger: the factory keeps a provider of
 * DepaymentConfigDao, and each get() asks that provider for a DAO and passes it to newInstance,
 * which calls the presenter constructor.
 */
package id.co.evdavel.kios.module.depayment.localconfig;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao;

import javax.inject.Provider;

public final class LocalConfigPresenter_Factory implements Factory<LocalConfigPresenter> {
  private final Provider<DepaymentConfigDao> dbProvider;

  public LocalConfigPresenter_Factory(Provider<DepaymentConfigDao> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LocalConfigPresenter get() {
    // Every call constructs a new presenter; which DAO instance it receives depends on how the
    // provider is bound.
    return newInstance(dbProvider.get());
  }

  public static LocalConfigPresenter_Factory create(Provider<DepaymentConfigDao> dbProvider) {
    return new LocalConfigPresenter_Factory(dbProvider);
  }

  public static LocalConfigPresenter newInstance(DepaymentConfigDao db) {
    return new LocalConfigPresenter(db);
  }
}
