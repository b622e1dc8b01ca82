package id.co.evdavel.kios;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import id.co.evdavel.kios.di.ActivityModule;
import id.co.evdavel.kios.di.AppModule;
import id.co.evdavel.kios.service.gcm.FCMService;
import id.co.evdavel.kios.service.worker.config.ConfigWorker_HiltModule;
import id.co.evdavel.kios.service.worker.contact.ContactWorker_HiltModule;
import id.co.evdavel.kios.service.worker.desaldo.DesaldoUpdateSaldoWorker_HiltModule;
import id.co.evdavel.kios.service.worker.desaldo.DesaldoUpdateVerificationWorker_HiltModule;
import id.co.evdavel.kios.service.worker.logout.LogoutWorker_HiltModule;
import id.co.evdavel.kios.service.worker.possync.POSSyncWorker_HiltModule;
import id.co.evdavel.kios.view.auth.SelectAreaActivity_GeneratedInjector;
import id.co.evdavel.kios.view.auth.forgot.ForgotPasswordActivity_GeneratedInjector;
import id.co.evdavel.kios.view.auth.forgot.ForgotPasswordVM_HiltModules;
import id.co.evdavel.kios.view.auth.loginv2.LoginActivity_GeneratedInjector;
import id.co.evdavel.kios.view.auth.loginv2.LoginVM_HiltModules;
import id.co.evdavel.kios.view.auth.registerv2.Register1V2Activity_GeneratedInjector;
import id.co.evdavel.kios.view.auth.registerv2.Register2V2Activity_GeneratedInjector;
import id.co.evdavel.kios.view.auth.registerv2.RegisterVM_HiltModules;
import id.co.evdavel.kios.view.auth.splash.SplashActivity_GeneratedInjector;
import id.co.evdavel.kios.view.auth.splash.SplashVM_HiltModules;
import id.co.evdavel.kios.view.auth.verification.VerificationActivity_GeneratedInjector;
import id.co.evdavel.kios.view.auth.verification.VerificationVM_HiltModules;
import id.co.evdavel.kios.view.depayment.DepaymentFragment_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.cart.DepaymentCartActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.collective.AddCollectorActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.collective.DepaymentCollectorActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.collective.customer.DepaymentCustomerActivityV2_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.collective.customer.DepaymentCustomerVM_HiltModules;
import id.co.evdavel.kios.view.depayment.deposit.DepaymentDepositActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.deposit.DepaymentDetailDepositActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.deposit.DepaymentHistoryDepositActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.deposit.DepaymentMutasiActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.deposit.DepaymentTopUpSheet_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.game.BuyGameActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.game.ConfirmGameSheet_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.history.DepaymentHistoryActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.history.DepaymentNotaActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.inquiry.DepaymentInquirySheet_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.inquiry.DepaymentSheetVM_HiltModules;
import id.co.evdavel.kios.view.depayment.notification.DepaymentNotificationActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.product.DepaymentListProductActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.product.EMoneyFragment_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.product.GameFragment_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.product.PLNPraFragment_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.product.PaketDataFragment_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.product.PascaBayarFragment_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.product.PdamFragment_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.product.PulsaFragment_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.product.VoucherInetFragment_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.selector.SelectEMoneyActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.selector.SelectNominalPLNActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.selector.SelectNominalPulsaActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.selector.SelectPDAMActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.selector.SelectPaketDataActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.selector.SelectVoucherV2Activity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.ticketing.detail.DetailBookActivity_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.transaction.PurchaseCartActivityV2_GeneratedInjector;
import id.co.evdavel.kios.view.depayment.transaction.PurchaseCartActivity_GeneratedInjector;
import id.co.evdavel.kios.view.desaldo.history.DesaldoHistoryActivity_GeneratedInjector;
import id.co.evdavel.kios.view.desaldo.history.DesaldoHistoryVM_HiltModules;
import id.co.evdavel.kios.view.desaldo.topup.detail.DesaldoTopUpDetailSheet_GeneratedInjector;
import id.co.evdavel.kios.view.desaldo.topup.detail.DesaldoTopUpDetailVM_HiltModules;
import id.co.evdavel.kios.view.desaldo.topup.home.DesaldoTopUpVM_HiltModules;
import id.co.evdavel.kios.view.desaldo.topup.home.DesaldoTopupSheet_GeneratedInjector;
import id.co.evdavel.kios.view.desaldo.withdraw.addaccount.DesaldoAddAccountSheet_GeneratedInjector;
import id.co.evdavel.kios.view.desaldo.withdraw.addaccount.DesaldoAddAccountVM_HiltModules;
import id.co.evdavel.kios.view.desaldo.withdraw.banks.DesaldoBankSheet_GeneratedInjector;
import id.co.evdavel.kios.view.desaldo.withdraw.banks.DesaldoBanksVM_HiltModules;
import id.co.evdavel.kios.view.desaldo.withdraw.home.DesaldoWithdrawSheet_GeneratedInjector;
import id.co.evdavel.kios.view.desaldo.withdraw.home.DesaldoWithdrawVM_HiltModules;
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.DesaldoConfirmTransferSheet_GeneratedInjector;
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.DesaldoTransferVM_HiltModules;
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.detail.DesaldoWithhdrawDetailSheet_GeneratedInjector;
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.detail.DesaldoWithrawDetailVM_HiltModules;
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal.DesaldoTransferNominalVM_HiltModules;
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal.DesaldoTransferSheet_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.category.DeshopCategoryActivity_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.category.DeshopCategoryVM_HiltModules;
import id.co.evdavel.kios.view.deshop.category.products.DeshopProductActivity_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.category.products.DeshopProductsVM_HiltModules;
import id.co.evdavel.kios.view.deshop.category.products.add.DeshopAddProductActivity_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.category.products.add.DeshopAddProductVM_HiltModules;
import id.co.evdavel.kios.view.deshop.category.search.DeshopSearchProductActivity_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.category.search.DeshopSearchProductVM_HiltModules;
import id.co.evdavel.kios.view.deshop.home.DeshopFragment_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.home.DeshopVM_HiltModules;
import id.co.evdavel.kios.view.deshop.home.ui.DeshopOrdersFragment_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.home.ui.DeshopOrdersVM_HiltModules;
import id.co.evdavel.kios.view.deshop.locationpicker.LocationPickerActivity_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.locationpicker.LocationPickerVM_HiltModules;
import id.co.evdavel.kios.view.deshop.migrate.DeshopImportProductVM_HiltModules;
import id.co.evdavel.kios.view.deshop.migrate.DeshopImportProductsActivity_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.migrate.DeshopImportingSheet_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.order.DeshopOrderActivity_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.order.DeshopOrderDetailVM_HiltModules;
import id.co.evdavel.kios.view.deshop.order.invoice.DeshopInvoiceActivity_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.order.invoice.DeshopInvoiceVM_HiltModules;
import id.co.evdavel.kios.view.deshop.order.map.DeshopOrderMapActivity_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.order.map.DeshopOrderMapVM_HiltModules;
import id.co.evdavel.kios.view.deshop.order.report.DeshopReportActivity_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.order.report.DeshopReportVM_HiltModules;
import id.co.evdavel.kios.view.deshop.register.DeshopRegisterActivity_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.register.DeshopRegisterVM_HiltModules;
import id.co.evdavel.kios.view.deshop.register.notregistered.DeshopNotRegisteredFragment_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.register.notregistered.DeshopNotRegisteredVM_HiltModules;
import id.co.evdavel.kios.view.deshop.schedule.DeshopScheduleActivity_GeneratedInjector;
import id.co.evdavel.kios.view.deshop.schedule.DeshopScheduleVM_HiltModules;
import id.co.evdavel.kios.view.home.HomeActivity_GeneratedInjector;
import id.co.evdavel.kios.view.home.HomeVM_HiltModules;
import id.co.evdavel.kios.view.pin.ForgotPinActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pin.PinSheet_GeneratedInjector;
import id.co.evdavel.kios.view.pin.RegisterPinActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pos.cart.POSCartActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pos.cart.POSCartVM_HiltModules;
import id.co.evdavel.kios.view.pos.category.POSCategoryActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pos.category.POSCategoryVM_HiltModules;
import id.co.evdavel.kios.view.pos.category.selector.POSSelectCategoryActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pos.category.selector.POSSelectCategoryVM_HiltModules;
import id.co.evdavel.kios.view.pos.discount.POSDiscountActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pos.discount.POSDiscountVM_HiltModules;
import id.co.evdavel.kios.view.pos.home.POSFragment_GeneratedInjector;
import id.co.evdavel.kios.view.pos.home.POSVM_HiltModules;
import id.co.evdavel.kios.view.pos.home.pages.POSProductHomeFragment_GeneratedInjector;
import id.co.evdavel.kios.view.pos.home.pages.POSProductHomeVM_HiltModules;
import id.co.evdavel.kios.view.pos.invoice.POSInvoiceActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pos.invoice.POSInvoiceVM_HiltModules;
import id.co.evdavel.kios.view.pos.invoice.edit.POSEditInvoiceSheet_GeneratedInjector;
import id.co.evdavel.kios.view.pos.menu.POSMenuActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pos.menu.POSMenuVM_HiltModules;
import id.co.evdavel.kios.view.pos.migrate.PosImportProductVM_HiltModules;
import id.co.evdavel.kios.view.pos.migrate.PosImportProductsActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pos.payment.POSPaymentActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pos.payment.POSPaymentVM_HiltModules;
import id.co.evdavel.kios.view.pos.product.POSProductActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pos.product.POSProductVM_HiltModules;
import id.co.evdavel.kios.view.pos.report.POSReportActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pos.report.overall.POSReportAllFragment_GeneratedInjector;
import id.co.evdavel.kios.view.pos.report.overall.POSReportAllVM_HiltModules;
import id.co.evdavel.kios.view.pos.report.transaction.POSReportTransactionFragment_GeneratedInjector;
import id.co.evdavel.kios.view.pos.report.transaction.POSReportTransactionVM_HiltModules;
import id.co.evdavel.kios.view.pos.search.POSSearchActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pos.search.POSSearchVM_HiltModules;
import id.co.evdavel.kios.view.pos.stock.POSStockActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pos.stock.POSStockVM_HiltModules;
import id.co.evdavel.kios.view.pos.stock.history.POSStockHistoryActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pos.stock.history.POSStockHistoryVM_HiltModules;
import id.co.evdavel.kios.view.pos.sync.POSSyncActivity_GeneratedInjector;
import id.co.evdavel.kios.view.pos.sync.POSSyncVM_HiltModules;
import id.co.evdavel.kios.view.printer.testprinter.TestPrintVM_HiltModules;
import id.co.evdavel.kios.view.printer.testprinter.TestPrinterActivity_GeneratedInjector;
import id.co.evdavel.kios.view.profile.ProfileFragmentV2_GeneratedInjector;
import id.co.evdavel.kios.view.profile.ProfileVM_HiltModules;

import javax.inject.Singleton;

/**
 * A collection of generated Dagger components that can be used by the App classes.
 */
public final class App_HiltComponents {
  /**
   * Holder for the nested component types only; it has no state and is never instantiated.
   */
  private App_HiltComponents() {
  }

  /**
   * Listing a class under subcomponents makes it a child of whichever component installs this
   * module; this one is installed in FragmentC. Each builder module below follows the same pattern
   * for its own child.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes the concrete builder under Hilt's generic builder type, which is the type the
     * component managers request. Without it the ViewWithFragmentComponentBuilderEntryPoint on
     * FragmentC has nothing to return.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of each activity component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Backs the FragmentComponentBuilderEntryPoint implemented by ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC hangs off the activity and never off a fragment.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Backs the ViewComponentBuilderEntryPoint implemented by ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC; this is what places ViewModelC outside the activity and
   * fragment branch.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Lets the ViewModel factory request the builder by Hilt's type, so it can seed a new
     * ViewModelC per ViewModel.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each activity component is built from the retained one.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Backs the ActivityComponentBuilderEntryPoint implemented by ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC a direct child of the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Backs the ActivityRetainedComponentBuilderEntryPoint implemented by SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC; ServiceC is a sibling of ActivityRetainedC, so services share nothing
   * scoped below the root.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Backs the ServiceComponentBuilderEntryPoint implemented by SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * One instance per fragment, a child of ActivityC, so every class listed here also sees
   * ActivityModule bindings. Each listed injector, the Sheet classes included, gives that class
   * its inject method on this component. The fragment-level ViewModel factory entry point is also
   * resolved from here. ViewWithFragmentCBuilderModule makes ViewWithFragmentC the only child of
   * this component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      DepaymentFragment_GeneratedInjector,
      DepaymentTopUpSheet_GeneratedInjector,
      ConfirmGameSheet_GeneratedInjector,
      DepaymentInquirySheet_GeneratedInjector,
      EMoneyFragment_GeneratedInjector,
      GameFragment_GeneratedInjector,
      PLNPraFragment_GeneratedInjector,
      PaketDataFragment_GeneratedInjector,
      PascaBayarFragment_GeneratedInjector,
      PdamFragment_GeneratedInjector,
      PulsaFragment_GeneratedInjector,
      VoucherInetFragment_GeneratedInjector,
      DesaldoTopUpDetailSheet_GeneratedInjector,
      DesaldoTopupSheet_GeneratedInjector,
      DesaldoAddAccountSheet_GeneratedInjector,
      DesaldoBankSheet_GeneratedInjector,
      DesaldoWithdrawSheet_GeneratedInjector,
      DesaldoConfirmTransferSheet_GeneratedInjector,
      DesaldoWithhdrawDetailSheet_GeneratedInjector,
      DesaldoTransferSheet_GeneratedInjector,
      DeshopFragment_GeneratedInjector,
      DeshopOrdersFragment_GeneratedInjector,
      DeshopImportingSheet_GeneratedInjector,
      DeshopNotRegisteredFragment_GeneratedInjector,
      PinSheet_GeneratedInjector,
      POSFragment_GeneratedInjector,
      POSProductHomeFragment_GeneratedInjector,
      POSEditInvoiceSheet_GeneratedInjector,
      POSReportAllFragment_GeneratedInjector,
      POSReportTransactionFragment_GeneratedInjector,
      ProfileFragmentV2_GeneratedInjector {
    // Declares no methods of its own. The component is seeded only through
    // FragmentComponentBuilder, the type FragmentCBuilderModule binds it to.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * One instance per activity, a child of ActivityRetainedC. ActivityModule is installed here, so
   * its bindings reach activities and, through FragmentC and ViewC, their fragments and views.
   * They do not reach ViewModels, services or workers. An activity is member-injected only if its
   * injector interface is in this list; each interface adds the inject method for that class. The
   * FragmentComponentManager and ViewComponentManager entry points are how those managers get the
   * builders bound below.
   */
  @Subcomponent(
      modules = {
          ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      SelectAreaActivity_GeneratedInjector,
      ForgotPasswordActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      Register1V2Activity_GeneratedInjector,
      Register2V2Activity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      VerificationActivity_GeneratedInjector,
      DepaymentCartActivity_GeneratedInjector,
      AddCollectorActivity_GeneratedInjector,
      DepaymentCollectorActivity_GeneratedInjector,
      DepaymentCustomerActivityV2_GeneratedInjector,
      DepaymentDepositActivity_GeneratedInjector,
      DepaymentDetailDepositActivity_GeneratedInjector,
      DepaymentHistoryDepositActivity_GeneratedInjector,
      DepaymentMutasiActivity_GeneratedInjector,
      BuyGameActivity_GeneratedInjector,
      DepaymentHistoryActivity_GeneratedInjector,
      DepaymentNotaActivity_GeneratedInjector,
      DetailBookActivity_GeneratedInjector,
      DepaymentNotificationActivity_GeneratedInjector,
      DepaymentListProductActivity_GeneratedInjector,
      SelectEMoneyActivity_GeneratedInjector,
      SelectNominalPLNActivity_GeneratedInjector,
      SelectNominalPulsaActivity_GeneratedInjector,
      SelectPDAMActivity_GeneratedInjector,
      SelectPaketDataActivity_GeneratedInjector,
      SelectVoucherV2Activity_GeneratedInjector,
      PurchaseCartActivityV2_GeneratedInjector,
      PurchaseCartActivity_GeneratedInjector,
      DesaldoHistoryActivity_GeneratedInjector,
      DeshopCategoryActivity_GeneratedInjector,
      DeshopProductActivity_GeneratedInjector,
      DeshopAddProductActivity_GeneratedInjector,
      DeshopSearchProductActivity_GeneratedInjector,
      LocationPickerActivity_GeneratedInjector,
      DeshopImportProductsActivity_GeneratedInjector,
      DeshopOrderActivity_GeneratedInjector,
      DeshopInvoiceActivity_GeneratedInjector,
      DeshopOrderMapActivity_GeneratedInjector,
      DeshopReportActivity_GeneratedInjector,
      DeshopRegisterActivity_GeneratedInjector,
      DeshopScheduleActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      ForgotPinActivity_GeneratedInjector,
      RegisterPinActivity_GeneratedInjector,
      POSCartActivity_GeneratedInjector,
      POSCategoryActivity_GeneratedInjector,
      POSSelectCategoryActivity_GeneratedInjector,
      POSDiscountActivity_GeneratedInjector,
      POSInvoiceActivity_GeneratedInjector,
      POSMenuActivity_GeneratedInjector,
      PosImportProductsActivity_GeneratedInjector,
      POSPaymentActivity_GeneratedInjector,
      POSProductActivity_GeneratedInjector,
      POSReportActivity_GeneratedInjector,
      POSSearchActivity_GeneratedInjector,
      POSStockActivity_GeneratedInjector,
      POSStockHistoryActivity_GeneratedInjector,
      POSSyncActivity_GeneratedInjector,
      TestPrinterActivity_GeneratedInjector {
    // Seeded only through ActivityComponentBuilder, the type ActivityCBuilderModule binds it to.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of SingletonC, and the parent of both ActivityC and ViewModelC through the two builder
   * modules installed here. Every ViewModel's KeyModule lives at this level, not in ViewModelC,
   * because HiltViewModelFactory reads these keys to decide whether a requested ViewModel class is
   * one Hilt builds. A class whose key is missing is handed to the delegate factory instead. Every
   * KeyModule here has a matching BindsModule in ViewModelC, so adding or removing a ViewModel
   * means editing both lists. The lifecycle module supplies the ActivityRetainedLifecycle that the
   * entry point on this class exposes.
   */
  @Subcomponent(
      modules = {
          ViewModelCBuilderModule.class,
          ActivityCBuilderModule.class,
          DepaymentCustomerVM_HiltModules.KeyModule.class,
          DepaymentSheetVM_HiltModules.KeyModule.class,
          DesaldoAddAccountVM_HiltModules.KeyModule.class,
          DesaldoBanksVM_HiltModules.KeyModule.class,
          DesaldoHistoryVM_HiltModules.KeyModule.class,
          DesaldoTopUpDetailVM_HiltModules.KeyModule.class,
          DesaldoTopUpVM_HiltModules.KeyModule.class,
          DesaldoTransferNominalVM_HiltModules.KeyModule.class,
          DesaldoTransferVM_HiltModules.KeyModule.class,
          DesaldoWithdrawVM_HiltModules.KeyModule.class,
          DesaldoWithrawDetailVM_HiltModules.KeyModule.class,
          DeshopAddProductVM_HiltModules.KeyModule.class,
          DeshopCategoryVM_HiltModules.KeyModule.class,
          DeshopImportProductVM_HiltModules.KeyModule.class,
          DeshopInvoiceVM_HiltModules.KeyModule.class,
          DeshopNotRegisteredVM_HiltModules.KeyModule.class,
          DeshopOrderDetailVM_HiltModules.KeyModule.class,
          DeshopOrderMapVM_HiltModules.KeyModule.class,
          DeshopOrdersVM_HiltModules.KeyModule.class,
          DeshopProductsVM_HiltModules.KeyModule.class,
          DeshopRegisterVM_HiltModules.KeyModule.class,
          DeshopReportVM_HiltModules.KeyModule.class,
          DeshopScheduleVM_HiltModules.KeyModule.class,
          DeshopSearchProductVM_HiltModules.KeyModule.class,
          DeshopVM_HiltModules.KeyModule.class,
          ForgotPasswordVM_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeVM_HiltModules.KeyModule.class,
          LocationPickerVM_HiltModules.KeyModule.class,
          LoginVM_HiltModules.KeyModule.class,
          POSCartVM_HiltModules.KeyModule.class,
          POSCategoryVM_HiltModules.KeyModule.class,
          POSDiscountVM_HiltModules.KeyModule.class,
          POSInvoiceVM_HiltModules.KeyModule.class,
          POSMenuVM_HiltModules.KeyModule.class,
          POSPaymentVM_HiltModules.KeyModule.class,
          POSProductHomeVM_HiltModules.KeyModule.class,
          POSProductVM_HiltModules.KeyModule.class,
          POSReportAllVM_HiltModules.KeyModule.class,
          POSReportTransactionVM_HiltModules.KeyModule.class,
          POSSearchVM_HiltModules.KeyModule.class,
          POSSelectCategoryVM_HiltModules.KeyModule.class,
          POSStockHistoryVM_HiltModules.KeyModule.class,
          POSStockVM_HiltModules.KeyModule.class,
          POSSyncVM_HiltModules.KeyModule.class,
          POSVM_HiltModules.KeyModule.class,
          PosImportProductVM_HiltModules.KeyModule.class,
          ProfileVM_HiltModules.KeyModule.class,
          RegisterVM_HiltModules.KeyModule.class,
          SplashVM_HiltModules.KeyModule.class,
          TestPrintVM_HiltModules.KeyModule.class,
          VerificationVM_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Seeded only through ActivityRetainedComponentBuilder, as bound in
    // ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * HiltViewModelFactory builds a new ViewModelC for each ViewModel it creates, so bindings scoped
   * here last exactly as long as that ViewModel. Each BindsModule puts its ViewModel's provider
   * into the map the factory looks up by class name. This component is a child of
   * ActivityRetainedC, not of ActivityC. ViewModels therefore cannot reach ActivityModule or
   * anything bound per activity or fragment; a dependency needed by a ViewModel must be bound here
   * or higher.
   */
  @Subcomponent(
      modules = {
          DepaymentCustomerVM_HiltModules.BindsModule.class,
          DepaymentSheetVM_HiltModules.BindsModule.class,
          DesaldoAddAccountVM_HiltModules.BindsModule.class,
          DesaldoBanksVM_HiltModules.BindsModule.class,
          DesaldoHistoryVM_HiltModules.BindsModule.class,
          DesaldoTopUpDetailVM_HiltModules.BindsModule.class,
          DesaldoTopUpVM_HiltModules.BindsModule.class,
          DesaldoTransferNominalVM_HiltModules.BindsModule.class,
          DesaldoTransferVM_HiltModules.BindsModule.class,
          DesaldoWithdrawVM_HiltModules.BindsModule.class,
          DesaldoWithrawDetailVM_HiltModules.BindsModule.class,
          DeshopAddProductVM_HiltModules.BindsModule.class,
          DeshopCategoryVM_HiltModules.BindsModule.class,
          DeshopImportProductVM_HiltModules.BindsModule.class,
          DeshopInvoiceVM_HiltModules.BindsModule.class,
          DeshopNotRegisteredVM_HiltModules.BindsModule.class,
          DeshopOrderDetailVM_HiltModules.BindsModule.class,
          DeshopOrderMapVM_HiltModules.BindsModule.class,
          DeshopOrdersVM_HiltModules.BindsModule.class,
          DeshopProductsVM_HiltModules.BindsModule.class,
          DeshopRegisterVM_HiltModules.BindsModule.class,
          DeshopReportVM_HiltModules.BindsModule.class,
          DeshopScheduleVM_HiltModules.BindsModule.class,
          DeshopSearchProductVM_HiltModules.BindsModule.class,
          DeshopVM_HiltModules.BindsModule.class,
          ForgotPasswordVM_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeVM_HiltModules.BindsModule.class,
          LocationPickerVM_HiltModules.BindsModule.class,
          LoginVM_HiltModules.BindsModule.class,
          POSCartVM_HiltModules.BindsModule.class,
          POSCategoryVM_HiltModules.BindsModule.class,
          POSDiscountVM_HiltModules.BindsModule.class,
          POSInvoiceVM_HiltModules.BindsModule.class,
          POSMenuVM_HiltModules.BindsModule.class,
          POSPaymentVM_HiltModules.BindsModule.class,
          POSProductHomeVM_HiltModules.BindsModule.class,
          POSProductVM_HiltModules.BindsModule.class,
          POSReportAllVM_HiltModules.BindsModule.class,
          POSReportTransactionVM_HiltModules.BindsModule.class,
          POSSearchVM_HiltModules.BindsModule.class,
          POSSelectCategoryVM_HiltModules.BindsModule.class,
          POSStockHistoryVM_HiltModules.BindsModule.class,
          POSStockVM_HiltModules.BindsModule.class,
          POSSyncVM_HiltModules.BindsModule.class,
          POSVM_HiltModules.BindsModule.class,
          PosImportProductVM_HiltModules.BindsModule.class,
          ProfileVM_HiltModules.BindsModule.class,
          RegisterVM_HiltModules.BindsModule.class,
          SplashVM_HiltModules.BindsModule.class,
          TestPrintVM_HiltModules.BindsModule.class,
          VerificationVM_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Seeded only through ViewModelComponentBuilder, as bound in ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installs no modules. A view injected here sees only what ActivityC and its ancestors bind, and
   * no fragment bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Seeded only through ViewComponentBuilder, as bound in ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installs no modules. Because its parent is FragmentC, views built with a fragment also see
   * fragment-level bindings, unlike ViewC.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Seeded only through ViewWithFragmentComponentBuilder, as bound in
     * ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          ConfigWorker_HiltModule.class,
          ContactWorker_HiltModule.class,
          DesaldoUpdateSaldoWorker_HiltModule.class,
          DesaldoUpdateVerificationWorker_HiltModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          LogoutWorker_HiltModule.class,
          POSSyncWorker_HiltModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      App_GeneratedInjector,
      SingletonComponent,
      GeneratedComponent,
      FCMService.FCMEntryPoint,
      dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
  }

  /**
   * Child of SingletonC through ServiceCBuilderModule, so services see only root bindings and
   * nothing from activities, retained components or ViewModels. No service injector is listed
   * here.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Seeded only through ServiceComponentBuilder, as bound in ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
