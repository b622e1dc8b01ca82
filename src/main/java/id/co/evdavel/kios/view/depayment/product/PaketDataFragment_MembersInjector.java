/*
 * Supplies the db field of a PaketDataFragment. A DepaymentConfigDao provider is held from
 * construction, and each injectMembers call reads it and assigns the result through injectDb. Code
 * holding a DAO can call injectDb directly.
 */
package id.co.evdavel.kios.view.depayment.product;

import dagger.MembersInjector;

import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao;

import javax.inject.Provider;

public final class PaketDataFragment_MembersInjector implements MembersInjector<PaketDataFragment> {
  private final Provider<DepaymentConfigDao> dbProvider;

  public PaketDataFragment_MembersInjector(Provider<DepaymentConfigDao> dbProvider) {
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<PaketDataFragment> create(
      Provider<DepaymentConfigDao> dbProvider) {
    return new PaketDataFragment_MembersInjector(dbProvider);
  }

  @Override
  public void injectMembers(PaketDataFragment instance) {
    injectDb(instance, dbProvider.get());
  }

  public static void injectDb(PaketDataFragment instance, DepaymentConfigDao db) {
    instance.db = db;
  }
}
