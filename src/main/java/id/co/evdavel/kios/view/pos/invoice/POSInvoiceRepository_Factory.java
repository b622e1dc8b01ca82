/*
 * Builds POSInvoiceRepository objects for Dagger. It holds a POSDAO provider and an AppSessionV2
 * provider, reads both on each get and forwards them to newInstance, which calls the two-argument
 * repository constructor.
 */
package id.co.evdavel.kios.view.pos.invoice;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.pos.POSDAO;
import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

public final class POSInvoiceRepository_Factory implements Factory<POSInvoiceRepository> {
  private final Provider<POSDAO> dbProvider;

  private final Provider<AppSessionV2> sessionProvider;

  public POSInvoiceRepository_Factory(Provider<POSDAO> dbProvider,
      Provider<AppSessionV2> sessionProvider) {
    this.dbProvider = dbProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public POSInvoiceRepository get() {
    // Providers are read in constructor order, db before session, and every call returns a new
    // repository.
    return newInstance(dbProvider.get(), sessionProvider.get());
  }

  public static POSInvoiceRepository_Factory create(Provider<POSDAO> dbProvider,
      Provider<AppSessionV2> sessionProvider) {
    return new POSInvoiceRepository_Factory(dbProvider, sessionProvider);
  }

  public static POSInvoiceRepository newInstance(POSDAO db, AppSessionV2 session) {
    return new POSInvoiceRepository(db, session);
  }
}
