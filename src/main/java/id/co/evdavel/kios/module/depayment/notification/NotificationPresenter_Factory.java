/*
 * Builds NotificationPresenter objects from three providers: a NotificationDao, an AppSessionV2
 * and an Android Context. The constructor, create() and newInstance all take them in the order db,
 * session, context. get() resolves each provider in that same order, then newInstance forwards the
 * three values to the presenter constructor.
 */
package id.co.evdavel.kios.module.depayment.notification;

import android.content.Context;

import dagger.internal.Factory;

import id.co.evdavel.kios.data.db.dao.depayment.NotificationDao;
import id.co.evdavel.kios.data.session.AppSessionV2;

import javax.inject.Provider;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private final Provider<NotificationDao> dbProvider;

  private final Provider<AppSessionV2> sessionProvider;

  private final Provider<Context> contextProvider;

  public NotificationPresenter_Factory(Provider<NotificationDao> dbProvider,
      Provider<AppSessionV2> sessionProvider, Provider<Context> contextProvider) {
    this.dbProvider = dbProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPresenter get() {
    // The argument order must match NotificationPresenter's constructor; because the three types
    // differ, a swapped order fails to compile rather than silently miswiring.
    return newInstance(dbProvider.get(), sessionProvider.get(), contextProvider.get());
  }

  public static NotificationPresenter_Factory create(Provider<NotificationDao> dbProvider,
      Provider<AppSessionV2> sessionProvider, Provider<Context> contextProvider) {
    return new NotificationPresenter_Factory(dbProvider, sessionProvider, contextProvider);
  }

  public static NotificationPresenter newInstance(NotificationDao db, AppSessionV2 session,
      Context context) {
    return new NotificationPresenter(db, session, context);
  }
}
