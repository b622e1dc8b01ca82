/*
 * Writes a DepaymentConfigDao into the db field of a PascaBayarFragment. injectMembers gets a DAO
 * from the stored provider on every call and passes it to injectDb. Code that already has a DAO
 * can call injectDb directly.
 */
package id.co.evdavel.kios.view.depayment.product;

import dagger.MembersInjector;

import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao;

import javax.inject.Provider;

public final class PascaBayarFragment_MembersInjector implements MembersInjector<PascaBayarFragment> {
  private final Provider<DepaymentConfigDao> dbProvider;

  public PascaBayarFragment_MembersInjector(Provider<DepaymentConfigDao> dbProvider) {
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<PascaBayarFragment> create(
      Provider<DepaymentConfigDao> dbProvider) {
    return new PascaBayarFragment_MembersInjector(dbProvider);
  }

  @Override
  public void injectMembers(PascaBayarFragment instance) {
    injectDb(instance, dbProvider.get());
  }

  public static void injectDb(PascaBayarFragment instance, DepaymentConfigDao db) {
    instance.db = db;
  }
}
