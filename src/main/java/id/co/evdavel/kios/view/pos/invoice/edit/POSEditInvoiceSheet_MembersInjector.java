/*
 * Fills the session field of a POSEditInvoiceSheet. injectMembers asks the stored provider for an
 * AppSessionV2 on each call and passes it to injectSession.
 */
package id.co.evdavel.kios.view.pos.invoice.edit;

import dagger.MembersInjector;

import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

public final class POSEditInvoiceSheet_MembersInjector implements MembersInjector<POSEditInvoiceSheet> {
  private final Provider<AppSessionV2> sessionProvider;

  public POSEditInvoiceSheet_MembersInjector(Provider<AppSessionV2> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<POSEditInvoiceSheet> create(Provider<AppSessionV2> sessionProvider) {
    return new POSEditInvoiceSheet_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(POSEditInvoiceSheet instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(POSEditInvoiceSheet instance, AppSessionV2 session) {
    // Writes straight into the field, so session has to remain reachable from this package. A
    // later injection overwrites any earlier value.
    instance.session = session;
  }
}
