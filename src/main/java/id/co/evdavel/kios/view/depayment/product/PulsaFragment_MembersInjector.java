/*
 * Fills the db field of a PulsaFragment. The provider kept from construction is read on every
 * injectMembers call, and its DAO is assigned through injectDb, which can also be used alone with
 * a given DAO.
 */
package id.co.evdavel.kios.view.depayment.product;

import dagger.MembersInjector;

import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao;

import javax.inject.Provider;

public final class PulsaFragment_MembersInjector implements MembersInjector<PulsaFragment> {
  private final Provider<DepaymentConfigDao> dbProvider;

  public PulsaFragment_MembersInjector(Provider<DepaymentConfigDao> dbProvider) {
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<PulsaFragment> create(Provider<DepaymentConfigDao> dbProvider) {
    return new PulsaFragment_MembersInjector(dbProvider);
  }

  @Override
  public void injectMembers(PulsaFragment instance) {
    injectDb(instance, dbProvider.get());
  }

  public static void injectDb(PulsaFragment instance, DepaymentConfigDao db) {
    instance.db = db;
  }
}
