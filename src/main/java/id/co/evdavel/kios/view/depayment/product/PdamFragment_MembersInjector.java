/*
 * Sets the db field of a PdamFragment. injectMembers asks the stored DepaymentConfigDao provider
 * for a value each time and assigns it via injectDb, which also accepts a DAO supplied directly.
 */
package id.co.evdavel.kios.view.depayment.product;

import dagger.MembersInjector;

import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao;

import javax.inject.Provider;

public final class PdamFragment_MembersInjector implements MembersInjector<PdamFragment> {
  private final Provider<DepaymentConfigDao> dbProvider;

  public PdamFragment_MembersInjector(Provider<DepaymentConfigDao> dbProvider) {
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<PdamFragment> create(Provider<DepaymentConfigDao> dbProvider) {
    return new PdamFragment_MembersInjector(dbProvider);
  }

  @Override
  public void injectMembers(PdamFragment instance) {
    injectDb(instance, dbProvider.get());
  }

  public static void injectDb(PdamFragment instance, DepaymentConfigDao db) {
    instance.db = db;
  }
}
