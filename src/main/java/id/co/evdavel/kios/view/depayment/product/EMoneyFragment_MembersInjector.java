/*
 * Fills the db and appSession fields of an EMoneyFragment instance. The constructor stores one
 * provider per field. injectMembers takes a value from each provider, the DAO before the session,
 * and assigns them through the static inject methods. Those methods can also be called on their
 * own to set one field.
 */
package id.co.evdavel.kios.view.depayment.product;

import dagger.MembersInjector;

import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao;
import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

public final class EMoneyFragment_MembersInjector implements MembersInjector<EMoneyFragment> {
  private final Provider<DepaymentConfigDao> dbProvider;

  private final Provider<AppSessionV2> appSessionProvider;

  public EMoneyFragment_MembersInjector(Provider<DepaymentConfigDao> dbProvider,
      Provider<AppSessionV2> appSessionProvider) {
    this.dbProvider = dbProvider;
    this.appSessionProvider = appSessionProvider;
  }

  public static MembersInjector<EMoneyFragment> create(Provider<DepaymentConfigDao> dbProvider,
      Provider<AppSessionV2> appSessionProvider) {
    return new EMoneyFragment_MembersInjector(dbProvider, appSessionProvider);
  }

  @Override
  public void injectMembers(EMoneyFragment instance) {
    // No null check is made, so whatever each provider returns is assigned unchanged.
    injectDb(instance, dbProvider.get());
    injectAppSession(instance, appSessionProvider.get());
  }

  public static void injectDb(EMoneyFragment instance, DepaymentConfigDao db) {
    instance.db = db;
  }

  public static void injectAppSession(EMoneyFragment instance, AppSessionV2 appSession) {
    instance.appSession = appSession;
  }
}
