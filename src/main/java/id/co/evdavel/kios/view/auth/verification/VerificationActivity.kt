/*
 * Hosts a three-page identity verification flow: ID card photo, selfie, then a done page. It
 * implements OnDataKTPChangeListener and passes each photo and the send request to VerificationVM.
 * The view model's page, loading, error and success LiveData then drive the pager, the progress
 * bar, the done page and the toasts. initView must run before initObserver, because the loading
 * observer reads pager item 2, which exists only after the fragments are added.
 */
package id.co.evdavel.kios.view.auth.verification

import androidx.appcompat.app.AppCompatActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.successToast
import id.co.evdavel.kios.support.adapter.PagerAdapter
import id.co.evdavel.kios.support.custom.NoSwipeViewPager
import id.co.evdavel.kios.view.auth.verification.ui.KTPDoneFragment
import id.co.evdavel.kios.view.auth.verification.ui.KTPFragment
import id.co.evdavel.kios.view.auth.verification.ui.KTPSelfieFragment

import java.io.File

import org.jetbrains.anko.internals.AnkoInternals

@AndroidEntryPoint(AppCompatActivity::class)
class VerificationActivity : Hilt_VerificationActivity(), OnDataKTPChangeListener {

    private val adapterPager: PagerAdapter by lazy { PagerAdapter(supportFragmentManager, false) }
    private val vm: VerificationVM by lazy { ViewModelProvider(this).get(VerificationVM::class.java) }

    companion object {
        fun getIntent(context: Context): Intent =
            AnkoInternals.createIntent(context, VerificationActivity::class.java, emptyArray())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification)

        initView()
        initObserver()
    }

    private fun initObserver() {

        // The progress bar counts from one, so page 0 shows 1 and page 2 shows 3.
        vm.page.observe(this, { page ->
            findViewById<NoSwipeViewPager>(R.id.container)?.currentItem = page
            findViewById<ProgressBar>(R.id.progress_validation)?.progress = page + 1
        })

        vm.loading.observe(this, { loading ->
            val fragment = adapterPager.getItem(2) as KTPDoneFragment
            fragment.setLoading(loading)
        })

        vm.error.observe(this, {
            errorToast(findViewById<ConstraintLayout>(R.id.root) as ViewGroup, it)
        })

        vm.verificationSuccess.observe(this, {
            successToast(findViewById<ConstraintLayout>(R.id.root) as ViewGroup, "Verifikasi Terkirim")
            // RESULT_OK tells the caller the upload succeeded; the activity then closes itself.
            setResult(RESULT_OK)
            finish()
        })
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.btn_back)
                ?.setOnClickListener { onBackPressed() }

        // The order here sets the page numbers used everywhere: 0 is the ID card, 1 the selfie, 2
        // the done page.
        adapterPager.addFragment(KTPFragment.newInstance(), "")
        adapterPager.addFragment(KTPSelfieFragment.newInstance(), "")
        adapterPager.addFragment(KTPDoneFragment.newInstance(), "")
        // Paging is switched off before the adapter is attached, so the visible page is set from
        // vm.page in initObserver.
        findViewById<NoSwipeViewPager>(R.id.container)?.paginEnabled = false
        findViewById<NoSwipeViewPager>(R.id.container)?.adapter = adapterPager
    }

    override fun onKTPTaken(file: File) = vm.setKtpFile(file)
    override fun onKTPSelfieTaken(file: File) = vm.setKtpSelfie(file)
    override fun onDocumentSend() {
        vm.sendDocument()
    }

    override fun onBackPressed() {
        // While a photo is held, back steps one page and drops it. The activity closes only when
        // the view model reports nothing to undo.
        if (!vm.ifCanBackReturnTrue()) super.onBackPressed()
    }
}
