/*
 * Binds each sheet to a presenter: it is attached after the base onCreate and detached before the
 * base onDestroy.
 */
package id.co.evdavel.kios.support.base

import android.os.Bundle

abstract class BaseSheetV2 : BaseSheet() {
    abstract fun providePresenter(): BasePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        providePresenter().attachView(this)
    }

    override fun onDestroy() {
        // Detaching matches the earlier attach only if providePresenter returns the same instance
        // on every call.
        providePresenter().dettachView()
        super.onDestroy()
    }
}
