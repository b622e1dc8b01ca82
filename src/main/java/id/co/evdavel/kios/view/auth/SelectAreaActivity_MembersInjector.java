package id.co.evdavel.kios.view.auth;

import dagger.MembersInjector;

import id.co.evdavel.kios.module.area.AreaPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelectAreaActivity_MembersInjector implements MembersInjector<SelectAreaActivity> {
  private final Provider<AreaPresenter> presenterProvider;

  public SelectAreaActivity_MembersInjector(Provider<AreaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectAreaActivity> create(Provider<AreaPresenter> presenterProvider) {
    return new SelectAreaActivity_MembersInjector(presenterProvider);
  }

  // Reads the provider on each injection, so whether instances share a presenter depends on the
  // provider's scope.
  @Override
  public void injectMembers(SelectAreaActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  // Assigns the field directly, so presenter must stay non-private and non-final in
  // SelectAreaActivity.
  public static void injectPresenter(SelectAreaActivity instance, AreaPresenter presenter) {
    instance.presenter = presenter;
  }
}
