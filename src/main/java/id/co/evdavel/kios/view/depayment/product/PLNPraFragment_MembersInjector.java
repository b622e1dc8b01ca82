/*
 * Sets the db field of a PLNPraFragment. The DAO provider stored at construction is read on every
 * injectMembers call, and the value is written through injectDb, which also works alone with a DAO
 * the caller supplies.
 */
package id.co.evdavel.kios.view.depayment.product;

import dagger.MembersInjector;

import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao;

import javax.inject.Provider;

public final class PLNPraFragment_MembersInjector implements MembersInjector<PLNPraFragment> {
  private final Provider<DepaymentConfigDao> dbProvider;

  public PLNPraFragment_MembersInjector(Provider<DepaymentConfigDao> dbProvider) {
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<PLNPraFragment> create(Provider<DepaymentConfigDao> dbProvider) {
    return new PLNPraFragment_MembersInjector(dbProvider);
  }

  @Override
  public void injectMembers(PLNPraFragment instance) {
    injectDb(instance, dbProvider.get());
  }

  public static void injectDb(PLNPraFragment instance, DepaymentConfigDao db) {
    instance.db = db;
  }
}
