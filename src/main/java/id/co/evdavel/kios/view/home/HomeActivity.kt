package id.co.evdavel.kios.view.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.model.NotificationPayload
import id.co.evdavel.kios.router.IHomeNavigation
import id.co.evdavel.kios.router.NotificationRouter
import id.co.evdavel.kios.service.worker.contact.ContactWorker
import id.co.evdavel.kios.view.depayment.DepaymentFragment
import id.co.evdavel.kios.view.deshop.home.DeshopFragment
import id.co.evdavel.kios.view.deshop.register.notregistered.DeshopNotRegisteredFragment
import id.co.evdavel.kios.view.pos.home.POSFragment
import id.co.evdavel.kios.view.profile.ProfileFragmentV2

/**
 * The main screen: one tab at a time (payments, point of sale, shop, profile) above a bottom
 * navigation. It refreshes the required data on start, asks for the permissions and the automatic
 * date it needs, and routes a tapped notification (extra "data").
 */
@AndroidEntryPoint(AppCompatActivity::class)
class HomeActivity : Hilt_HomeActivity(), IHomeNavigation, PermissionDialog.Listener, DateDialog.Listener {

    private val vm: HomeVM by viewModels()

    private val permissionDialog by lazy { PermissionDialog(this, this) }
    private val dateDialog by lazy { DateDialog(this, this) }

    private val navigation by lazy { findViewById<BottomNavigationView>(R.id.bottom_nav)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // Also reaches a page that the fragment manager restores after recreation.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? DeshopNotRegisteredFragment)?.setNavListener(this)
        }

        navigation.setOnItemSelectedListener {
            showTab(it.itemId)
            true
        }

        // The shop page depends on whether the stored merchant is approved, so it is swapped
        // when that changes while the shop tab is open.
        vm.deshopMerchant.observe(this) {
            if (navigation.selectedItemId == R.id.nav_deshop) showTab(R.id.nav_deshop)
        }

        if (savedInstanceState == null) {
            showTab(navigation.selectedItemId)
            intent.getParcelableExtra<NotificationPayload>("data")?.let {
                NotificationRouter.processPayload(this, it, this)
            }
        } else supportFragmentManager.fragments.forEach { page -> page.tag?.toIntOrNull()?.let { tabs[it] = page } }
        vm.initRequiredData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.getParcelableExtra<NotificationPayload>("data")?.let {
            NotificationRouter.processPayload(this, it, this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isPermissionGranted()) {
            permissionDialog.dismiss()
            updateLocation()
            ContactWorker.start(this)
        } else {
            permissionDialog.show()
        }

        // An unset value counts as automatic, as it is on a device that never changed it.
        if (Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME, 1) == 1) {
            dateDialog.dismiss()
        } else {
            dateDialog.show()
        }
    }

    /**
     * Each tab's page is made once and then only hidden, so the pages' receivers and pending
     * answers keep a view to write to. The shop page is made again when the merchant's state
     * calls for the other one. Each page is tagged with its tab, so a rebuilt Home finds them again.
     */
    private fun showTab(itemId: Int) {
        val approved = vm.deshopMerchant.value?.isApproved == true
        val old = tabs[itemId]
        val fragment: Fragment = if (old != null && (itemId != R.id.nav_deshop || (old is DeshopFragment) == approved)) old
        else when (itemId) {
            R.id.nav_pos -> POSFragment()
            R.id.nav_deshop ->
                if (approved) DeshopFragment.newInstance()
                else DeshopNotRegisteredFragment()
            R.id.nav_profile -> ProfileFragmentV2.newInstance()
            else -> DepaymentFragment()
        }
        supportFragmentManager.beginTransaction().apply {
            if (fragment !== old) {
                old?.let { remove(it) }
                add(R.id.container_home, fragment, "$itemId")
                tabs[itemId] = fragment
            }
            tabs.values.forEach { if (it === fragment) show(it) else hide(it) }
        }.commit()
    }

    private val tabs = mutableMapOf<Int, Fragment>()

    override fun openNav(index: Int) {
        navigation.selectedItemId = when (index) {
            NAV_POS -> R.id.nav_pos
            NAV_DESHOP -> R.id.nav_deshop
            NAV_PROFILE -> R.id.nav_profile
            else -> R.id.nav_depayment
        }
    }

    override fun onChekAllPermission() {
        // Contacts are asked for with the rest but stay optional: ContactWorker uploads only when allowed.
        ActivityCompat.requestPermissions(this, PERMISSIONS + Manifest.permission.READ_CONTACTS, REQ_PERMISSION)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQ_PERMISSION && isPermissionGranted()) {
            permissionDialog.dismiss()
            updateLocation()
            ContactWorker.start(this)
        }
    }

    override fun OnOpenSetting() {
        startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
    }

    private fun isPermissionGranted() = PERMISSIONS.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Sends the newest last-known fix of the enabled providers; without one nothing is sent.
     */
    @SuppressLint("MissingPermission")
    private fun updateLocation() {
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?.let { vm.updateUserLocatiom(it.latitude, it.longitude) }
    }

    companion object {
        /**
         * Indices for [openNav]; DeshopNotRegisteredFragment opens the profile with openNav(4).
         */
        const val NAV_DEPAYMENT = 0
        const val NAV_POS = 1
        const val NAV_DESHOP = 2
        const val NAV_PROFILE = 4

        private const val REQ_PERMISSION = 200
        private val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA
        )
    }
}
