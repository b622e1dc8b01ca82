/*
 * Builds PosImportProductVM instances from a DeshopRepository and a PosImportRepository. The
 * constructor and create just store the two providers. get resolves the repository first and then
 * posRepository, and passes both to newInstance, which calls the view model constructor.
 */
package id.co.evdavel.kios.view.pos.migrate;

import dagger.internal.Factory;

import id.co.evdavel.kios.view.deshop.data.DeshopRepository;

import javax.inject.Provider;

public final class PosImportProductVM_Factory implements Factory<PosImportProductVM> {
  private final Provider<DeshopRepository> repositoryProvider;

  private final Provider<PosImportRepository> posRepositoryProvider;

  public PosImportProductVM_Factory(Provider<DeshopRepository> repositoryProvider,
      Provider<PosImportRepository> posRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.posRepositoryProvider = posRepositoryProvider;
  }

  @Override
  public PosImportProductVM get() {
    // Runs on every request, so each call returns a new view model. Whether the repositories are
    // shared depends on their providers' scoping.
    return newInstance(repositoryProvider.get(), posRepositoryProvider.get());
  }

  public static PosImportProductVM_Factory create(
      Provider<DeshopRepository> repositoryProvider,
      Provider<PosImportRepository> posRepositoryProvider) {
    return new PosImportProductVM_Factory(repositoryProvider, posRepositoryProvider);
  }

  public static PosImportProductVM newInstance(DeshopRepository repository,
      PosImportRepository posRepository) {
    return new PosImportProductVM(repository, posRepository);
  }
}
