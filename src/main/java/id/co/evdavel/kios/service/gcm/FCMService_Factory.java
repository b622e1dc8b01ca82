/*
 * Supplies FCMService objects, which take no dependencies, so the factory holds no state and get()
 * just calls the no-argument constructor.
 */
package id.co.evdavel.kios.service.gcm;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} for {@link FCMService}.
 */
public final class FCMService_Factory implements Factory<FCMService> {
  @Override
  public FCMService get() {
    return newInstance();
  }

  public static FCMService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FCMService newInstance() {
    return new FCMService();
  }

  /**
   * The holder class keeps one shared factory, created by JVM class initialization on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final FCMService_Factory INSTANCE = new FCMService_Factory();
  }
}
