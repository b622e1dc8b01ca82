/*
 * Assigns a DepaymentConfigDao to the db field of a VoucherInetFragment. injectMembers reads the
 * stored provider on each call and forwards the DAO to injectDb. Callers holding their own DAO can
 * call injectDb directly.
 */
package id.co.evdavel.kios.view.depayment.product;

import dagger.MembersInjector;

import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao;

import javax.inject.Provider;

public final class VoucherInetFragment_MembersInjector implements MembersInjector<VoucherInetFragment> {
  private final Provider<DepaymentConfigDao> dbProvider;

  public VoucherInetFragment_MembersInjector(Provider<DepaymentConfigDao> dbProvider) {
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<VoucherInetFragment> create(
      Provider<DepaymentConfigDao> dbProvider) {
    return new VoucherInetFragment_MembersInjector(dbProvider);
  }

  @Override
  public void injectMembers(VoucherInetFragment instance) {
    injectDb(instance, dbProvider.get());
  }

  public static void injectDb(VoucherInetFragment instance, DepaymentConfigDao db) {
    // A direct field write, so db must be reachable from this package rather than private.
    instance.db = db;
  }
}
