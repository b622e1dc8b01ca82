/*
 * Sets the db field of a GameFragment from a DepaymentConfigDao provider. injectMembers reads the
 * provider on each call and writes the result through injectDb, which a caller may also use with a
 * DAO it already holds.
 */
package id.co.evdavel.kios.view.depayment.product;

import dagger.MembersInjector;

import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao;

import javax.inject.Provider;

public final class GameFragment_MembersInjector implements MembersInjector<GameFragment> {
  private final Provider<DepaymentConfigDao> dbProvider;

  public GameFragment_MembersInjector(Provider<DepaymentConfigDao> dbProvider) {
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<GameFragment> create(Provider<DepaymentConfigDao> dbProvider) {
    return new GameFragment_MembersInjector(dbProvider);
  }

  @Override
  public void injectMembers(GameFragment instance) {
    injectDb(instance, dbProvider.get());
  }

  public static void injectDb(GameFragment instance, DepaymentConfigDao db) {
    instance.db = db;
  }
}
