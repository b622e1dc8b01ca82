/*
 * Creates a DepaymentCustomerVM around a DepaymentCustomerRepository obtained from the stored
 * Provider.
 */
package id.co.evdavel.kios.view.depayment.collective.customer;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DepaymentCustomerVM_Factory implements Factory<DepaymentCustomerVM> {
  private final Provider<DepaymentCustomerRepository> repositoryProvider;

  public DepaymentCustomerVM_Factory(Provider<DepaymentCustomerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DepaymentCustomerVM get() {
    return newInstance(repositoryProvider.get());
  }

  public static DepaymentCustomerVM_Factory create(
      Provider<DepaymentCustomerRepository> repositoryProvider) {
    return new DepaymentCustomerVM_Factory(repositoryProvider);
  }

  public static DepaymentCustomerVM newInstance(DepaymentCustomerRepository repository) {
    return new DepaymentCustomerVM(repository);
  }
}
