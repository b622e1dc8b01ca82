/*
 * Wires the app's object graph. A root component holds the application context module and a set of
 * lazily filled providers. Nested component classes for retained activity state, activities,
 * fragments, views, view models and services call back into it for shared objects. The root is
 * made through Builder, which needs an ApplicationContextModule before build(), and its
 * constructor fills every provider field before any provider can be asked for a value. Most
 * bindings are plain methods that build a new object on each call, while twelve
 * DoubleCheck-wrapped providers keep one HTTP client, the interceptors, both databases, four
 * preference stores and the Apollo client per root. Workers get their dependencies through a
 * name-keyed map of assisted factories set on the App, and view models through a name-keyed
 * provider map read by the activity's view-model factory.
 */
package id.co.evdavel.kios;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.apollographql.apollo.ApolloClient;
import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import id.co.evdavel.kios.data.api.SessionHandler;
import id.co.evdavel.kios.data.api.endpoint.AreaAPI;
import id.co.evdavel.kios.data.api.endpoint.AuthAPI;
import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI;
import id.co.evdavel.kios.data.api.endpoint.MainAPI;
import id.co.evdavel.kios.data.api.endpoint.v2.DepaymentAPIService;
import id.co.evdavel.kios.data.api.endpoint.v2.DesaldoAPI;
import id.co.evdavel.kios.data.api.endpoint.v2.LocationApi;
import id.co.evdavel.kios.data.api.endpoint.v2.MainAPIService;
import id.co.evdavel.kios.data.api.endpoint.v2.NewAuthService;
import id.co.evdavel.kios.data.api.endpoint.v2.POSAPI;
import id.co.evdavel.kios.data.api.interceptor.DelivInterceptor;
import id.co.evdavel.kios.data.api.interceptor.NoConnectionInterceptor;
import id.co.evdavel.kios.data.db.AppDB;
import id.co.evdavel.kios.data.db.POSDB;
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentCartDao;
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao;
import id.co.evdavel.kios.data.db.dao.depayment.NotificationDao;
import id.co.evdavel.kios.data.db.dao.pos.POSDAO;
import id.co.evdavel.kios.data.db.entitiy.DesaldoDao;
import id.co.evdavel.kios.data.session.AppSessionV2;
import id.co.evdavel.kios.data.session.AuthSessionV2;
import id.co.evdavel.kios.data.session.SingleCartSessionV2;
import id.co.evdavel.kios.di.AppModule;
import id.co.evdavel.kios.di.AppModule_ProvideApolloClientFactory;
import id.co.evdavel.kios.di.AppModule_ProvideAppDBFactory;
import id.co.evdavel.kios.di.AppModule_ProvideAppSharedPrefsFactory;
import id.co.evdavel.kios.di.AppModule_ProvideAreaAPIFactory;
import id.co.evdavel.kios.di.AppModule_ProvideAuthAPIFactory;
import id.co.evdavel.kios.di.AppModule_ProvideAuthServiceFactory;
import id.co.evdavel.kios.di.AppModule_ProvideAuthSharedPrefsFactory;
import id.co.evdavel.kios.di.AppModule_ProvideCartSharedPrefsFactory;
import id.co.evdavel.kios.di.AppModule_ProvideChuckerInterceptorFactory;
import id.co.evdavel.kios.di.AppModule_ProvideDelivInterceptorFactory;
import id.co.evdavel.kios.di.AppModule_ProvideDepaymentAPIFactory;
import id.co.evdavel.kios.di.AppModule_ProvideDepaymentCartDaoFactory;
import id.co.evdavel.kios.di.AppModule_ProvideDepaymentConfigDaoFactory;
import id.co.evdavel.kios.di.AppModule_ProvideDepaymentServiceFactory;
import id.co.evdavel.kios.di.AppModule_ProvideDesaldoDaoFactory;
import id.co.evdavel.kios.di.AppModule_ProvideDesaldoServiceFactory;
import id.co.evdavel.kios.di.AppModule_ProvideLocationApiFactory;
import id.co.evdavel.kios.di.AppModule_ProvideMainAPIFactory;
import id.co.evdavel.kios.di.AppModule_ProvideMainServiceFactory;
import id.co.evdavel.kios.di.AppModule_ProvideNoConnectionInterceptorFactory;
import id.co.evdavel.kios.di.AppModule_ProvideNotificationDaoFactory;
import id.co.evdavel.kios.di.AppModule_ProvideOkhttpClientFactory;
import id.co.evdavel.kios.di.AppModule_ProvidePOSAPIFactory;
import id.co.evdavel.kios.di.AppModule_ProvidePOSDBFactory;
import id.co.evdavel.kios.di.AppModule_ProvidePOSSharedPrefsFactory;
import id.co.evdavel.kios.di.AppModule_ProvidePosDaoFactory;
import id.co.evdavel.kios.di.AppModule_ProvideRetrofitDepaymentFactory;
import id.co.evdavel.kios.di.AppModule_ProvideRetrofitMainFactory;
import id.co.evdavel.kios.di.AppModule_ProvideRetrofitPOSFactory;
import id.co.evdavel.kios.di.AppModule_ProvideSessionHandlerFactory;
import id.co.evdavel.kios.module.area.AreaInteractor;
import id.co.evdavel.kios.module.area.AreaPresenter;
import id.co.evdavel.kios.module.depayment.balance.BalanceInteractor;
import id.co.evdavel.kios.module.depayment.balance.BalancePresenter;
import id.co.evdavel.kios.module.depayment.cart.CartInteractor;
import id.co.evdavel.kios.module.depayment.cart.CartPresenter;
import id.co.evdavel.kios.module.depayment.collective.DepaymentCollectiveInteractor;
import id.co.evdavel.kios.module.depayment.collective.DepaymentCollectivePresenter;
import id.co.evdavel.kios.module.depayment.history.DepaymentHistoryInteractor;
import id.co.evdavel.kios.module.depayment.history.DepaymentHistoryPresenter;
import id.co.evdavel.kios.module.depayment.inquiry.InquiryInteractor;
import id.co.evdavel.kios.module.depayment.inquiry.InquiryPresenter;
import id.co.evdavel.kios.module.depayment.localconfig.LocalConfigPresenter;
import id.co.evdavel.kios.module.depayment.mission.MissionInteractor;
import id.co.evdavel.kios.module.depayment.mission.MissionPresenter;
import id.co.evdavel.kios.module.depayment.notification.NotificationPresenter;
import id.co.evdavel.kios.module.pin.PinInteractor;
import id.co.evdavel.kios.module.pin.PinPresenter;
import id.co.evdavel.kios.service.gcm.NotifBackgroundHandler;
import id.co.evdavel.kios.service.worker.config.ConfigWorker;
import id.co.evdavel.kios.service.worker.config.ConfigWorkerRepository;
import id.co.evdavel.kios.service.worker.config.ConfigWorker_AssistedFactory;
import id.co.evdavel.kios.service.worker.contact.ContactWorker;
import id.co.evdavel.kios.service.worker.contact.ContactWorker_AssistedFactory;
import id.co.evdavel.kios.service.worker.desaldo.DesaldoUpdateSaldoWorker;
import id.co.evdavel.kios.service.worker.desaldo.DesaldoUpdateSaldoWorker_AssistedFactory;
import id.co.evdavel.kios.service.worker.desaldo.DesaldoUpdateVerificationWorker;
import id.co.evdavel.kios.service.worker.desaldo.DesaldoUpdateVerificationWorker_AssistedFactory;
import id.co.evdavel.kios.service.worker.logout.LogoutRepository;
import id.co.evdavel.kios.service.worker.logout.LogoutWorker;
import id.co.evdavel.kios.service.worker.logout.LogoutWorker_AssistedFactory;
import id.co.evdavel.kios.service.worker.possync.POSSyncRepository;
import id.co.evdavel.kios.service.worker.possync.POSSyncWorker;
import id.co.evdavel.kios.service.worker.possync.POSSyncWorker_AssistedFactory;
import id.co.evdavel.kios.view.auth.AuthRepository;
import id.co.evdavel.kios.view.auth.SelectAreaActivity;
import id.co.evdavel.kios.view.auth.SelectAreaActivity_MembersInjector;
import id.co.evdavel.kios.view.auth.forgot.ForgotPasswordActivity;
import id.co.evdavel.kios.view.auth.forgot.ForgotPasswordRepository;
import id.co.evdavel.kios.view.auth.forgot.ForgotPasswordVM;
import id.co.evdavel.kios.view.auth.forgot.ForgotPasswordVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.auth.loginv2.LoginActivity;
import id.co.evdavel.kios.view.auth.loginv2.LoginRepository;
import id.co.evdavel.kios.view.auth.loginv2.LoginVM;
import id.co.evdavel.kios.view.auth.loginv2.LoginVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.auth.registerv2.Register1V2Activity;
import id.co.evdavel.kios.view.auth.registerv2.Register2V2Activity;
import id.co.evdavel.kios.view.auth.registerv2.RegisterRepository;
import id.co.evdavel.kios.view.auth.registerv2.RegisterVM;
import id.co.evdavel.kios.view.auth.registerv2.RegisterVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.auth.splash.SplashActivity;
import id.co.evdavel.kios.view.auth.splash.SplashVM;
import id.co.evdavel.kios.view.auth.splash.SplashVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.auth.verification.VerficationRepository;
import id.co.evdavel.kios.view.auth.verification.VerificationActivity;
import id.co.evdavel.kios.view.auth.verification.VerificationVM;
import id.co.evdavel.kios.view.auth.verification.VerificationVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.depayment.DepaymentFragment;
import id.co.evdavel.kios.view.depayment.DepaymentFragment_MembersInjector;
import id.co.evdavel.kios.view.depayment.cart.DepaymentCartActivity;
import id.co.evdavel.kios.view.depayment.cart.DepaymentCartActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.collective.AddCollectorActivity;
import id.co.evdavel.kios.view.depayment.collective.AddCollectorActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.collective.DepaymentCollectorActivity;
import id.co.evdavel.kios.view.depayment.collective.DepaymentCollectorActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.collective.customer.DepaymentCustomerActivityV2;
import id.co.evdavel.kios.view.depayment.collective.customer.DepaymentCustomerRepository;
import id.co.evdavel.kios.view.depayment.collective.customer.DepaymentCustomerVM;
import id.co.evdavel.kios.view.depayment.collective.customer.DepaymentCustomerVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.depayment.deposit.DepaymentDepositActivity;
import id.co.evdavel.kios.view.depayment.deposit.DepaymentDepositActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.deposit.DepaymentDetailDepositActivity;
import id.co.evdavel.kios.view.depayment.deposit.DepaymentDetailDepositActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.deposit.DepaymentHistoryDepositActivity;
import id.co.evdavel.kios.view.depayment.deposit.DepaymentHistoryDepositActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.deposit.DepaymentMutasiActivity;
import id.co.evdavel.kios.view.depayment.deposit.DepaymentMutasiActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.deposit.DepaymentTopUpSheet;
import id.co.evdavel.kios.view.depayment.deposit.DepaymentTopUpSheet_MembersInjector;
import id.co.evdavel.kios.view.depayment.game.BuyGameActivity;
import id.co.evdavel.kios.view.depayment.game.BuyGameActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.game.ConfirmGameSheet;
import id.co.evdavel.kios.view.depayment.game.ConfirmGameSheet_MembersInjector;
import id.co.evdavel.kios.view.depayment.history.DepaymentHistoryActivity;
import id.co.evdavel.kios.view.depayment.history.DepaymentHistoryActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.history.DepaymentNotaActivity;
import id.co.evdavel.kios.view.depayment.history.DepaymentNotaActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.inquiry.DepaymentInquiryRepository;
import id.co.evdavel.kios.view.depayment.inquiry.DepaymentInquirySheet;
import id.co.evdavel.kios.view.depayment.inquiry.DepaymentSheetVM;
import id.co.evdavel.kios.view.depayment.inquiry.DepaymentSheetVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.depayment.notification.DepaymentNotificationActivity;
import id.co.evdavel.kios.view.depayment.notification.DepaymentNotificationActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.product.DepaymentListProductActivity;
import id.co.evdavel.kios.view.depayment.product.EMoneyFragment;
import id.co.evdavel.kios.view.depayment.product.EMoneyFragment_MembersInjector;
import id.co.evdavel.kios.view.depayment.product.GameFragment;
import id.co.evdavel.kios.view.depayment.product.GameFragment_MembersInjector;
import id.co.evdavel.kios.view.depayment.product.PLNPraFragment;
import id.co.evdavel.kios.view.depayment.product.PLNPraFragment_MembersInjector;
import id.co.evdavel.kios.view.depayment.product.PaketDataFragment;
import id.co.evdavel.kios.view.depayment.product.PaketDataFragment_MembersInjector;
import id.co.evdavel.kios.view.depayment.product.PascaBayarFragment;
import id.co.evdavel.kios.view.depayment.product.PascaBayarFragment_MembersInjector;
import id.co.evdavel.kios.view.depayment.product.PdamFragment;
import id.co.evdavel.kios.view.depayment.product.PdamFragment_MembersInjector;
import id.co.evdavel.kios.view.depayment.product.PulsaFragment;
import id.co.evdavel.kios.view.depayment.product.PulsaFragment_MembersInjector;
import id.co.evdavel.kios.view.depayment.product.VoucherInetFragment;
import id.co.evdavel.kios.view.depayment.product.VoucherInetFragment_MembersInjector;
import id.co.evdavel.kios.view.depayment.selector.SelectEMoneyActivity;
import id.co.evdavel.kios.view.depayment.selector.SelectEMoneyActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.selector.SelectNominalPLNActivity;
import id.co.evdavel.kios.view.depayment.selector.SelectNominalPLNActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.selector.SelectNominalPulsaActivity;
import id.co.evdavel.kios.view.depayment.selector.SelectNominalPulsaActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.selector.SelectPDAMActivity;
import id.co.evdavel.kios.view.depayment.selector.SelectPDAMActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.selector.SelectPaketDataActivity;
import id.co.evdavel.kios.view.depayment.selector.SelectPaketDataActivity_MembersInjector;
import id.co.evdavel.kios.view.depayment.selector.SelectVoucherV2Activity;
import id.co.evdavel.kios.view.depayment.selector.SelectVoucherV2Activity_MembersInjector;
import id.co.evdavel.kios.view.depayment.ticketing.detail.DetailBookActivity;
import id.co.evdavel.kios.view.depayment.transaction.PurchaseCartActivity;
import id.co.evdavel.kios.view.depayment.transaction.PurchaseCartActivityV2;
import id.co.evdavel.kios.view.depayment.transaction.PurchaseCartActivityV2_MembersInjector;
import id.co.evdavel.kios.view.depayment.transaction.PurchaseCartActivity_MembersInjector;
import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository;
import id.co.evdavel.kios.view.desaldo.history.DesaldoHistoryActivity;
import id.co.evdavel.kios.view.desaldo.history.DesaldoHistoryVM;
import id.co.evdavel.kios.view.desaldo.history.DesaldoHistoryVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.desaldo.topup.detail.DesaldoTopUpDetailSheet;
import id.co.evdavel.kios.view.desaldo.topup.detail.DesaldoTopUpDetailVM;
import id.co.evdavel.kios.view.desaldo.topup.detail.DesaldoTopUpDetailVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.desaldo.topup.home.DesaldoTopUpVM;
import id.co.evdavel.kios.view.desaldo.topup.home.DesaldoTopUpVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.desaldo.topup.home.DesaldoTopupSheet;
import id.co.evdavel.kios.view.desaldo.withdraw.addaccount.DesaldoAddAccountSheet;
import id.co.evdavel.kios.view.desaldo.withdraw.addaccount.DesaldoAddAccountVM;
import id.co.evdavel.kios.view.desaldo.withdraw.addaccount.DesaldoAddAccountVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.desaldo.withdraw.banks.DesaldoBankSheet;
import id.co.evdavel.kios.view.desaldo.withdraw.banks.DesaldoBanksVM;
import id.co.evdavel.kios.view.desaldo.withdraw.banks.DesaldoBanksVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.desaldo.withdraw.home.DesaldoWithdrawSheet;
import id.co.evdavel.kios.view.desaldo.withdraw.home.DesaldoWithdrawVM;
import id.co.evdavel.kios.view.desaldo.withdraw.home.DesaldoWithdrawVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.DesaldoConfirmTransferSheet;
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.DesaldoTransferVM;
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.DesaldoTransferVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.detail.DesaldoWithhdrawDetailSheet;
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.detail.DesaldoWithrawDetailVM;
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.detail.DesaldoWithrawDetailVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal.DesaldoTransferNominalVM;
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal.DesaldoTransferNominalVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal.DesaldoTransferSheet;
import id.co.evdavel.kios.view.deshop.category.DeshopCategoryActivity;
import id.co.evdavel.kios.view.deshop.category.DeshopCategoryVM;
import id.co.evdavel.kios.view.deshop.category.DeshopCategoryVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.deshop.category.products.DeshopProductActivity;
import id.co.evdavel.kios.view.deshop.category.products.DeshopProductsVM;
import id.co.evdavel.kios.view.deshop.category.products.DeshopProductsVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.deshop.category.products.add.DeshopAddProductActivity;
import id.co.evdavel.kios.view.deshop.category.products.add.DeshopAddProductVM;
import id.co.evdavel.kios.view.deshop.category.products.add.DeshopAddProductVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.deshop.category.search.DeshopSearchProductActivity;
import id.co.evdavel.kios.view.deshop.category.search.DeshopSearchProductVM;
import id.co.evdavel.kios.view.deshop.category.search.DeshopSearchProductVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.deshop.data.DeshopRepository;
import id.co.evdavel.kios.view.deshop.home.DeshopFragment;
import id.co.evdavel.kios.view.deshop.home.DeshopVM;
import id.co.evdavel.kios.view.deshop.home.DeshopVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.deshop.home.ui.DeshopOrdersFragment;
import id.co.evdavel.kios.view.deshop.home.ui.DeshopOrdersVM;
import id.co.evdavel.kios.view.deshop.home.ui.DeshopOrdersVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.deshop.locationpicker.LocationPickerActivity;
import id.co.evdavel.kios.view.deshop.locationpicker.LocationPickerVM;
import id.co.evdavel.kios.view.deshop.locationpicker.LocationPickerVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.deshop.locationpicker.LocationRepository;
import id.co.evdavel.kios.view.deshop.migrate.DeshopImportPOSRepository;
import id.co.evdavel.kios.view.deshop.migrate.DeshopImportProductVM;
import id.co.evdavel.kios.view.deshop.migrate.DeshopImportProductVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.deshop.migrate.DeshopImportProductsActivity;
import id.co.evdavel.kios.view.deshop.migrate.DeshopImportingSheet;
import id.co.evdavel.kios.view.deshop.order.DeshopOrderActivity;
import id.co.evdavel.kios.view.deshop.order.DeshopOrderDetailVM;
import id.co.evdavel.kios.view.deshop.order.DeshopOrderDetailVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.deshop.order.invoice.DeshopInvoiceActivity;
import id.co.evdavel.kios.view.deshop.order.invoice.DeshopInvoiceVM;
import id.co.evdavel.kios.view.deshop.order.invoice.DeshopInvoiceVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.deshop.order.map.DeshopOrderMapActivity;
import id.co.evdavel.kios.view.deshop.order.map.DeshopOrderMapVM;
import id.co.evdavel.kios.view.deshop.order.map.DeshopOrderMapVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.deshop.order.report.DeshopReportActivity;
import id.co.evdavel.kios.view.deshop.order.report.DeshopReportVM;
import id.co.evdavel.kios.view.deshop.order.report.DeshopReportVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.deshop.register.DeshopRegisterActivity;
import id.co.evdavel.kios.view.deshop.register.DeshopRegisterVM;
import id.co.evdavel.kios.view.deshop.register.DeshopRegisterVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.deshop.register.notregistered.DeshopNotRegisteredFragment;
import id.co.evdavel.kios.view.deshop.register.notregistered.DeshopNotRegisteredVM;
import id.co.evdavel.kios.view.deshop.register.notregistered.DeshopNotRegisteredVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.deshop.schedule.DeshopScheduleActivity;
import id.co.evdavel.kios.view.deshop.schedule.DeshopScheduleVM;
import id.co.evdavel.kios.view.deshop.schedule.DeshopScheduleVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.home.HomeActivity;
import id.co.evdavel.kios.view.home.HomeRepository;
import id.co.evdavel.kios.view.home.HomeVM;
import id.co.evdavel.kios.view.home.HomeVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pin.ForgotPinActivity;
import id.co.evdavel.kios.view.pin.ForgotPinActivity_MembersInjector;
import id.co.evdavel.kios.view.pin.PinSheet;
import id.co.evdavel.kios.view.pin.PinSheet_MembersInjector;
import id.co.evdavel.kios.view.pin.RegisterPinActivity;
import id.co.evdavel.kios.view.pin.RegisterPinActivity_MembersInjector;
import id.co.evdavel.kios.view.pos.cart.POSCartActivity;
import id.co.evdavel.kios.view.pos.cart.POSCartRepository;
import id.co.evdavel.kios.view.pos.cart.POSCartVM;
import id.co.evdavel.kios.view.pos.cart.POSCartVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.category.POSCategoryActivity;
import id.co.evdavel.kios.view.pos.category.POSCategoryRepository;
import id.co.evdavel.kios.view.pos.category.POSCategoryVM;
import id.co.evdavel.kios.view.pos.category.POSCategoryVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.category.selector.POSSelectCategoryActivity;
import id.co.evdavel.kios.view.pos.category.selector.POSSelectCategoryRepository;
import id.co.evdavel.kios.view.pos.category.selector.POSSelectCategoryVM;
import id.co.evdavel.kios.view.pos.category.selector.POSSelectCategoryVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.discount.POSDiscountActivity;
import id.co.evdavel.kios.view.pos.discount.POSDiscountRepository;
import id.co.evdavel.kios.view.pos.discount.POSDiscountVM;
import id.co.evdavel.kios.view.pos.discount.POSDiscountVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.home.POSFragment;
import id.co.evdavel.kios.view.pos.home.POSRepository;
import id.co.evdavel.kios.view.pos.home.POSVM;
import id.co.evdavel.kios.view.pos.home.POSVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.home.pages.POSProductHomeFragment;
import id.co.evdavel.kios.view.pos.home.pages.POSProductHomeRepository;
import id.co.evdavel.kios.view.pos.home.pages.POSProductHomeVM;
import id.co.evdavel.kios.view.pos.home.pages.POSProductHomeVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.invoice.POSInvoiceActivity;
import id.co.evdavel.kios.view.pos.invoice.POSInvoiceRepository;
import id.co.evdavel.kios.view.pos.invoice.POSInvoiceVM;
import id.co.evdavel.kios.view.pos.invoice.POSInvoiceVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.invoice.edit.POSEditInvoiceSheet;
import id.co.evdavel.kios.view.pos.invoice.edit.POSEditInvoiceSheet_MembersInjector;
import id.co.evdavel.kios.view.pos.menu.POSMenuActivity;
import id.co.evdavel.kios.view.pos.menu.POSMenuRepository;
import id.co.evdavel.kios.view.pos.menu.POSMenuVM;
import id.co.evdavel.kios.view.pos.menu.POSMenuVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.migrate.PosImportProductVM;
import id.co.evdavel.kios.view.pos.migrate.PosImportProductVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.migrate.PosImportProductsActivity;
import id.co.evdavel.kios.view.pos.migrate.PosImportRepository;
import id.co.evdavel.kios.view.pos.payment.POSPaymentActivity;
import id.co.evdavel.kios.view.pos.payment.POSPaymentRepository;
import id.co.evdavel.kios.view.pos.payment.POSPaymentVM;
import id.co.evdavel.kios.view.pos.payment.POSPaymentVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.product.POSProductActivity;
import id.co.evdavel.kios.view.pos.product.POSProductRepository;
import id.co.evdavel.kios.view.pos.product.POSProductVM;
import id.co.evdavel.kios.view.pos.product.POSProductVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.report.POSReportActivity;
import id.co.evdavel.kios.view.pos.report.overall.POSReportAllFragment;
import id.co.evdavel.kios.view.pos.report.overall.POSReportAllRepository;
import id.co.evdavel.kios.view.pos.report.overall.POSReportAllVM;
import id.co.evdavel.kios.view.pos.report.overall.POSReportAllVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.report.transaction.POSReportTransactionFragment;
import id.co.evdavel.kios.view.pos.report.transaction.POSReportTransactionRepository;
import id.co.evdavel.kios.view.pos.report.transaction.POSReportTransactionVM;
import id.co.evdavel.kios.view.pos.report.transaction.POSReportTransactionVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.search.POSSearchActivity;
import id.co.evdavel.kios.view.pos.search.POSSearchRepository;
import id.co.evdavel.kios.view.pos.search.POSSearchVM;
import id.co.evdavel.kios.view.pos.search.POSSearchVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.stock.POSStockActivity;
import id.co.evdavel.kios.view.pos.stock.POSStockRepository;
import id.co.evdavel.kios.view.pos.stock.POSStockVM;
import id.co.evdavel.kios.view.pos.stock.POSStockVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.stock.history.POSStockHistoryActivity;
import id.co.evdavel.kios.view.pos.stock.history.POSStockHistoryRepository;
import id.co.evdavel.kios.view.pos.stock.history.POSStockHistoryVM;
import id.co.evdavel.kios.view.pos.stock.history.POSStockHistoryVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.sync.POSSyncActivity;
import id.co.evdavel.kios.view.pos.sync.POSSyncVM;
import id.co.evdavel.kios.view.pos.sync.POSSyncVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.pos.utils.POSSessionV2;
import id.co.evdavel.kios.view.printer.testprinter.TestPrintVM;
import id.co.evdavel.kios.view.printer.testprinter.TestPrintVM_HiltModules_KeyModule_ProvideFactory;
import id.co.evdavel.kios.view.printer.testprinter.TestPrinterActivity;
import id.co.evdavel.kios.view.profile.ProfileFragmentV2;
import id.co.evdavel.kios.view.profile.ProfileRepository;
import id.co.evdavel.kios.view.profile.ProfileVM;
import id.co.evdavel.kios.view.profile.ProfileVM_HiltModules_KeyModule_ProvideFactory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root of the component tree. Every child component below stores this instance as singletonC and
 * calls its private binding methods and provider fields directly, so a change to a root binding
 * reaches every screen, worker and view model that uses it. Children never copy root objects; they
 * ask again each time they build something.
 */
public final class DaggerApp_HiltComponents_SingletonC extends App_HiltComponents.SingletonC {
  /**
   * Source of the application Context and Application. Each binding that needs one passes this
   * module to ApplicationContextModule's static factory methods, including calls made from child
   * components through singletonC.applicationContextModule.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Self-reference under the same field name the nested classes use, so anonymous worker factories
   * and SwitchingProvider instances can reach this component's private methods the same way child
   * components do.
   */
  private final DaggerApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Provider fields are assigned once, in initialize(). The DoubleCheck-wrapped ones cache their
   * first result for the life of this component. The six worker-factory providers are left
   * unwrapped, so each get() on them builds a new factory object.
   */
  private Provider<SessionHandler> provideSessionHandlerProvider;

  private Provider<DelivInterceptor> provideDelivInterceptorProvider;

  private Provider<NoConnectionInterceptor> provideNoConnectionInterceptorProvider;

  private Provider<ChuckerInterceptor> provideChuckerInterceptorProvider;

  /**
   * The single OkHttpClient behind every Retrofit instance, every API built straight from a
   * client, the Apollo client and LogoutWorker. The three interceptor providers above feed its
   * only construction path, okHttpClient().
   */
  private Provider<OkHttpClient> provideOkhttpClientProvider;

  /**
   * One AppDB per root. The config, Desaldo, notification and cart DAO methods all read this
   * provider, so every DAO in the graph comes from the same database object.
   */
  private Provider<AppDB> provideAppDBProvider;

  /**
   * Worker factory providers (ids 0, 7, 8, 9, 10 and 13) are read only by the worker map, which
   * hands the providers themselves to HiltWorkerFactory rather than calling get() up front.
   */
  private Provider<ConfigWorker_AssistedFactory> configWorker_AssistedFactoryProvider;

  private Provider<ContactWorker_AssistedFactory> contactWorker_AssistedFactoryProvider;

  private Provider<DesaldoUpdateSaldoWorker_AssistedFactory> desaldoUpdateSaldoWorker_AssistedFactoryProvider;

  private Provider<DesaldoUpdateVerificationWorker_AssistedFactory> desaldoUpdateVerificationWorker_AssistedFactoryProvider;

  /**
   * POS preference store. POSSessionV2 wraps it, and the POS cart, payment and product
   * repositories in ViewModelCImpl also receive it unwrapped.
   */
  private Provider<SharedPreferences> providePOSSharedPrefsProvider;

  /**
   * One POSDB. It backs pOSDAO() and is also passed whole to LogoutWorker.
   */
  private Provider<POSDB> providePOSDBProvider;

  private Provider<LogoutWorker_AssistedFactory> logoutWorker_AssistedFactoryProvider;

  private Provider<POSSyncWorker_AssistedFactory> pOSSyncWorker_AssistedFactoryProvider;

  /**
   * Auth, app and cart preferences are three separate cached stores (ids 14, 15 and 16).
   * session(), appSession() and SingleCartSessionV2 each wrap one of them in a new object per
   * call.
   */
  private Provider<SharedPreferences> provideAuthSharedPrefsProvider;

  private Provider<SharedPreferences> provideAppSharedPrefsProvider;

  private Provider<SharedPreferences> provideCartSharedPrefsProvider;

  /**
   * Apollo client shared by every DeshopRepository and HomeRepository, built over the same
   * OkHttpClient as the REST services.
   */
  private Provider<ApolloClient> provideApolloClientProvider;

  /**
   * Private, so only Builder.build() can make a root, and only after the module requirement has
   * been checked. initialize() must run here, before the instance escapes: SwitchingProvider.get()
   * reads the provider fields lazily, and any field still unset at that moment would be null.
   */
  private DaggerApp_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    initialize(applicationContextModuleParam);

  }

  /**
   * Entry point. Call applicationContextModule(...) and then build(); calling build() with no
   * module set throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reached only through provideSessionHandlerProvider (id 3). This method builds a new
   * SessionHandler on each call, but the cache around it means the graph sees one instance, and
   * delivInterceptor() asks the provider rather than calling this method.
   */
  private SessionHandler sessionHandler() {
    return AppModule_ProvideSessionHandlerFactory.provideSessionHandler(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Combines a fresh AuthSessionV2 from session() with the cached SessionHandler. Arguments are
   * evaluated left to right, so building it reads provideAuthSharedPrefsProvider (id 14) first and
   * provideSessionHandlerProvider (id 3) second.
   */
  private DelivInterceptor delivInterceptor() {
    return AppModule_ProvideDelivInterceptorFactory.provideDelivInterceptor(session(), provideSessionHandlerProvider.get());
  }

  /**
   * Reached only through id 4. It needs only the Context, so it has no ordering link to the auth
   * preferences or the session handler.
   */
  private NoConnectionInterceptor noConnectionInterceptor() {
    return AppModule_ProvideNoConnectionInterceptorFactory.provideNoConnectionInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Reached only through id 5. The cached result goes into both the OkHttpClient and
   * LogoutRepository, so both hold one interceptor object.
   */
  private ChuckerInterceptor chuckerInterceptor() {
    return AppModule_ProvideChuckerInterceptorFactory.provideChuckerInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * The argument order fixes construction order. Take the first request for the client, id 1: it
   * builds DelivInterceptor (id 2), which pulls auth prefs (id 14) and the handler (id 3), then
   * NoConnectionInterceptor (id 4), then ChuckerInterceptor (id 5). How the client orders them
   * internally is decided by AppModule. Only id 1 calls this method, so the client is built once
   * per root.
   */
  private OkHttpClient okHttpClient() {
    return AppModule_ProvideOkhttpClientFactory.provideOkhttpClient(provideDelivInterceptorProvider.get(), provideNoConnectionInterceptorProvider.get(), provideChuckerInterceptorProvider.get());
  }

  /**
   * Nothing here caches this result. Each call asks the module again for a Retrofit over the
   * shared client, and DepaymentAPIService is its only consumer, so each depaymentAPIService()
   * call repeats the request.
   */
  private Retrofit depaymentRetrofitRetrofit() {
    return AppModule_ProvideRetrofitDepaymentFactory.provideRetrofitDepayment(provideOkhttpClientProvider.get());
  }

  private DepaymentAPIService depaymentAPIService() {
    return AppModule_ProvideDepaymentServiceFactory.provideDepaymentService(depaymentRetrofitRetrofit());
  }

  /**
   * Feeds MainAPIService, DesaldoAPI and NewAuthService. Each of those methods calls this again
   * instead of sharing one Retrofit reference held by the component.
   */
  private Retrofit mainRetrofitRetrofit() {
    return AppModule_ProvideRetrofitMainFactory.provideRetrofitMain(provideOkhttpClientProvider.get());
  }

  private MainAPIService mainAPIService() {
    return AppModule_ProvideMainServiceFactory.provideMainService(mainRetrofitRetrofit());
  }

  /**
   * Called only through provideAppDBProvider (id 6). A direct call from anywhere else would bypass
   * the cache and ask AppModule for a second database object.
   */
  private AppDB appDB() {
    return AppModule_ProvideAppDBFactory.provideAppDB(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Asks the cached AppDB on every call. Users include the config worker repository,
   * LocalConfigPresenter, the eight product fragments, and the customer, inquiry and auth
   * repositories.
   */
  private DepaymentConfigDao depaymentConfigDao() {
    return AppModule_ProvideDepaymentConfigDaoFactory.provideDepaymentConfigDao(provideAppDBProvider.get());
  }

  /**
   * Built fresh for each ConfigWorker. Every argument is evaluated anew, so the repository gets
   * its own AppSessionV2 wrapper and its own service and DAO references, all over the shared
   * prefs, client and database.
   */
  private ConfigWorkerRepository configWorkerRepository() {
    return new ConfigWorkerRepository(appSession(), depaymentAPIService(), mainAPIService(), depaymentConfigDao());
  }

  /**
   * Context and WorkerParameters come from WorkManager at run time through the assisted factory.
   * Only the repository and the auth session come from this component.
   */
  private ConfigWorker configWorker(Context context, WorkerParameters parameters) {
    return new ConfigWorker(context, parameters, configWorkerRepository(), session());
  }

  /**
   * Anonymous factory that closes over this component and keeps no state of its own. Each create()
   * builds a whole new worker graph, repository included.
   */
  private ConfigWorker_AssistedFactory configWorker_AssistedFactory() {
    return new ConfigWorker_AssistedFactory() {
      @Override
      public ConfigWorker create(Context context, WorkerParameters parameters) {
        return singletonC.configWorker(context, parameters);
      }
    };
  }

  /**
   * Uses MainAPI, which is built straight from the client rather than through a Retrofit method
   * here, plus app and auth sessions.
   */
  private ContactWorker contactWorker(Context context, WorkerParameters parameters) {
    return new ContactWorker(context, parameters, mainAPI(), appSession(), session());
  }

  /**
   * Same shape as the ConfigWorker factory: create() delegates to contactWorker() with the
   * run-time context and parameters.
   */
  private ContactWorker_AssistedFactory contactWorker_AssistedFactory() {
    return new ContactWorker_AssistedFactory() {
      @Override
      public ContactWorker create(Context context, WorkerParameters parameters) {
        return singletonC.contactWorker(context, parameters);
      }
    };
  }

  /**
   * Shares the main Retrofit path with MainAPIService. ProfileRepository also calls this directly,
   * outside any Desaldo repository.
   */
  private DesaldoAPI desaldoAPI() {
    return AppModule_ProvideDesaldoServiceFactory.provideDesaldoService(mainRetrofitRetrofit());
  }

  /**
   * Asks the cached AppDB each time, like the other AppDB DAO methods.
   */
  private DesaldoDao desaldoDao() {
    return AppModule_ProvideDesaldoDaoFactory.provideDesaldoDao(provideAppDBProvider.get());
  }

  /**
   * Not scoped. The saldo worker, the verification worker and each of the nine Desaldo view models
   * get separate repository objects, each with its own API, DAO and session references but the
   * same underlying AppDB and client.
   */
  private DesaldoRepository desaldoRepository() {
    return new DesaldoRepository(desaldoAPI(), desaldoDao(), appSession());
  }

  /**
   * Gets the auth session along with the repository, while the verification worker below takes the
   * repository alone.
   */
  private DesaldoUpdateSaldoWorker desaldoUpdateSaldoWorker(Context context,
      WorkerParameters parameters) {
    return new DesaldoUpdateSaldoWorker(context, parameters, desaldoRepository(), session());
  }

  /**
   * create() delegates to desaldoUpdateSaldoWorker(), so each worker run gets a new
   * DesaldoRepository.
   */
  private DesaldoUpdateSaldoWorker_AssistedFactory desaldoUpdateSaldoWorker_AssistedFactory() {
    return new DesaldoUpdateSaldoWorker_AssistedFactory() {
      @Override
      public DesaldoUpdateSaldoWorker create(Context context, WorkerParameters parameters) {
        return singletonC.desaldoUpdateSaldoWorker(context, parameters);
      }
    };
  }

  private DesaldoUpdateVerificationWorker desaldoUpdateVerificationWorker(Context context,
      WorkerParameters parameters) {
    return new DesaldoUpdateVerificationWorker(context, parameters, desaldoRepository());
  }

  /**
   * create() delegates to desaldoUpdateVerificationWorker(); the factory holds nothing between
   * calls.
   */
  private DesaldoUpdateVerificationWorker_AssistedFactory desaldoUpdateVerificationWorker_AssistedFactory(
      ) {
    return new DesaldoUpdateVerificationWorker_AssistedFactory() {
      @Override
      public DesaldoUpdateVerificationWorker create(Context context, WorkerParameters parameters) {
        return singletonC.desaldoUpdateVerificationWorker(context, parameters);
      }
    };
  }

  /**
   * Takes only the cached ChuckerInterceptor, the same instance already installed in the shared
   * OkHttpClient.
   */
  private LogoutRepository logoutRepository() {
    return new LogoutRepository(provideChuckerInterceptorProvider.get());
  }

  /**
   * Reached only through id 11. This store is separate from the auth, app and cart preference
   * stores.
   */
  private SharedPreferences pOSSharedPrefsSharedPreferences() {
    return AppModule_ProvidePOSSharedPrefsFactory.providePOSSharedPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * A new wrapper per call over the single POS preference store. LogoutWorker, POSSyncRepository,
   * POSMenuRepository, POSRepository and POSSyncVM each get their own.
   */
  private POSSessionV2 pOSSessionV2() {
    return new POSSessionV2(providePOSSharedPrefsProvider.get());
  }

  /**
   * Reached only through id 12, so the POS database is opened through AppModule at most once per
   * root.
   */
  private POSDB pOSDB() {
    return AppModule_ProvidePOSDBFactory.providePOSDB(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Gets the most dependencies of any worker here: both sessions, the POS session, both databases
   * and the shared OkHttpClient. These are the same cached objects the rest of the graph uses, so
   * any change it makes to them is visible to every other holder.
   */
  private LogoutWorker logoutWorker(Context context, WorkerParameters parameters) {
    return new LogoutWorker(context, parameters, logoutRepository(), session(), appSession(), pOSSessionV2(), provideAppDBProvider.get(), providePOSDBProvider.get(), provideOkhttpClientProvider.get());
  }

  /**
   * create() builds a new LogoutRepository and session wrappers for each run but reuses the cached
   * databases and client.
   */
  private LogoutWorker_AssistedFactory logoutWorker_AssistedFactory() {
    return new LogoutWorker_AssistedFactory() {
      @Override
      public LogoutWorker create(Context context, WorkerParameters parameters) {
        return singletonC.logoutWorker(context, parameters);
      }
    };
  }

  /**
   * Taken from the cached POSDB on each call. Every POS repository and DeshopImportPOSRepository
   * calls this.
   */
  private POSDAO pOSDAO() {
    return AppModule_ProvidePosDaoFactory.providePosDao(providePOSDBProvider.get());
  }

  /**
   * A third Retrofit path over the shared client. Its only use is building POSAPI.
   */
  private Retrofit pOSRetrofitRetrofit() {
    return AppModule_ProvideRetrofitPOSFactory.provideRetrofitPOS(provideOkhttpClientProvider.get());
  }

  /**
   * Consumed by POSSyncRepository for the worker and by POSRepository for POSVM; each gets a
   * separately requested instance.
   */
  private POSAPI pOSAPI() {
    return AppModule_ProvidePOSAPIFactory.providePOSAPI(pOSRetrofitRetrofit());
  }

  /**
   * Combines a POS session, the POS DAO and the POS network API; built anew for every
   * POSSyncWorker.
   */
  private POSSyncRepository pOSSyncRepository() {
    return new POSSyncRepository(pOSSessionV2(), pOSDAO(), pOSAPI());
  }

  private POSSyncWorker pOSSyncWorker(Context context, WorkerParameters parameters) {
    return new POSSyncWorker(context, parameters, pOSSyncRepository(), session());
  }

  /**
   * create() delegates to pOSSyncWorker(); like the other worker factories, it has no fields.
   */
  private POSSyncWorker_AssistedFactory pOSSyncWorker_AssistedFactory() {
    return new POSSyncWorker_AssistedFactory() {
      @Override
      public POSSyncWorker create(Context context, WorkerParameters parameters) {
        return singletonC.pOSSyncWorker(context, parameters);
      }
    };
  }

  /**
   * Keys are the workers' fully qualified class names, which HiltWorkerFactory matches against the
   * class name WorkManager asks for, so a worker moved to another package needs its key moved with
   * it. Values are providers, so no factory exists until a worker of that class is requested.
   * Example: a request for the LogoutWorker name reaches logoutWorker_AssistedFactoryProvider,
   * case 10 runs, and create() builds the worker. newMapBuilder(6) sizes the map for exactly the
   * six entries.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
      ) {
    return MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(6).put("id.co.evdavel.kios.service.worker.config.ConfigWorker", ((Provider) configWorker_AssistedFactoryProvider)).put("id.co.evdavel.kios.service.worker.contact.ContactWorker", ((Provider) contactWorker_AssistedFactoryProvider)).put("id.co.evdavel.kios.service.worker.desaldo.DesaldoUpdateSaldoWorker", ((Provider) desaldoUpdateSaldoWorker_AssistedFactoryProvider)).put("id.co.evdavel.kios.service.worker.desaldo.DesaldoUpdateVerificationWorker", ((Provider) desaldoUpdateVerificationWorker_AssistedFactoryProvider)).put("id.co.evdavel.kios.service.worker.logout.LogoutWorker", ((Provider) logoutWorker_AssistedFactoryProvider)).put("id.co.evdavel.kios.service.worker.possync.POSSyncWorker", ((Provider) pOSSyncWorker_AssistedFactoryProvider)).build();
  }

  /**
   * Builds a new HiltWorkerFactory over a new map per call. injectApp2 is its only caller, so the
   * App receives one factory per injection.
   */
  private HiltWorkerFactory hiltWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
  }

  /**
   * Reached only through id 14. session() reads the cached result, so every AuthSessionV2 wraps
   * the same store.
   */
  private SharedPreferences authSharedPrefsSharedPreferences() {
    return AppModule_ProvideAuthSharedPrefsFactory.provideAuthSharedPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Reached only through id 15. This is the store behind every AppSessionV2 that appSession()
   * returns.
   */
  private SharedPreferences appSharedPrefsSharedPreferences() {
    return AppModule_ProvideAppSharedPrefsFactory.provideAppSharedPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Used only by notificationPresenter().
   */
  private NotificationDao notificationDao() {
    return AppModule_ProvideNotificationDaoFactory.provideNotificationDao(provideAppDBProvider.get());
  }

  /**
   * Like DepaymentAPI, AuthAPI, LocationApi and MainAPI, this is built directly from the shared
   * client, with no Retrofit method in this component in between.
   */
  private AreaAPI areaAPI() {
    return AppModule_ProvideAreaAPIFactory.provideAreaAPI(provideOkhttpClientProvider.get());
  }

  /**
   * Feeds every interactor built in ActivityCImpl and FragmentCImpl (cart, balance, collective,
   * inquiry, history, mission) except the area and PIN interactors.
   */
  private DepaymentAPI depaymentAPI() {
    return AppModule_ProvideDepaymentAPIFactory.provideDepaymentAPI(provideOkhttpClientProvider.get());
  }

  /**
   * Read by cartPresenter(); each presenter asks for it again from the cached AppDB.
   */
  private DepaymentCartDao depaymentCartDao() {
    return AppModule_ProvideDepaymentCartDaoFactory.provideDepaymentCartDao(provideAppDBProvider.get());
  }

  /**
   * Reached only through id 16 and read by ActivityCImpl.singleCartSessionV2().
   */
  private SharedPreferences cartSharedPrefsSharedPreferences() {
    return AppModule_ProvideCartSharedPrefsFactory.provideCartSharedPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Used only by PinInteractor.
   */
  private AuthAPI authAPI() {
    return AppModule_ProvideAuthAPIFactory.provideAuthAPI(provideOkhttpClientProvider.get());
  }

  /**
   * Reached only through id 17. A direct call elsewhere would ask AppModule for a second client.
   */
  private ApolloClient apolloClient() {
    return AppModule_ProvideApolloClientFactory.provideApolloClient(provideOkhttpClientProvider.get());
  }

  /**
   * Used by LocationRepository, which the order map and location picker view models each build for
   * themselves.
   */
  private LocationApi locationApi() {
    return AppModule_ProvideLocationApiFactory.provideLocationApi(provideOkhttpClientProvider.get());
  }

  /**
   * Backs the forgot-password, login and register repositories, each through a fresh call.
   */
  private NewAuthService newAuthService() {
    return AppModule_ProvideAuthServiceFactory.provideAuthService(mainRetrofitRetrofit());
  }

  /**
   * The order of assignments below does not matter for correctness. Each SwitchingProvider only
   * stores an id, and fields such as provideAuthSharedPrefsProvider are read when get() runs, not
   * now. What matters is that all eighteen fields are set before the constructor returns. Each id
   * must match the case in SwitchingProvider.get() that returns the field's declared type: id 1
   * must stay on the OkHttpClient field, because case 1 calls okHttpClient().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    this.provideSessionHandlerProvider = DoubleCheck.provider(new SwitchingProvider<SessionHandler>(singletonC, 3));
    this.provideDelivInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<DelivInterceptor>(singletonC, 2));
    this.provideNoConnectionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<NoConnectionInterceptor>(singletonC, 4));
    this.provideChuckerInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<ChuckerInterceptor>(singletonC, 5));
    this.provideOkhttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonC, 1));
    this.provideAppDBProvider = DoubleCheck.provider(new SwitchingProvider<AppDB>(singletonC, 6));
    this.configWorker_AssistedFactoryProvider = new SwitchingProvider<>(singletonC, 0);
    this.contactWorker_AssistedFactoryProvider = new SwitchingProvider<>(singletonC, 7);
    this.desaldoUpdateSaldoWorker_AssistedFactoryProvider = new SwitchingProvider<>(singletonC, 8);
    this.desaldoUpdateVerificationWorker_AssistedFactoryProvider = new SwitchingProvider<>(singletonC, 9);
    this.providePOSSharedPrefsProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonC, 11));
    this.providePOSDBProvider = DoubleCheck.provider(new SwitchingProvider<POSDB>(singletonC, 12));
    this.logoutWorker_AssistedFactoryProvider = new SwitchingProvider<>(singletonC, 10);
    this.pOSSyncWorker_AssistedFactoryProvider = new SwitchingProvider<>(singletonC, 13);
    this.provideAuthSharedPrefsProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonC, 14));
    this.provideAppSharedPrefsProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonC, 15));
    this.provideCartSharedPrefsProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonC, 16));
    this.provideApolloClientProvider = DoubleCheck.provider(new SwitchingProvider<ApolloClient>(singletonC, 17));
  }

  /**
   * Sets the App's worker factory field to the HiltWorkerFactory. The map behind that factory is
   * the only place the six workers' dependencies are wired.
   */
  @Override
  public void injectApp(App app) {
    injectApp2(app);
  }

  /**
   * Each call returns a new builder, and each build() makes a new ActivityRetainedCImpl with its
   * own lifecycle object. The caller decides how long one lives.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * The ServiceCImpl this leads to keeps only its link to the root component.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Returns the shared immutable empty set on every call.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return java.util.Collections.emptySet();
  }

  /**
   * Overrides a SingletonC method, so code holding the component can call it as well as the
   * bindings here. Each call wraps the cached auth preferences in a new AuthSessionV2, so two
   * callers hold different wrappers over one stored state.
   */
  @Override
  public AuthSessionV2 session() {
    return new AuthSessionV2(provideAuthSharedPrefsProvider.get());
  }

  /**
   * Called by workers, presenters, repositories and member injectors in every component. Each gets
   * a new AppSessionV2 over the one app preference store.
   */
  @Override
  public AppSessionV2 appSession() {
    return new AppSessionV2(provideAppSharedPrefsProvider.get());
  }

  /**
   * Built anew per call from the notification DAO, an app session and the application Context.
   * DepaymentNotificationActivity receives one through this method.
   */
  @Override
  public NotificationPresenter notificationPresenter() {
    return new NotificationPresenter(notificationDao(), appSession(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Within this file, only contactWorker() calls this. It goes straight to the client, with no
   * Retrofit method here.
   */
  @Override
  public MainAPI mainAPI() {
    return AppModule_ProvideMainAPIFactory.provideMainAPI(provideOkhttpClientProvider.get());
  }

  /**
   * No binding in this file calls it; code holding the component asks for it. Each call gets a new
   * handler over the application Context and an app session.
   */
  @Override
  public NotifBackgroundHandler notifBackgroundHandler() {
    return new NotifBackgroundHandler(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), appSession());
  }

  /**
   * Builds the worker factory and its map at injection time; until injectApp runs, the App's field
   * is unset.
   */
  private App injectApp2(App instance) {
    App_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
    return instance;
  }

  /**
   * One Provider class serves all eighteen root bindings, chosen by id. It calls back into the
   * component on every get() and caches nothing itself, so caching happens only where DoubleCheck
   * wraps it.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final int id;

    /**
     * Stores just the root and an id, so creating one in initialize() runs no binding code.
     */
    SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // The id chosen in initialize() decides the branch. The unchecked cast to T holds only while
      // each field's declared type matches what its case returns, so renumbering means changing
      // both places together.
      switch (id) {
        case 0: // id.co.evdavel.kios.service.worker.config.ConfigWorker_AssistedFactory
        return (T) singletonC.configWorker_AssistedFactory();

        case 1: // okhttp3.OkHttpClient
        return (T) singletonC.okHttpClient();

        case 2: // id.co.evdavel.kios.data.api.interceptor.DelivInterceptor
        return (T) singletonC.delivInterceptor();

        case 3: // id.co.evdavel.kios.data.api.SessionHandler
        return (T) singletonC.sessionHandler();

        case 4: // id.co.evdavel.kios.data.api.interceptor.NoConnectionInterceptor
        return (T) singletonC.noConnectionInterceptor();

        case 5: // com.chuckerteam.chucker.api.ChuckerInterceptor
        return (T) singletonC.chuckerInterceptor();

        case 6: // id.co.evdavel.kios.data.db.AppDB
        return (T) singletonC.appDB();

        case 7: // id.co.evdavel.kios.service.worker.contact.ContactWorker_AssistedFactory
        return (T) singletonC.contactWorker_AssistedFactory();

        case 8: // id.co.evdavel.kios.service.worker.desaldo.DesaldoUpdateSaldoWorker_AssistedFactory
        return (T) singletonC.desaldoUpdateSaldoWorker_AssistedFactory();

        case 9: // id.co.evdavel.kios.service.worker.desaldo.DesaldoUpdateVerificationWorker_AssistedFactory
        return (T) singletonC.desaldoUpdateVerificationWorker_AssistedFactory();

        case 10: // id.co.evdavel.kios.service.worker.logout.LogoutWorker_AssistedFactory
        return (T) singletonC.logoutWorker_AssistedFactory();

        case 11: // android.content.SharedPreferences (POS)
        return (T) singletonC.pOSSharedPrefsSharedPreferences();

        case 12: // id.co.evdavel.kios.data.db.POSDB
        return (T) singletonC.pOSDB();

        case 13: // id.co.evdavel.kios.service.worker.possync.POSSyncWorker_AssistedFactory
        return (T) singletonC.pOSSyncWorker_AssistedFactory();

        case 14: // android.content.SharedPreferences (auth)
        return (T) singletonC.authSharedPrefsSharedPreferences();

        case 15: // android.content.SharedPreferences (app)
        return (T) singletonC.appSharedPrefsSharedPreferences();

        case 16: // android.content.SharedPreferences (cart)
        return (T) singletonC.cartSharedPrefsSharedPreferences();

        case 17: // com.apollographql.apollo.ApolloClient
        return (T) singletonC.apolloClient();

        // Reached only if a provider is created with an id outside 0 to 17. It fails loudly
        // instead of returning null.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * service() rejects null immediately, and build() throws if service() was never called.
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Links back to the root only; it declares no bindings of its own.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerApp_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;
    }
  }

  /**
   * Middle tier between the root and the activity and view-model components. ActivityCImpl and
   * ViewModelCImpl both receive it, though every binding they call lives on the root or on
   * themselves.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * DoubleCheck gives one ActivityRetainedLifecycle per retained component, so every call to
     * getActivityRetainedLifecycle() on the same instance returns the same object.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

      initialize();

    }

    /**
     * Runs from the constructor, so lifecycleProvider is set before getActivityRetainedLifecycle()
     * can be called.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    /**
     * Passes both the root and this retained component on, so every activity component built from
     * it shares one lifecycle object.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Same pattern as the root SwitchingProvider, with a single id, 0. It stores the retained
     * component next to the root reference.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level component. It performs member injection for the presenter-based screens, and it
   * also lends its presenter-building methods to FragmentCImpl, which calls
   * activityCImpl.cartPresenter() and the like for fragments in the same activity. Nothing is
   * cached at this level, so each injected field receives a new presenter graph.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Empty bodies such as this one set no fields on the instance; the call returns without
     * touching it.
     */
    @Override
    public void injectSplashActivity(SplashActivity activity) {
    }

    @Override
    public void injectDetailBookActivity(DetailBookActivity activity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity activity) {
    }

    @Override
    public void injectRegister1V2Activity(Register1V2Activity activity) {
    }

    @Override
    public void injectRegister2V2Activity(Register2V2Activity activity) {
    }

    @Override
    public void injectVerificationActivity(VerificationActivity activity) {
    }

    /**
     * Non-empty injectors hand off to a private method of the same name plus 2. That method sets
     * each field through the screen's MembersInjector and returns the instance.
     */
    @Override
    public void injectSelectAreaActivity(SelectAreaActivity activity) {
      injectSelectAreaActivity2(activity);
    }

    @Override
    public void injectHomeActivity(HomeActivity activity) {
    }

    /**
     * Sets two presenters; see injectDepaymentCartActivity2 for how each is built.
     */
    @Override
    public void injectDepaymentCartActivity(DepaymentCartActivity activity) {
      injectDepaymentCartActivity2(activity);
    }

    @Override
    public void injectAddCollectorActivity(AddCollectorActivity activity) {
      injectAddCollectorActivity2(activity);
    }

    @Override
    public void injectDepaymentCollectorActivity(DepaymentCollectorActivity activity) {
      injectDepaymentCollectorActivity2(activity);
    }

    @Override
    public void injectDepaymentCustomerActivityV2(DepaymentCustomerActivityV2 activity) {
    }

    @Override
    public void injectDepaymentListProductActivity(DepaymentListProductActivity activity) {
    }

    @Override
    public void injectDepaymentDepositActivity(DepaymentDepositActivity activity) {
      injectDepaymentDepositActivity2(activity);
    }

    @Override
    public void injectDepaymentDetailDepositActivity(DepaymentDetailDepositActivity activity) {
      injectDepaymentDetailDepositActivity2(activity);
    }

    @Override
    public void injectDepaymentHistoryDepositActivity(DepaymentHistoryDepositActivity activity) {
      injectDepaymentHistoryDepositActivity2(activity);
    }

    @Override
    public void injectDepaymentMutasiActivity(DepaymentMutasiActivity activity) {
      injectDepaymentMutasiActivity2(activity);
    }

    @Override
    public void injectBuyGameActivity(BuyGameActivity activity) {
      injectBuyGameActivity2(activity);
    }

    @Override
    public void injectDepaymentHistoryActivity(DepaymentHistoryActivity activity) {
      injectDepaymentHistoryActivity2(activity);
    }

    @Override
    public void injectDepaymentNotaActivity(DepaymentNotaActivity activity) {
      injectDepaymentNotaActivity2(activity);
    }

    @Override
    public void injectDepaymentNotificationActivity(DepaymentNotificationActivity activity) {
      injectDepaymentNotificationActivity2(activity);
    }

    @Override
    public void injectSelectEMoneyActivity(SelectEMoneyActivity activity) {
      injectSelectEMoneyActivity2(activity);
    }

    @Override
    public void injectSelectNominalPLNActivity(SelectNominalPLNActivity activity) {
      injectSelectNominalPLNActivity2(activity);
    }

    @Override
    public void injectSelectNominalPulsaActivity(SelectNominalPulsaActivity activity) {
      injectSelectNominalPulsaActivity2(activity);
    }

    @Override
    public void injectSelectPDAMActivity(SelectPDAMActivity activity) {
      injectSelectPDAMActivity2(activity);
    }

    @Override
    public void injectSelectPaketDataActivity(SelectPaketDataActivity activity) {
      injectSelectPaketDataActivity2(activity);
    }

    @Override
    public void injectSelectVoucherV2Activity(SelectVoucherV2Activity activity) {
      injectSelectVoucherV2Activity2(activity);
    }

    @Override
    public void injectPurchaseCartActivityV2(PurchaseCartActivityV2 activity) {
      injectPurchaseCartActivityV22(activity);
    }

    @Override
    public void injectPurchaseCartActivity(PurchaseCartActivity activity) {
      injectPurchaseCartActivity2(activity);
    }

    @Override
    public void injectPOSProductActivity(POSProductActivity activity) {
    }

    @Override
    public void injectTestPrinterActivity(TestPrinterActivity activity) {
    }

    @Override
    public void injectPOSStockHistoryActivity(POSStockHistoryActivity activity) {
    }

    @Override
    public void injectPOSMenuActivity(POSMenuActivity activity) {
    }

    @Override
    public void injectPOSCategoryActivity(POSCategoryActivity activity) {
    }

    @Override
    public void injectPOSStockActivity(POSStockActivity activity) {
    }

    @Override
    public void injectPOSReportActivity(POSReportActivity activity) {
    }

    @Override
    public void injectPOSSearchActivity(POSSearchActivity activity) {
    }

    @Override
    public void injectPosImportProductsActivity(PosImportProductsActivity activity) {
    }

    @Override
    public void injectPOSCartActivity(POSCartActivity activity) {
    }

    @Override
    public void injectPOSSelectCategoryActivity(POSSelectCategoryActivity activity) {
    }

    @Override
    public void injectPOSDiscountActivity(POSDiscountActivity activity) {
    }

    @Override
    public void injectPOSPaymentActivity(POSPaymentActivity activity) {
    }

    @Override
    public void injectPOSInvoiceActivity(POSInvoiceActivity activity) {
    }

    @Override
    public void injectPOSSyncActivity(POSSyncActivity activity) {
    }

    @Override
    public void injectDesaldoHistoryActivity(DesaldoHistoryActivity activity) {
    }

    @Override
    public void injectLocationPickerActivity(LocationPickerActivity activity) {
    }

    @Override
    public void injectDeshopRegisterActivity(DeshopRegisterActivity activity) {
    }

    @Override
    public void injectDeshopCategoryActivity(DeshopCategoryActivity activity) {
    }

    @Override
    public void injectDeshopImportProductsActivity(DeshopImportProductsActivity activity) {
    }

    @Override
    public void injectDeshopReportActivity(DeshopReportActivity activity) {
    }

    @Override
    public void injectDeshopProductActivity(DeshopProductActivity activity) {
    }

    @Override
    public void injectDeshopScheduleActivity(DeshopScheduleActivity activity) {
    }

    @Override
    public void injectDeshopSearchProductActivity(DeshopSearchProductActivity activity) {
    }

    @Override
    public void injectDeshopOrderActivity(DeshopOrderActivity activity) {
    }

    @Override
    public void injectDeshopInvoiceActivity(DeshopInvoiceActivity activity) {
    }

    @Override
    public void injectDeshopAddProductActivity(DeshopAddProductActivity activity) {
    }

    @Override
    public void injectDeshopOrderMapActivity(DeshopOrderMapActivity activity) {
    }

    @Override
    public void injectForgotPinActivity(ForgotPinActivity activity) {
      injectForgotPinActivity2(activity);
    }

    @Override
    public void injectRegisterPinActivity(RegisterPinActivity activity) {
      injectRegisterPinActivity2(activity);
    }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity activity) {
    }

    /**
     * Each call builds a new factory from the Application, the key set below and a new
     * ViewModelCBuilder tied to this activity's retained component. Every view model it makes
     * shares that retained parent, and the builder needs a SavedStateHandle before it can build.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    /**
     * Holds 51 keys, one for each view model ViewModelCImpl maps. Adding a view model means adding
     * its key here and its field, id, case, builder method and map entry in ViewModelCImpl.
     * newSetBuilder(51) sizes the set for exactly that count.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(51).add(DepaymentCustomerVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DepaymentSheetVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DesaldoAddAccountVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DesaldoBanksVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DesaldoHistoryVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DesaldoTopUpDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DesaldoTopUpVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DesaldoTransferNominalVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DesaldoTransferVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DesaldoWithdrawVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DesaldoWithrawDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeshopAddProductVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeshopCategoryVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeshopImportProductVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeshopInvoiceVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeshopNotRegisteredVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeshopOrderDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeshopOrderMapVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeshopOrdersVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeshopProductsVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeshopRegisterVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeshopReportVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeshopScheduleVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeshopSearchProductVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeshopVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ForgotPasswordVM_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LocationPickerVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSCartVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSCategoryVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSDiscountVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSInvoiceVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSMenuVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSPaymentVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSProductHomeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSProductVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSReportAllVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSReportTransactionVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSSearchVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSSelectCategoryVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSStockHistoryVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSStockVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSSyncVM_HiltModules_KeyModule_ProvideFactory.provide()).add(POSVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PosImportProductVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileVM_HiltModules_KeyModule_ProvideFactory.provide()).add(RegisterVM_HiltModules_KeyModule_ProvideFactory.provide()).add(SplashVM_HiltModules_KeyModule_ProvideFactory.provide()).add(TestPrintVM_HiltModules_KeyModule_ProvideFactory.provide()).add(VerificationVM_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    /**
     * Returns a builder of the same kind used inside the factory above. savedStateHandle() must be
     * called before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * Fragments built from this builder reach this ActivityCImpl for presenters. A fragment and
     * its host activity use the same builder methods but, with nothing cached, get separate
     * presenter objects.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Views built from this builder get a ViewCImpl chained under this activity.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Area screen chain: areaAPI() from the root, wrapped by AreaInteractor, wrapped by
     * AreaPresenter. All three are new for each injection.
     */
    private AreaInteractor areaInteractor() {
      return new AreaInteractor(singletonC.areaAPI());
    }

    private AreaPresenter areaPresenter() {
      return new AreaPresenter(areaInteractor());
    }

    private SelectAreaActivity injectSelectAreaActivity2(SelectAreaActivity instance) {
      // SelectAreaActivity's only injected field; nothing else of the screen is touched.
      SelectAreaActivity_MembersInjector.injectPresenter(instance, areaPresenter());
      return instance;
    }

    private CartInteractor cartInteractor() {
      return new CartInteractor(singletonC.depaymentAPI());
    }

    /**
     * Reads the root's cart preference provider directly. DepaymentFragment also receives one
     * through this method, separate from the one inside its cart presenter.
     */
    private SingleCartSessionV2 singleCartSessionV2() {
      return new SingleCartSessionV2(singletonC.provideCartSharedPrefsProvider.get());
    }

    /**
     * Combines four sources: a new CartInteractor over DepaymentAPI, the cart DAO from the cached
     * AppDB, a new SingleCartSessionV2 over the cart preferences, and an app session. Called for
     * DepaymentCartActivity, BuyGameActivity, both purchase cart activities and DepaymentFragment,
     * each getting its own presenter.
     */
    private CartPresenter cartPresenter() {
      return new CartPresenter(cartInteractor(), singletonC.depaymentCartDao(), singleCartSessionV2(), singletonC.appSession());
    }

    /**
     * New interactor per presenter, built over DepaymentAPI like the cart interactor.
     */
    private BalanceInteractor balanceInteractor() {
      return new BalanceInteractor(singletonC.depaymentAPI());
    }

    /**
     * Also takes the application Context. Serves the cart, deposit, history-deposit and mutasi
     * activities, DepaymentFragment and DepaymentTopUpSheet, one new presenter each.
     */
    private BalancePresenter balancePresenter() {
      return new BalancePresenter(balanceInteractor(), singletonC.appSession(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }

    /**
     * Two separate presenter graphs are built, each with its own interactor, so the activity's two
     * fields never share an interactor object. The cart presenter is set before the balance
     * presenter.
     */
    private DepaymentCartActivity injectDepaymentCartActivity2(DepaymentCartActivity instance) {
      DepaymentCartActivity_MembersInjector.injectCartPresenter(instance, cartPresenter());
      DepaymentCartActivity_MembersInjector.injectBalancePresenter(instance, balancePresenter());
      return instance;
    }

    private DepaymentCollectiveInteractor depaymentCollectiveInteractor() {
      return new DepaymentCollectiveInteractor(singletonC.depaymentAPI());
    }

    /**
     * Serves both AddCollectorActivity and DepaymentCollectorActivity, one new presenter each.
     */
    private DepaymentCollectivePresenter depaymentCollectivePresenter() {
      return new DepaymentCollectivePresenter(depaymentCollectiveInteractor());
    }

    private AddCollectorActivity injectAddCollectorActivity2(AddCollectorActivity instance) {
      AddCollectorActivity_MembersInjector.injectPresenter(instance, depaymentCollectivePresenter());
      return instance;
    }

    private DepaymentCollectorActivity injectDepaymentCollectorActivity2(
        DepaymentCollectorActivity instance) {
      DepaymentCollectorActivity_MembersInjector.injectPresenter(instance, depaymentCollectivePresenter());
      return instance;
    }

    private DepaymentDepositActivity injectDepaymentDepositActivity2(
        DepaymentDepositActivity instance) {
      DepaymentDepositActivity_MembersInjector.injectBalancePresenter(instance, balancePresenter());
      return instance;
    }

    private DepaymentDetailDepositActivity injectDepaymentDetailDepositActivity2(
        DepaymentDetailDepositActivity instance) {
      // The only activity here injected with nothing but an app session.
      DepaymentDetailDepositActivity_MembersInjector.injectAppSession(instance, singletonC.appSession());
      return instance;
    }

    private DepaymentHistoryDepositActivity injectDepaymentHistoryDepositActivity2(
        DepaymentHistoryDepositActivity instance) {
      // This screen's field is filled with the balance presenter, the same builder the deposit and
      // mutasi screens use.
      DepaymentHistoryDepositActivity_MembersInjector.injectPresenter(instance, balancePresenter());
      return instance;
    }

    private DepaymentMutasiActivity injectDepaymentMutasiActivity2(
        DepaymentMutasiActivity instance) {
      DepaymentMutasiActivity_MembersInjector.injectPresenter(instance, balancePresenter());
      return instance;
    }

    private InquiryInteractor inquiryInteractor() {
      return new InquiryInteractor(singletonC.depaymentAPI());
    }

    private InquiryPresenter inquiryPresenter() {
      // Network-only chain: InquiryInteractor over DepaymentAPI, with no session or DAO.
      return new InquiryPresenter(inquiryInteractor());
    }

    /**
     * Gets only the config DAO and no API object. Used by BuyGameActivity, the six selector
     * activities and DepaymentFragment.
     */
    private LocalConfigPresenter localConfigPresenter() {
      return new LocalConfigPresenter(singletonC.depaymentConfigDao());
    }

    /**
     * Sets three presenters in order: inquiry, config, cart. They share no objects except the
     * cached AppDB, client and preference stores underneath.
     */
    private BuyGameActivity injectBuyGameActivity2(BuyGameActivity instance) {
      BuyGameActivity_MembersInjector.injectInquiryPresenter(instance, inquiryPresenter());
      BuyGameActivity_MembersInjector.injectConfigPresenter(instance, localConfigPresenter());
      BuyGameActivity_MembersInjector.injectCartPresenter(instance, cartPresenter());
      return instance;
    }

    /**
     * Calls depaymentHistoryPresenter(), which is declared just below. DepaymentNotaActivity uses
     * the same method for its own presenter.
     */
    private DepaymentHistoryActivity injectDepaymentHistoryActivity2(
        DepaymentHistoryActivity instance) {
      DepaymentHistoryActivity_MembersInjector.injectPresenter(instance, depaymentHistoryPresenter());
      return instance;
    }

    private DepaymentHistoryInteractor depaymentHistoryInteractor() {
      return new DepaymentHistoryInteractor(singletonC.depaymentAPI());
    }

    private DepaymentHistoryPresenter depaymentHistoryPresenter() {
      return new DepaymentHistoryPresenter(depaymentHistoryInteractor());
    }

    private DepaymentNotaActivity injectDepaymentNotaActivity2(DepaymentNotaActivity instance) {
      DepaymentNotaActivity_MembersInjector.injectPresenter(instance, depaymentHistoryPresenter());
      return instance;
    }

    private DepaymentNotificationActivity injectDepaymentNotificationActivity2(
        DepaymentNotificationActivity instance) {
      // notificationPresenter() lives on the root component, unlike the other presenters built in
      // this class.
      DepaymentNotificationActivity_MembersInjector.injectPresenter(instance, singletonC.notificationPresenter());
      DepaymentNotificationActivity_MembersInjector.injectAppSession(instance, singletonC.appSession());
      return instance;
    }

    private SelectEMoneyActivity injectSelectEMoneyActivity2(SelectEMoneyActivity instance) {
      // This and the five selector injectors after it each set one field to a new
      // LocalConfigPresenter.
      SelectEMoneyActivity_MembersInjector.injectPresenter(instance, localConfigPresenter());
      return instance;
    }

    private SelectNominalPLNActivity injectSelectNominalPLNActivity2(
        SelectNominalPLNActivity instance) {
      SelectNominalPLNActivity_MembersInjector.injectPresenter(instance, localConfigPresenter());
      return instance;
    }

    private SelectNominalPulsaActivity injectSelectNominalPulsaActivity2(
        SelectNominalPulsaActivity instance) {
      SelectNominalPulsaActivity_MembersInjector.injectPresenter(instance, localConfigPresenter());
      return instance;
    }

    private SelectPDAMActivity injectSelectPDAMActivity2(SelectPDAMActivity instance) {
      SelectPDAMActivity_MembersInjector.injectPresenter(instance, localConfigPresenter());
      return instance;
    }

    private SelectPaketDataActivity injectSelectPaketDataActivity2(
        SelectPaketDataActivity instance) {
      SelectPaketDataActivity_MembersInjector.injectPresenter(instance, localConfigPresenter());
      return instance;
    }

    private SelectVoucherV2Activity injectSelectVoucherV2Activity2(
        SelectVoucherV2Activity instance) {
      SelectVoucherV2Activity_MembersInjector.injectPresenter(instance, localConfigPresenter());
      return instance;
    }

    /**
     * Sets a presenter and an app session. PurchaseCartActivity below gets only the presenter.
     */
    private PurchaseCartActivityV2 injectPurchaseCartActivityV22(PurchaseCartActivityV2 instance) {
      PurchaseCartActivityV2_MembersInjector.injectPresenter(instance, cartPresenter());
      PurchaseCartActivityV2_MembersInjector.injectSession(instance, singletonC.appSession());
      return instance;
    }

    private PurchaseCartActivity injectPurchaseCartActivity2(PurchaseCartActivity instance) {
      PurchaseCartActivity_MembersInjector.injectPresenter(instance, cartPresenter());
      return instance;
    }

    private PinInteractor pinInteractor() {
      return new PinInteractor(singletonC.authAPI());
    }

    /**
     * AuthAPI through PinInteractor, plus an app session. Used by ForgotPinActivity,
     * RegisterPinActivity and, through FragmentCImpl, PinSheet.
     */
    private PinPresenter pinPresenter() {
      return new PinPresenter(pinInteractor(), singletonC.appSession());
    }

    private ForgotPinActivity injectForgotPinActivity2(ForgotPinActivity instance) {
      ForgotPinActivity_MembersInjector.injectPresenter(instance, pinPresenter());
      return instance;
    }

    private RegisterPinActivity injectRegisterPinActivity2(RegisterPinActivity instance) {
      // The presenter is set first, then a separate app session wrapper from the one inside the
      // presenter.
      RegisterPinActivity_MembersInjector.injectPresenter(instance, pinPresenter());
      RegisterPinActivity_MembersInjector.injectAppSession(instance, singletonC.appSession());
      return instance;
    }
  }

  /**
   * Holds links to its root, retained and activity components; it declares no bindings or
   * injectors.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Fragment and bottom-sheet injection. Most injectors reuse ActivityCImpl's presenter methods
   * through activityCImpl, while the product fragments each get a config DAO straight from the
   * root.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Pulsa and the seven product fragments after it each route to an injector that sets a
     * DepaymentConfigDao; EMoneyFragment alone also gets an app session.
     */
    @Override
    public void injectPulsaFragment(PulsaFragment fragment) {
      injectPulsaFragment2(fragment);
    }

    @Override
    public void injectPaketDataFragment(PaketDataFragment fragment) {
      injectPaketDataFragment2(fragment);
    }

    @Override
    public void injectPascaBayarFragment(PascaBayarFragment fragment) {
      injectPascaBayarFragment2(fragment);
    }

    @Override
    public void injectPLNPraFragment(PLNPraFragment fragment) {
      injectPLNPraFragment2(fragment);
    }

    @Override
    public void injectEMoneyFragment(EMoneyFragment fragment) {
      injectEMoneyFragment2(fragment);
    }

    @Override
    public void injectPdamFragment(PdamFragment fragment) {
      injectPdamFragment2(fragment);
    }

    @Override
    public void injectGameFragment(GameFragment fragment) {
      injectGameFragment2(fragment);
    }

    @Override
    public void injectVoucherInetFragment(VoucherInetFragment fragment) {
      injectVoucherInetFragment2(fragment);
    }

    @Override
    public void injectDepaymentFragment(DepaymentFragment fragment) {
      injectDepaymentFragment2(fragment);
    }

    @Override
    public void injectDepaymentTopUpSheet(DepaymentTopUpSheet sheet) {
      injectDepaymentTopUpSheet2(sheet);
    }

    @Override
    public void injectConfirmGameSheet(ConfirmGameSheet sheet) {
      injectConfirmGameSheet2(sheet);
    }

    /**
     * This and the other empty injectors below set no fields on the instance.
     */
    @Override
    public void injectDepaymentInquirySheet(DepaymentInquirySheet sheet) {
    }

    @Override
    public void injectDesaldoTopupSheet(DesaldoTopupSheet sheet) {
    }

    @Override
    public void injectDesaldoTopUpDetailSheet(DesaldoTopUpDetailSheet sheet) {
    }

    @Override
    public void injectDesaldoWithdrawSheet(DesaldoWithdrawSheet sheet) {
    }

    @Override
    public void injectDesaldoWithhdrawDetailSheet(DesaldoWithhdrawDetailSheet sheet) {
    }

    @Override
    public void injectDesaldoBankSheet(DesaldoBankSheet sheet) {
    }

    @Override
    public void injectDesaldoTransferSheet(DesaldoTransferSheet sheet) {
    }

    @Override
    public void injectDesaldoConfirmTransferSheet(DesaldoConfirmTransferSheet sheet) {
    }

    @Override
    public void injectDesaldoAddAccountSheet(DesaldoAddAccountSheet sheet) {
    }

    @Override
    public void injectPinSheet(PinSheet sheet) {
      injectPinSheet2(sheet);
    }

    @Override
    public void injectDeshopFragment(DeshopFragment fragment) {
    }

    @Override
    public void injectDeshopNotRegisteredFragment(DeshopNotRegisteredFragment fragment) {
    }

    @Override
    public void injectDeshopImportingSheet(DeshopImportingSheet sheet) {
    }

    @Override
    public void injectDeshopOrdersFragment(DeshopOrdersFragment fragment) {
    }

    @Override
    public void injectProfileFragmentV2(ProfileFragmentV2 fragment) {
    }

    @Override
    public void injectPOSFragment(POSFragment fragment) {
    }

    @Override
    public void injectPOSProductHomeFragment(POSProductHomeFragment fragment) {
    }

    @Override
    public void injectPOSReportTransactionFragment(POSReportTransactionFragment fragment) {
    }

    @Override
    public void injectPOSReportAllFragment(POSReportAllFragment fragment) {
    }

    @Override
    public void injectPOSEditInvoiceSheet(POSEditInvoiceSheet sheet) {
      injectPOSEditInvoiceSheet2(sheet);
    }

    /**
     * Delegates to the host activity's factory, so this fragment's view models use the same key
     * set and the same activity-retained parent as the activity's own.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component on, giving views inside the fragment the full chain of parent
     * components.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * The only binding built at fragment level is the mission chain, MissionInteractor over
     * DepaymentAPI. Everything else the fragments get comes from activityCImpl or the root.
     */
    private MissionInteractor missionInteractor() {
      return new MissionInteractor(singletonC.depaymentAPI());
    }

    private MissionPresenter missionPresenter() {
      return new MissionPresenter(missionInteractor());
    }

    /**
     * Sets six fields in this order: cart session, balance, cart, mission, app session, local
     * config. The cart session set here and the one inside the cart presenter are two separate
     * SingleCartSessionV2 objects over the same cart preference store.
     */
    private DepaymentFragment injectDepaymentFragment2(DepaymentFragment instance) {
      DepaymentFragment_MembersInjector.injectCartSingleSession(instance, activityCImpl.singleCartSessionV2());
      DepaymentFragment_MembersInjector.injectBalancePresenter(instance, activityCImpl.balancePresenter());
      DepaymentFragment_MembersInjector.injectCartPresenter(instance, activityCImpl.cartPresenter());
      DepaymentFragment_MembersInjector.injectMissionPresenter(instance, missionPresenter());
      DepaymentFragment_MembersInjector.injectSession(instance, singletonC.appSession());
      DepaymentFragment_MembersInjector.injectLocalConfigPresenter(instance, activityCImpl.localConfigPresenter());
      return instance;
    }

    /**
     * The top-up sheet gets the same kind of balance presenter the deposit activities use, built
     * by the host activity's component.
     */
    private DepaymentTopUpSheet injectDepaymentTopUpSheet2(DepaymentTopUpSheet instance) {
      DepaymentTopUpSheet_MembersInjector.injectPresenter(instance, activityCImpl.balancePresenter());
      return instance;
    }

    private ConfirmGameSheet injectConfirmGameSheet2(ConfirmGameSheet instance) {
      // Only an app session; this sheet gets no presenter.
      ConfirmGameSheet_MembersInjector.injectAppSession(instance, singletonC.appSession());
      return instance;
    }

    private PulsaFragment injectPulsaFragment2(PulsaFragment instance) {
      PulsaFragment_MembersInjector.injectDb(instance, singletonC.depaymentConfigDao());
      return instance;
    }

    private PaketDataFragment injectPaketDataFragment2(PaketDataFragment instance) {
      PaketDataFragment_MembersInjector.injectDb(instance, singletonC.depaymentConfigDao());
      return instance;
    }

    private PascaBayarFragment injectPascaBayarFragment2(PascaBayarFragment instance) {
      PascaBayarFragment_MembersInjector.injectDb(instance, singletonC.depaymentConfigDao());
      return instance;
    }

    private PLNPraFragment injectPLNPraFragment2(PLNPraFragment instance) {
      PLNPraFragment_MembersInjector.injectDb(instance, singletonC.depaymentConfigDao());
      return instance;
    }

    private EMoneyFragment injectEMoneyFragment2(EMoneyFragment instance) {
      // The DAO is set before the app session; both come from the root.
      EMoneyFragment_MembersInjector.injectDb(instance, singletonC.depaymentConfigDao());
      EMoneyFragment_MembersInjector.injectAppSession(instance, singletonC.appSession());
      return instance;
    }

    private PdamFragment injectPdamFragment2(PdamFragment instance) {
      PdamFragment_MembersInjector.injectDb(instance, singletonC.depaymentConfigDao());
      return instance;
    }

    private GameFragment injectGameFragment2(GameFragment instance) {
      GameFragment_MembersInjector.injectDb(instance, singletonC.depaymentConfigDao());
      return instance;
    }

    private VoucherInetFragment injectVoucherInetFragment2(VoucherInetFragment instance) {
      VoucherInetFragment_MembersInjector.injectDb(instance, singletonC.depaymentConfigDao());
      return instance;
    }

    /**
     * PinSheet gets the same kind of presenter the PIN activities do, built by the host activity's
     * component.
     */
    private PinSheet injectPinSheet2(PinSheet instance) {
      PinSheet_MembersInjector.injectPresenter(instance, activityCImpl.pinPresenter());
      return instance;
    }

    /**
     * The only POS type in this file with a non-empty injector; it receives an app session.
     */
    private POSEditInvoiceSheet injectPOSEditInvoiceSheet2(POSEditInvoiceSheet instance) {
      POSEditInvoiceSheet_MembersInjector.injectSession(instance, singletonC.appSession());
      return instance;
    }
  }

  /**
   * Holds links to all four parent components; it declares no bindings.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Made once per view-model component build. Its fields are 51 SwitchingProviders, none wrapped
   * in DoubleCheck, so each get() builds a new view model along with a new repository.
   * Repositories are never shared between view models, even two of the same class, though all sit
   * on the root's cached client, databases and preference stores.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<DepaymentCustomerVM> depaymentCustomerVMProvider;

    private Provider<DepaymentSheetVM> depaymentSheetVMProvider;

    private Provider<DesaldoAddAccountVM> desaldoAddAccountVMProvider;

    private Provider<DesaldoBanksVM> desaldoBanksVMProvider;

    private Provider<DesaldoHistoryVM> desaldoHistoryVMProvider;

    private Provider<DesaldoTopUpDetailVM> desaldoTopUpDetailVMProvider;

    private Provider<DesaldoTopUpVM> desaldoTopUpVMProvider;

    private Provider<DesaldoTransferNominalVM> desaldoTransferNominalVMProvider;

    private Provider<DesaldoTransferVM> desaldoTransferVMProvider;

    private Provider<DesaldoWithdrawVM> desaldoWithdrawVMProvider;

    private Provider<DesaldoWithrawDetailVM> desaldoWithrawDetailVMProvider;

    private Provider<DeshopAddProductVM> deshopAddProductVMProvider;

    private Provider<DeshopCategoryVM> deshopCategoryVMProvider;

    private Provider<DeshopImportProductVM> deshopImportProductVMProvider;

    private Provider<DeshopInvoiceVM> deshopInvoiceVMProvider;

    private Provider<DeshopNotRegisteredVM> deshopNotRegisteredVMProvider;

    private Provider<DeshopOrderDetailVM> deshopOrderDetailVMProvider;

    private Provider<DeshopOrderMapVM> deshopOrderMapVMProvider;

    private Provider<DeshopOrdersVM> deshopOrdersVMProvider;

    private Provider<DeshopProductsVM> deshopProductsVMProvider;

    private Provider<DeshopRegisterVM> deshopRegisterVMProvider;

    private Provider<DeshopReportVM> deshopReportVMProvider;

    private Provider<DeshopScheduleVM> deshopScheduleVMProvider;

    private Provider<DeshopSearchProductVM> deshopSearchProductVMProvider;

    private Provider<DeshopVM> deshopVMProvider;

    private Provider<ForgotPasswordVM> forgotPasswordVMProvider;

    private Provider<HomeVM> homeVMProvider;

    private Provider<LocationPickerVM> locationPickerVMProvider;

    private Provider<LoginVM> loginVMProvider;

    private Provider<POSCartVM> pOSCartVMProvider;

    private Provider<POSCategoryVM> pOSCategoryVMProvider;

    private Provider<POSDiscountVM> pOSDiscountVMProvider;

    private Provider<POSInvoiceVM> pOSInvoiceVMProvider;

    private Provider<POSMenuVM> pOSMenuVMProvider;

    private Provider<POSPaymentVM> pOSPaymentVMProvider;

    private Provider<POSProductHomeVM> pOSProductHomeVMProvider;

    private Provider<POSProductVM> pOSProductVMProvider;

    private Provider<POSReportAllVM> pOSReportAllVMProvider;

    private Provider<POSReportTransactionVM> pOSReportTransactionVMProvider;

    private Provider<POSSearchVM> pOSSearchVMProvider;

    private Provider<POSSelectCategoryVM> pOSSelectCategoryVMProvider;

    private Provider<POSStockHistoryVM> pOSStockHistoryVMProvider;

    private Provider<POSStockVM> pOSStockVMProvider;

    private Provider<POSSyncVM> pOSSyncVMProvider;

    private Provider<POSVM> pOSVMProvider;

    private Provider<PosImportProductVM> posImportProductVMProvider;

    private Provider<ProfileVM> profileVMProvider;

    private Provider<RegisterVM> registerVMProvider;

    private Provider<SplashVM> splashVMProvider;

    private Provider<TestPrintVM> testPrintVMProvider;

    private Provider<VerificationVM> verificationVMProvider;

    /**
     * initialize() fills every provider before getHiltViewModelMap() can hand them out.
     */
    private ViewModelCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    /**
     * Uses DepaymentAPIService, built through the depayment Retrofit, unlike the ActivityCImpl
     * interactors, which get DepaymentAPI straight from the client.
     */
    private DepaymentCustomerRepository depaymentCustomerRepository() {
      return new DepaymentCustomerRepository(singletonC.depaymentAPIService(), singletonC.depaymentConfigDao());
    }

    private DepaymentCustomerVM depaymentCustomerVM() {
      return new DepaymentCustomerVM(depaymentCustomerRepository());
    }

    /**
     * Same two inputs as the customer repository, in a different repository class for
     * DepaymentSheetVM.
     */
    private DepaymentInquiryRepository depaymentInquiryRepository() {
      return new DepaymentInquiryRepository(singletonC.depaymentAPIService(), singletonC.depaymentConfigDao());
    }

    private DepaymentSheetVM depaymentSheetVM() {
      return new DepaymentSheetVM(depaymentInquiryRepository());
    }

    /**
     * Each of the nine Desaldo view models from here down calls singletonC.desaldoRepository() and
     * gets a repository of its own.
     */
    private DesaldoAddAccountVM desaldoAddAccountVM() {
      return new DesaldoAddAccountVM(singletonC.desaldoRepository());
    }

    private DesaldoBanksVM desaldoBanksVM() {
      return new DesaldoBanksVM(singletonC.desaldoRepository());
    }

    private DesaldoHistoryVM desaldoHistoryVM() {
      return new DesaldoHistoryVM(singletonC.desaldoRepository());
    }

    private DesaldoTopUpDetailVM desaldoTopUpDetailVM() {
      return new DesaldoTopUpDetailVM(singletonC.desaldoRepository());
    }

    private DesaldoTopUpVM desaldoTopUpVM() {
      return new DesaldoTopUpVM(singletonC.desaldoRepository());
    }

    private DesaldoTransferNominalVM desaldoTransferNominalVM() {
      return new DesaldoTransferNominalVM(singletonC.desaldoRepository());
    }

    private DesaldoTransferVM desaldoTransferVM() {
      return new DesaldoTransferVM(singletonC.desaldoRepository());
    }

    private DesaldoWithdrawVM desaldoWithdrawVM() {
      return new DesaldoWithdrawVM(singletonC.desaldoRepository());
    }

    private DesaldoWithrawDetailVM desaldoWithrawDetailVM() {
      return new DesaldoWithrawDetailVM(singletonC.desaldoRepository());
    }

    /**
     * Apollo client plus an app session. Called by twelve Deshop view models and by
     * PosImportProductVM, each getting a new repository.
     */
    private DeshopRepository deshopRepository() {
      return new DeshopRepository(singletonC.provideApolloClientProvider.get(), singletonC.appSession());
    }

    /**
     * Also gets the Application, as do DeshopImportProductVM, SplashVM, POSSyncVM and the POS view
     * models for discount, invoice, menu, payment, product, both reports, stock and stock history.
     */
    private DeshopAddProductVM deshopAddProductVM() {
      return new DeshopAddProductVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), deshopRepository());
    }

    private DeshopCategoryVM deshopCategoryVM() {
      return new DeshopCategoryVM(deshopRepository());
    }

    /**
     * Reads POS data through pOSDAO() from the POS database, so DeshopImportProductVM gets both a
     * Deshop source and a POS source.
     */
    private DeshopImportPOSRepository deshopImportPOSRepository() {
      return new DeshopImportPOSRepository(singletonC.pOSDAO());
    }

    private DeshopImportProductVM deshopImportProductVM() {
      // Three inputs in order: Application, Deshop repository, POS import repository. Each is
      // built for this view model alone.
      return new DeshopImportProductVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), deshopRepository(), deshopImportPOSRepository());
    }

    private DeshopInvoiceVM deshopInvoiceVM() {
      return new DeshopInvoiceVM(deshopRepository());
    }

    /**
     * Needs only an app session and no repository.
     */
    private DeshopNotRegisteredVM deshopNotRegisteredVM() {
      return new DeshopNotRegisteredVM(singletonC.appSession());
    }

    private DeshopOrderDetailVM deshopOrderDetailVM() {
      return new DeshopOrderDetailVM(deshopRepository());
    }

    /**
     * Built separately for DeshopOrderMapVM and LocationPickerVM over the shared client.
     */
    private LocationRepository locationRepository() {
      return new LocationRepository(singletonC.locationApi());
    }

    private DeshopOrderMapVM deshopOrderMapVM() {
      return new DeshopOrderMapVM(locationRepository());
    }

    private DeshopOrdersVM deshopOrdersVM() {
      return new DeshopOrdersVM(deshopRepository());
    }

    private DeshopProductsVM deshopProductsVM() {
      return new DeshopProductsVM(deshopRepository());
    }

    private DeshopRegisterVM deshopRegisterVM() {
      return new DeshopRegisterVM(deshopRepository());
    }

    private DeshopReportVM deshopReportVM() {
      return new DeshopReportVM(deshopRepository());
    }

    private DeshopScheduleVM deshopScheduleVM() {
      return new DeshopScheduleVM(deshopRepository());
    }

    private DeshopSearchProductVM deshopSearchProductVM() {
      return new DeshopSearchProductVM(deshopRepository());
    }

    private DeshopVM deshopVM() {
      return new DeshopVM(deshopRepository());
    }

    private ForgotPasswordRepository forgotPasswordRepository() {
      // Goes through newAuthService() on the main Retrofit path, as the login and register
      // repositories do.
      return new ForgotPasswordRepository(singletonC.newAuthService());
    }

    private ForgotPasswordVM forgotPasswordVM() {
      return new ForgotPasswordVM(forgotPasswordRepository());
    }

    /**
     * Combines GraphQL through the cached Apollo client with REST through MainAPIService, plus an
     * app session.
     */
    private HomeRepository homeRepository() {
      return new HomeRepository(singletonC.provideApolloClientProvider.get(), singletonC.mainAPIService(), singletonC.appSession());
    }

    /**
     * HomeVM also holds auth and app sessions of its own, separate wrappers from the one inside
     * its repository.
     */
    private HomeVM homeVM() {
      return new HomeVM(homeRepository(), singletonC.session(), singletonC.appSession());
    }

    private LocationPickerVM locationPickerVM() {
      return new LocationPickerVM(locationRepository());
    }

    /**
     * Login gets the auth session twice, once inside LoginRepository and once on LoginVM, as two
     * wrappers over the same auth preferences. RegisterRepository and RegisterVM below follow the
     * same pattern.
     */
    private LoginRepository loginRepository() {
      return new LoginRepository(singletonC.newAuthService(), singletonC.session());
    }

    private LoginVM loginVM() {
      return new LoginVM(loginRepository(), singletonC.session());
    }

    /**
     * Takes the raw POS SharedPreferences rather than a POSSessionV2, as the payment and product
     * repositories do.
     */
    private POSCartRepository pOSCartRepository() {
      return new POSCartRepository(singletonC.pOSDAO(), singletonC.providePOSSharedPrefsProvider.get());
    }

    private POSCartVM pOSCartVM() {
      return new POSCartVM(pOSCartRepository());
    }

    /**
     * Category, discount, product-home, both report, search, select-category, stock and
     * stock-history repositories take only the POS DAO.
     */
    private POSCategoryRepository pOSCategoryRepository() {
      return new POSCategoryRepository(singletonC.pOSDAO());
    }

    private POSCategoryVM pOSCategoryVM() {
      return new POSCategoryVM(pOSCategoryRepository());
    }

    private POSDiscountRepository pOSDiscountRepository() {
      return new POSDiscountRepository(singletonC.pOSDAO());
    }

    private POSDiscountVM pOSDiscountVM() {
      return new POSDiscountVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), pOSDiscountRepository());
    }

    private POSInvoiceRepository pOSInvoiceRepository() {
      return new POSInvoiceRepository(singletonC.pOSDAO(), singletonC.appSession());
    }

    private POSInvoiceVM pOSInvoiceVM() {
      return new POSInvoiceVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), pOSInvoiceRepository());
    }

    /**
     * Uses an app session and a POS session alongside the DAO.
     */
    private POSMenuRepository pOSMenuRepository() {
      return new POSMenuRepository(singletonC.pOSDAO(), singletonC.appSession(), singletonC.pOSSessionV2());
    }

    private POSMenuVM pOSMenuVM() {
      return new POSMenuVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), pOSMenuRepository());
    }

    private POSPaymentRepository pOSPaymentRepository() {
      return new POSPaymentRepository(singletonC.pOSDAO(), singletonC.providePOSSharedPrefsProvider.get());
    }

    private POSPaymentVM pOSPaymentVM() {
      return new POSPaymentVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), pOSPaymentRepository());
    }

    private POSProductHomeRepository pOSProductHomeRepository() {
      return new POSProductHomeRepository(singletonC.pOSDAO());
    }

    private POSProductHomeVM pOSProductHomeVM() {
      return new POSProductHomeVM(pOSProductHomeRepository());
    }

    private POSProductRepository pOSProductRepository() {
      return new POSProductRepository(singletonC.pOSDAO(), singletonC.providePOSSharedPrefsProvider.get());
    }

    private POSProductVM pOSProductVM() {
      return new POSProductVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), pOSProductRepository());
    }

    private POSReportAllRepository pOSReportAllRepository() {
      return new POSReportAllRepository(singletonC.pOSDAO());
    }

    private POSReportAllVM pOSReportAllVM() {
      return new POSReportAllVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), pOSReportAllRepository());
    }

    private POSReportTransactionRepository pOSReportTransactionRepository() {
      return new POSReportTransactionRepository(singletonC.pOSDAO());
    }

    private POSReportTransactionVM pOSReportTransactionVM() {
      return new POSReportTransactionVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), pOSReportTransactionRepository());
    }

    private POSSearchRepository pOSSearchRepository() {
      return new POSSearchRepository(singletonC.pOSDAO());
    }

    private POSSearchVM pOSSearchVM() {
      return new POSSearchVM(pOSSearchRepository());
    }

    private POSSelectCategoryRepository pOSSelectCategoryRepository() {
      return new POSSelectCategoryRepository(singletonC.pOSDAO());
    }

    private POSSelectCategoryVM pOSSelectCategoryVM() {
      return new POSSelectCategoryVM(pOSSelectCategoryRepository());
    }

    private POSStockHistoryRepository pOSStockHistoryRepository() {
      return new POSStockHistoryRepository(singletonC.pOSDAO());
    }

    private POSStockHistoryVM pOSStockHistoryVM() {
      return new POSStockHistoryVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), pOSStockHistoryRepository());
    }

    private POSStockRepository pOSStockRepository() {
      return new POSStockRepository(singletonC.pOSDAO());
    }

    private POSStockVM pOSStockVM() {
      return new POSStockVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), pOSStockRepository());
    }

    /**
     * POSSyncWorker gets POSSyncRepository, but this view model receives only the Application and
     * a POS session.
     */
    private POSSyncVM pOSSyncVM() {
      return new POSSyncVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.pOSSessionV2());
    }

    /**
     * The only view-model repository that reaches the POS network API, through pOSAPI() on the POS
     * Retrofit.
     */
    private POSRepository pOSRepository() {
      return new POSRepository(singletonC.pOSDAO(), singletonC.pOSSessionV2(), singletonC.pOSAPI());
    }

    private POSVM pOSVM() {
      return new POSVM(pOSRepository());
    }

    private PosImportRepository posImportRepository() {
      return new PosImportRepository(singletonC.pOSDAO());
    }

    /**
     * Has DeshopImportProductVM's inputs minus the Application: a Deshop repository and a POS
     * import repository.
     */
    private PosImportProductVM posImportProductVM() {
      return new PosImportProductVM(deshopRepository(), posImportRepository());
    }

    /**
     * Pulls from two services on the main Retrofit path, MainAPIService and DesaldoAPI, each
     * obtained by its own call.
     */
    private ProfileRepository profileRepository() {
      return new ProfileRepository(singletonC.mainAPIService(), singletonC.desaldoAPI(), singletonC.appSession());
    }

    private ProfileVM profileVM() {
      return new ProfileVM(profileRepository());
    }

    private RegisterRepository registerRepository() {
      return new RegisterRepository(singletonC.newAuthService(), singletonC.session());
    }

    private RegisterVM registerVM() {
      return new RegisterVM(registerRepository(), singletonC.session());
    }

    /**
     * The repository with the most inputs here: auth and app sessions, MainAPIService,
     * DepaymentAPIService and the config DAO, all passed to SplashVM.
     */
    private AuthRepository authRepository() {
      return new AuthRepository(singletonC.session(), singletonC.appSession(), singletonC.mainAPIService(), singletonC.depaymentAPIService(), singletonC.depaymentConfigDao());
    }

    private SplashVM splashVM() {
      return new SplashVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), authRepository());
    }

    /**
     * Needs only an app session and no repository.
     */
    private TestPrintVM testPrintVM() {
      return new TestPrintVM(singletonC.appSession());
    }

    private VerficationRepository verficationRepository() {
      return new VerficationRepository(singletonC.mainAPIService());
    }

    private VerificationVM verificationVM() {
      return new VerificationVM(verficationRepository());
    }

    /**
     * Ids 0 to 50 follow the same order as getViewModelKeys() and the map. Each id must match the
     * case in SwitchingProvider.get() that returns the field's type; for example, id 26 must stay
     * on homeVMProvider, because case 26 calls homeVM().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.depaymentCustomerVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.depaymentSheetVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.desaldoAddAccountVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.desaldoBanksVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.desaldoHistoryVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.desaldoTopUpDetailVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.desaldoTopUpVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.desaldoTransferNominalVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.desaldoTransferVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.desaldoWithdrawVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.desaldoWithrawDetailVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.deshopAddProductVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.deshopCategoryVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.deshopImportProductVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.deshopInvoiceVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.deshopNotRegisteredVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.deshopOrderDetailVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.deshopOrderMapVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
      this.deshopOrdersVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
      this.deshopProductsVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
      this.deshopRegisterVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
      this.deshopReportVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
      this.deshopScheduleVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 22);
      this.deshopSearchProductVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 23);
      this.deshopVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 24);
      this.forgotPasswordVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 25);
      this.homeVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 26);
      this.locationPickerVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 27);
      this.loginVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 28);
      this.pOSCartVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 29);
      this.pOSCategoryVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 30);
      this.pOSDiscountVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 31);
      this.pOSInvoiceVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 32);
      this.pOSMenuVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 33);
      this.pOSPaymentVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 34);
      this.pOSProductHomeVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 35);
      this.pOSProductVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 36);
      this.pOSReportAllVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 37);
      this.pOSReportTransactionVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 38);
      this.pOSSearchVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 39);
      this.pOSSelectCategoryVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 40);
      this.pOSStockHistoryVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 41);
      this.pOSStockVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 42);
      this.pOSSyncVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 43);
      this.pOSVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 44);
      this.posImportProductVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 45);
      this.profileVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 46);
      this.registerVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 47);
      this.splashVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 48);
      this.testPrintVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 49);
      this.verificationVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 50);
    }

    /**
     * Keys are fully qualified class names. Example: the HomeVM name yields homeVMProvider, whose
     * get() takes case 26 and calls homeVM(), which builds HomeRepository over the cached Apollo
     * client, a MainAPIService and an app session, then HomeVM with further auth and app sessions.
     * The raw Provider casts let each typed provider sit under Provider<ViewModel>, and
     * newMapBuilder(51) matches the 51 entries.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(51).put("id.co.evdavel.kios.view.depayment.collective.customer.DepaymentCustomerVM", ((Provider) depaymentCustomerVMProvider)).put("id.co.evdavel.kios.view.depayment.inquiry.DepaymentSheetVM", ((Provider) depaymentSheetVMProvider)).put("id.co.evdavel.kios.view.desaldo.withdraw.addaccount.DesaldoAddAccountVM", ((Provider) desaldoAddAccountVMProvider)).put("id.co.evdavel.kios.view.desaldo.withdraw.banks.DesaldoBanksVM", ((Provider) desaldoBanksVMProvider)).put("id.co.evdavel.kios.view.desaldo.history.DesaldoHistoryVM", ((Provider) desaldoHistoryVMProvider)).put("id.co.evdavel.kios.view.desaldo.topup.detail.DesaldoTopUpDetailVM", ((Provider) desaldoTopUpDetailVMProvider)).put("id.co.evdavel.kios.view.desaldo.topup.home.DesaldoTopUpVM", ((Provider) desaldoTopUpVMProvider)).put("id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal.DesaldoTransferNominalVM", ((Provider) desaldoTransferNominalVMProvider)).put("id.co.evdavel.kios.view.desaldo.withdraw.transfer.DesaldoTransferVM", ((Provider) desaldoTransferVMProvider)).put("id.co.evdavel.kios.view.desaldo.withdraw.home.DesaldoWithdrawVM", ((Provider) desaldoWithdrawVMProvider)).put("id.co.evdavel.kios.view.desaldo.withdraw.transfer.detail.DesaldoWithrawDetailVM", ((Provider) desaldoWithrawDetailVMProvider)).put("id.co.evdavel.kios.view.deshop.category.products.add.DeshopAddProductVM", ((Provider) deshopAddProductVMProvider)).put("id.co.evdavel.kios.view.deshop.category.DeshopCategoryVM", ((Provider) deshopCategoryVMProvider)).put("id.co.evdavel.kios.view.deshop.migrate.DeshopImportProductVM", ((Provider) deshopImportProductVMProvider)).put("id.co.evdavel.kios.view.deshop.order.invoice.DeshopInvoiceVM", ((Provider) deshopInvoiceVMProvider)).put("id.co.evdavel.kios.view.deshop.register.notregistered.DeshopNotRegisteredVM", ((Provider) deshopNotRegisteredVMProvider)).put("id.co.evdavel.kios.view.deshop.order.DeshopOrderDetailVM", ((Provider) deshopOrderDetailVMProvider)).put("id.co.evdavel.kios.view.deshop.order.map.DeshopOrderMapVM", ((Provider) deshopOrderMapVMProvider)).put("id.co.evdavel.kios.view.deshop.home.ui.DeshopOrdersVM", ((Provider) deshopOrdersVMProvider)).put("id.co.evdavel.kios.view.deshop.category.products.DeshopProductsVM", ((Provider) deshopProductsVMProvider)).put("id.co.evdavel.kios.view.deshop.register.DeshopRegisterVM", ((Provider) deshopRegisterVMProvider)).put("id.co.evdavel.kios.view.deshop.order.report.DeshopReportVM", ((Provider) deshopReportVMProvider)).put("id.co.evdavel.kios.view.deshop.schedule.DeshopScheduleVM", ((Provider) deshopScheduleVMProvider)).put("id.co.evdavel.kios.view.deshop.category.search.DeshopSearchProductVM", ((Provider) deshopSearchProductVMProvider)).put("id.co.evdavel.kios.view.deshop.home.DeshopVM", ((Provider) deshopVMProvider)).put("id.co.evdavel.kios.view.auth.forgot.ForgotPasswordVM", ((Provider) forgotPasswordVMProvider)).put("id.co.evdavel.kios.view.home.HomeVM", ((Provider) homeVMProvider)).put("id.co.evdavel.kios.view.deshop.locationpicker.LocationPickerVM", ((Provider) locationPickerVMProvider)).put("id.co.evdavel.kios.view.auth.loginv2.LoginVM", ((Provider) loginVMProvider)).put("id.co.evdavel.kios.view.pos.cart.POSCartVM", ((Provider) pOSCartVMProvider)).put("id.co.evdavel.kios.view.pos.category.POSCategoryVM", ((Provider) pOSCategoryVMProvider)).put("id.co.evdavel.kios.view.pos.discount.POSDiscountVM", ((Provider) pOSDiscountVMProvider)).put("id.co.evdavel.kios.view.pos.invoice.POSInvoiceVM", ((Provider) pOSInvoiceVMProvider)).put("id.co.evdavel.kios.view.pos.menu.POSMenuVM", ((Provider) pOSMenuVMProvider)).put("id.co.evdavel.kios.view.pos.payment.POSPaymentVM", ((Provider) pOSPaymentVMProvider)).put("id.co.evdavel.kios.view.pos.home.pages.POSProductHomeVM", ((Provider) pOSProductHomeVMProvider)).put("id.co.evdavel.kios.view.pos.product.POSProductVM", ((Provider) pOSProductVMProvider)).put("id.co.evdavel.kios.view.pos.report.overall.POSReportAllVM", ((Provider) pOSReportAllVMProvider)).put("id.co.evdavel.kios.view.pos.report.transaction.POSReportTransactionVM", ((Provider) pOSReportTransactionVMProvider)).put("id.co.evdavel.kios.view.pos.search.POSSearchVM", ((Provider) pOSSearchVMProvider)).put("id.co.evdavel.kios.view.pos.category.selector.POSSelectCategoryVM", ((Provider) pOSSelectCategoryVMProvider)).put("id.co.evdavel.kios.view.pos.stock.history.POSStockHistoryVM", ((Provider) pOSStockHistoryVMProvider)).put("id.co.evdavel.kios.view.pos.stock.POSStockVM", ((Provider) pOSStockVMProvider)).put("id.co.evdavel.kios.view.pos.sync.POSSyncVM", ((Provider) pOSSyncVMProvider)).put("id.co.evdavel.kios.view.pos.home.POSVM", ((Provider) pOSVMProvider)).put("id.co.evdavel.kios.view.pos.migrate.PosImportProductVM", ((Provider) posImportProductVMProvider)).put("id.co.evdavel.kios.view.profile.ProfileVM", ((Provider) profileVMProvider)).put("id.co.evdavel.kios.view.auth.registerv2.RegisterVM", ((Provider) registerVMProvider)).put("id.co.evdavel.kios.view.auth.splash.SplashVM", ((Provider) splashVMProvider)).put("id.co.evdavel.kios.view.printer.testprinter.TestPrintVM", ((Provider) testPrintVMProvider)).put("id.co.evdavel.kios.view.auth.verification.VerificationVM", ((Provider) verificationVMProvider)).build();
    }

    /**
     * Every case calls back into viewModelCImpl, which reaches the root through its singletonC
     * field.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Branch chosen by the id given in initialize(). Each case builds a complete new view
        // model graph on every get().
        switch (id) {
          case 0: // id.co.evdavel.kios.view.depayment.collective.customer.DepaymentCustomerVM
          return (T) viewModelCImpl.depaymentCustomerVM();

          case 1: // id.co.evdavel.kios.view.depayment.inquiry.DepaymentSheetVM
          return (T) viewModelCImpl.depaymentSheetVM();

          case 2: // id.co.evdavel.kios.view.desaldo.withdraw.addaccount.DesaldoAddAccountVM
          return (T) viewModelCImpl.desaldoAddAccountVM();

          case 3: // id.co.evdavel.kios.view.desaldo.withdraw.banks.DesaldoBanksVM
          return (T) viewModelCImpl.desaldoBanksVM();

          case 4: // id.co.evdavel.kios.view.desaldo.history.DesaldoHistoryVM
          return (T) viewModelCImpl.desaldoHistoryVM();

          case 5: // id.co.evdavel.kios.view.desaldo.topup.detail.DesaldoTopUpDetailVM
          return (T) viewModelCImpl.desaldoTopUpDetailVM();

          case 6: // id.co.evdavel.kios.view.desaldo.topup.home.DesaldoTopUpVM
          return (T) viewModelCImpl.desaldoTopUpVM();

          case 7: // id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal.DesaldoTransferNominalVM
          return (T) viewModelCImpl.desaldoTransferNominalVM();

          case 8: // id.co.evdavel.kios.view.desaldo.withdraw.transfer.DesaldoTransferVM
          return (T) viewModelCImpl.desaldoTransferVM();

          case 9: // id.co.evdavel.kios.view.desaldo.withdraw.home.DesaldoWithdrawVM
          return (T) viewModelCImpl.desaldoWithdrawVM();

          case 10: // id.co.evdavel.kios.view.desaldo.withdraw.transfer.detail.DesaldoWithrawDetailVM
          return (T) viewModelCImpl.desaldoWithrawDetailVM();

          case 11: // id.co.evdavel.kios.view.deshop.category.products.add.DeshopAddProductVM
          return (T) viewModelCImpl.deshopAddProductVM();

          case 12: // id.co.evdavel.kios.view.deshop.category.DeshopCategoryVM
          return (T) viewModelCImpl.deshopCategoryVM();

          case 13: // id.co.evdavel.kios.view.deshop.migrate.DeshopImportProductVM
          return (T) viewModelCImpl.deshopImportProductVM();

          case 14: // id.co.evdavel.kios.view.deshop.order.invoice.DeshopInvoiceVM
          return (T) viewModelCImpl.deshopInvoiceVM();

          case 15: // id.co.evdavel.kios.view.deshop.register.notregistered.DeshopNotRegisteredVM
          return (T) viewModelCImpl.deshopNotRegisteredVM();

          case 16: // id.co.evdavel.kios.view.deshop.order.DeshopOrderDetailVM
          return (T) viewModelCImpl.deshopOrderDetailVM();

          case 17: // id.co.evdavel.kios.view.deshop.order.map.DeshopOrderMapVM
          return (T) viewModelCImpl.deshopOrderMapVM();

          case 18: // id.co.evdavel.kios.view.deshop.home.ui.DeshopOrdersVM
          return (T) viewModelCImpl.deshopOrdersVM();

          case 19: // id.co.evdavel.kios.view.deshop.category.products.DeshopProductsVM
          return (T) viewModelCImpl.deshopProductsVM();

          case 20: // id.co.evdavel.kios.view.deshop.register.DeshopRegisterVM
          return (T) viewModelCImpl.deshopRegisterVM();

          case 21: // id.co.evdavel.kios.view.deshop.order.report.DeshopReportVM
          return (T) viewModelCImpl.deshopReportVM();

          case 22: // id.co.evdavel.kios.view.deshop.schedule.DeshopScheduleVM
          return (T) viewModelCImpl.deshopScheduleVM();

          case 23: // id.co.evdavel.kios.view.deshop.category.search.DeshopSearchProductVM
          return (T) viewModelCImpl.deshopSearchProductVM();

          case 24: // id.co.evdavel.kios.view.deshop.home.DeshopVM
          return (T) viewModelCImpl.deshopVM();

          case 25: // id.co.evdavel.kios.view.auth.forgot.ForgotPasswordVM
          return (T) viewModelCImpl.forgotPasswordVM();

          case 26: // id.co.evdavel.kios.view.home.HomeVM
          return (T) viewModelCImpl.homeVM();

          case 27: // id.co.evdavel.kios.view.deshop.locationpicker.LocationPickerVM
          return (T) viewModelCImpl.locationPickerVM();

          case 28: // id.co.evdavel.kios.view.auth.loginv2.LoginVM
          return (T) viewModelCImpl.loginVM();

          case 29: // id.co.evdavel.kios.view.pos.cart.POSCartVM
          return (T) viewModelCImpl.pOSCartVM();

          case 30: // id.co.evdavel.kios.view.pos.category.POSCategoryVM
          return (T) viewModelCImpl.pOSCategoryVM();

          case 31: // id.co.evdavel.kios.view.pos.discount.POSDiscountVM
          return (T) viewModelCImpl.pOSDiscountVM();

          case 32: // id.co.evdavel.kios.view.pos.invoice.POSInvoiceVM
          return (T) viewModelCImpl.pOSInvoiceVM();

          case 33: // id.co.evdavel.kios.view.pos.menu.POSMenuVM
          return (T) viewModelCImpl.pOSMenuVM();

          case 34: // id.co.evdavel.kios.view.pos.payment.POSPaymentVM
          return (T) viewModelCImpl.pOSPaymentVM();

          case 35: // id.co.evdavel.kios.view.pos.home.pages.POSProductHomeVM
          return (T) viewModelCImpl.pOSProductHomeVM();

          case 36: // id.co.evdavel.kios.view.pos.product.POSProductVM
          return (T) viewModelCImpl.pOSProductVM();

          case 37: // id.co.evdavel.kios.view.pos.report.overall.POSReportAllVM
          return (T) viewModelCImpl.pOSReportAllVM();

          case 38: // id.co.evdavel.kios.view.pos.report.transaction.POSReportTransactionVM
          return (T) viewModelCImpl.pOSReportTransactionVM();

          case 39: // id.co.evdavel.kios.view.pos.search.POSSearchVM
          return (T) viewModelCImpl.pOSSearchVM();

          case 40: // id.co.evdavel.kios.view.pos.category.selector.POSSelectCategoryVM
          return (T) viewModelCImpl.pOSSelectCategoryVM();

          case 41: // id.co.evdavel.kios.view.pos.stock.history.POSStockHistoryVM
          return (T) viewModelCImpl.pOSStockHistoryVM();

          case 42: // id.co.evdavel.kios.view.pos.stock.POSStockVM
          return (T) viewModelCImpl.pOSStockVM();

          case 43: // id.co.evdavel.kios.view.pos.sync.POSSyncVM
          return (T) viewModelCImpl.pOSSyncVM();

          case 44: // id.co.evdavel.kios.view.pos.home.POSVM
          return (T) viewModelCImpl.pOSVM();

          case 45: // id.co.evdavel.kios.view.pos.migrate.PosImportProductVM
          return (T) viewModelCImpl.posImportProductVM();

          case 46: // id.co.evdavel.kios.view.profile.ProfileVM
          return (T) viewModelCImpl.profileVM();

          case 47: // id.co.evdavel.kios.view.auth.registerv2.RegisterVM
          return (T) viewModelCImpl.registerVM();

          case 48: // id.co.evdavel.kios.view.auth.splash.SplashVM
          return (T) viewModelCImpl.splashVM();

          case 49: // id.co.evdavel.kios.view.printer.testprinter.TestPrintVM
          return (T) viewModelCImpl.testPrintVM();

          case 50: // id.co.evdavel.kios.view.auth.verification.VerificationVM
          return (T) viewModelCImpl.verificationVM();

          // Reached only by an id outside 0 to 50; it fails loudly instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Takes no inputs, so build() can be called right away. Each build() starts a new retained
   * component with its own lifecycle provider.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * activity() rejects null at once, and build() throws if activity() was never called. The
   * resulting ActivityCImpl shares the retained component given to this builder.
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Same null and must-set rules apply to the Fragment. The fragment component is chained under
   * this builder's activity component.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * view() rejects null, and build() throws if no view was set. The result is chained under this
   * builder's fragment component.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Same view rules as the fragment-scoped view builder, but chained directly under the activity
   * component.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * build() throws unless savedStateHandle() was called with a non-null handle. Each build()
   * creates a new ViewModelCImpl and so a fresh set of 51 providers.
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Only applicationContextModule is required; build() throws an IllegalStateException through
   * checkBuilderRequirement if it was never set.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Rejects null immediately; calling it twice keeps the last module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * Each call makes a separate root with its own singleton instances. The same builder can be
     * built more than once with the same module, giving roots that share no cached objects.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }
}
