/*
 * Splash screen that branches on the session. A logged-out user sees the image slider and the
 * sign-in and sign-up buttons. A logged-in user sees a status area instead. If no config is stored
 * yet, it is loaded with a progress bar; if one is stored, the app checks for an update or goes
 * home. Observers on SplashVM turn its events into navigation, toasts, progress updates and status
 * text.
 */
package id.co.evdavel.kios.view.auth.splash

import id.co.evdavel.kios.support.base.MyBaseActivity

import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderView

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.animator.progressUp
import id.co.evdavel.kios.support.animator.setUpMax
import id.co.evdavel.kios.support.customToastAction
import id.co.evdavel.kios.support.dptoPx
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.makeStatusBarTransparent
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.auth.loginv2.LoginActivity
import id.co.evdavel.kios.view.auth.registerv2.Register1V2Activity

import org.jetbrains.anko.intentFor

@AndroidEntryPoint(MyBaseActivity::class)
class SplashActivity : Hilt_SplashActivity() {
    override fun getLayoutResource(): Int = R.layout.activity_splash_v2

    /**
     * Created on first use. ViewModelProvider returns the same instance across configuration
     * changes, so an ongoing config load is not restarted on rotation.
     */
    val vm : SplashVM by lazy {
        ViewModelProvider(this)[SplashVM::class.java]
    }

    override fun initViews() {
        findViewById<SliderView>(R.id.slider)?.apply {
            setSliderAdapter(SliderAdapter())
            // The 200dp bottom margin is converted to pixels, which lifts the page indicator above
            // the bottom of the slider.
            setIndicatorMarginCustom(0,0,0, dptoPx(context, 200))
            setIndicatorAnimation(IndicatorAnimationType.WORM)
            startAutoCycle()
        }

        findViewById<AppCompatButton>(R.id.btn_sign_in)?.setOnClickListener {
            startActivity(intentFor<LoginActivity>())
        }

        findViewById<AppCompatButton>(R.id.btn_sign_up)?.setOnClickListener {
            startActivity(intentFor<Register1V2Activity>())
        }

        makeStatusBarTransparent()
    }

    override fun initObservers() {
        // How an error is handled depends on the session. Logged in without config: "refresh"
        // restarts at once, and any message is shown in a toast whose action restarts. Logged in
        // with config: the message is ignored and the app goes home. Logged out: a plain error
        // toast.
        vm.error.observe(this, {
            if (vm.isLoggedIn()) {
                if (!vm.isHaveConfig()) {
                    // The toast below still runs after this restart call, because there is no
                    // else.
                    if (it == "refresh") Router.restart(this)
                    customToastAction(findViewById<CoordinatorLayout>(R.id.root), it) { Router.restart(this) }
                } else {
                    Router.toHome(this)
                }
            } else {
                errorToast(findViewById<CoordinatorLayout>(R.id.root), it)
            }
        })

        vm.launchHome.observe(this, { Router.toHome(this) })

        vm.progress.observe(this, {
            findViewById<ProgressBar>(R.id.progress_loading)?.progressUp(it)
        })

        // The value emitted by updateData is passed straight to the update screen.
        vm.updateData.observe(this, { Router.toUpdateActivity(this, it) })

        vm.configStatus.observe(this, {
            findViewById<TextView>(R.id.tv_status).text = it
        })
    }

    override fun initData() {
        if (vm.isLoggedIn()) {
            findViewById<Group>(R.id.group_status)?.visible()
            findViewById<Group>(R.id.group_action)?.gone()
            // The progress bar's maximum is set to 100 before initConfig starts, so the progress
            // values from vm.progress map onto that range.
            if (!vm.isHaveConfig()) {
                findViewById<ProgressBar>(R.id.progress_loading)?.visible()
                findViewById<ProgressBar>(R.id.progress_loading)?.setUpMax(100)
                vm.initConfig()
            } else {
                vm.checkUpdateOrGoHome()
            }
        } else{
            findViewById<Group>(R.id.group_action)?.visible()
            findViewById<Group>(R.id.group_status)?.gone()
            // The caller can pass a "message" extra, which is shown as an error toast only when it
            // is present and not blank.
            intent.getStringExtra("message")?.takeIf { it.isNotBlank() }?.let { errorToast(findViewById<CoordinatorLayout>(R.id.root), it) }
        }
    }
}
