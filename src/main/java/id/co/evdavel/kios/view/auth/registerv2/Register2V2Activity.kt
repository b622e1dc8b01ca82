/*
 * Collects the second step of a registration: it reads a RegisterRequestV2 from its intent and
 * hands it to RegisterVM. The user picks province, city, district and village through a chain of
 * SelectAreaActivity screens, each screen keyed by the previous choice. The shop name and address
 * are entered through input dialogs, and a map point comes either from the device location or from
 * LocationPickerActivity. Picker results flow into the view model's setters, and the observers
 * write the view model's LiveData back into the views. onCreate must set the content view before
 * initViews, initObservers and initData, because all three look up views by id.
 */
package id.co.evdavel.kios.view.auth.registerv2

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.AreaResponse
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.base.MyUI
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.showInputDialog
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.auth.RegisterRequestV2
import id.co.evdavel.kios.view.auth.SelectAreaActivity
import id.co.evdavel.kios.view.browser.WebBrowserActivity
import id.co.evdavel.kios.view.deshop.data.models.LocationModel
import id.co.evdavel.kios.view.deshop.locationpicker.LocationPickerActivity
import org.jetbrains.anko.intentFor

/**
 * Hilt generates Hilt_Register2V2Activity as a subclass of BaseLocationActivity, so this activity
 * inherits getLocation and the onLocationRetrieved callback through it, and `by viewModels()` can
 * build the injected RegisterVM.
 */
@AndroidEntryPoint(BaseLocationActivity::class)
class Register2V2Activity : Hilt_Register2V2Activity(), MyUI {

    override fun getLayoutResource() = R.layout.activity_register2_v2

    private val vm: RegisterVM by viewModels()

    /**
     * Holds the latest device fix. The map picker uses it as a fallback start point when the view
     * model has no location yet.
     */
    private var lastLocation: LocationModel? = null

    companion object {
        /**
         * Intent extra key. initData reads the request back with getParcelableExtra, so
         * RegisterRequestV2 must be Parcelable.
         */
        private const val EXT_REGISTER = "register"

        fun getIntent(request: RegisterRequestV2, context: Context): Intent =
            context.intentFor<Register2V2Activity>(
                EXT_REGISTER to request
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResource())
        findViewById<View>(R.id.iv_back)?.setOnClickListener {
            onBackPressed()
        }
        initViews()
        initObservers()
        initData()
    }

    override fun initViews() {
        findViewById<AppCompatTextView>(R.id.tv_map)?.setOnClickListener {
            // Starts the map picker from the view model's location, or from the device fix, or
            // from null when neither exists. Request code 1 is matched in onActivityResult.
            startActivityForResult(
                LocationPickerActivity.getIntent(this@Register2V2Activity, vm.location.value
                ?: lastLocation), 1)
        }
        findViewById<AppCompatTextView>(R.id.tv_province)?.setOnClickListener {
            startActivityForResult(SelectAreaActivity.getIntent(this, SelectAreaActivity.PROV, ""),
                SelectAreaActivity.PROV)
        }
        findViewById<AppCompatTextView>(R.id.tv_city)?.setOnClickListener {
            // A city can only be picked under a chosen province, whose id is passed to the picker.
            // Without a province id the click shows a toast instead, and the district and village
            // handlers follow the same rule one level down.
            vm.prov.value?.id?.let { id ->
                startActivityForResult(SelectAreaActivity.getIntent(this, SelectAreaActivity.KAB, id), SelectAreaActivity.KAB)
            } ?: Toast.makeText(this, "Pilih provinsi terlebih dahulu", Toast.LENGTH_SHORT).show()
        }
        findViewById<AppCompatTextView>(R.id.tv_kec)?.setOnClickListener {
            vm.kab.value?.id?.let { id ->
                startActivityForResult(SelectAreaActivity.getIntent(this, SelectAreaActivity.KEC, id), SelectAreaActivity.KEC)
            } ?: Toast.makeText(this, "Pilih kabupaten/kota terlebih dahulu", Toast.LENGTH_SHORT).show()
        }
        findViewById<AppCompatTextView>(R.id.tv_desa)?.setOnClickListener {
            vm.kec.value?.id?.let { id ->
                startActivityForResult(SelectAreaActivity.getIntent(this, SelectAreaActivity.DES, id), SelectAreaActivity.DES)
            } ?: Toast.makeText(this, "Pilih kecamatan terlebih dahulu", Toast.LENGTH_SHORT).show()
        }
        findViewById<AppCompatButton>(R.id.btn_sign_up)?.setOnClickListener {
            // Hides the keyboard before submitting. A missing view or null text becomes an empty
            // string, so register always receives two non-null strings.
            hideKeyboard(findViewById(R.id.et_address))
            vm.register(findViewById<AppCompatTextView>(R.id.et_shop_name)?.text?.toString()
                ?: "", findViewById<AppCompatTextView>(R.id.et_address)?.text?.toString()
                ?: "")
        }
        findViewById<AppCompatTextView>(R.id.et_address)?.setOnClickListener {
            // The address is edited through a multi-line text dialog seeded with the current text,
            // and the callback writes the entered value back into the same view.
            showInputDialog(
                this,
                "Masukkan Alamat",
                findViewById<AppCompatTextView>(R.id.et_address)?.text?.toString()
                    ?: "",
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            ) {
                findViewById<AppCompatTextView>(R.id.et_address)?.text = it
            }
        }
        findViewById<AppCompatTextView>(R.id.et_shop_name)?.setOnClickListener {
            showInputDialog(
                this,
                "Masukkan Nama Toko",
                findViewById<AppCompatTextView>(R.id.et_shop_name)?.text?.toString()
                    ?: "",
                InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            ) {
                findViewById<AppCompatTextView>(R.id.et_shop_name)?.text = it
            }
        }
        // Both links open in the in-app WebBrowserActivity with a fixed URL and title.
        findViewById<TextView>(R.id.btn_term)?.setOnClickListener {
            startActivity(
                WebBrowserActivity.getIntent(this, "http://store.example/tentang/layanan", "Ketentuan Layanan")
            )
        }
        findViewById<TextView>(R.id.btn_privacy)?.setOnClickListener {
            startActivity(
                WebBrowserActivity.getIntent(this, "http://store.example/tentang/privasi", "Kebijakan Privasi")
            )
        }
    }

    override fun initObservers() {
        // A null area shows "Pilih", so clearing a selection in the view model restores the
        // placeholder.
        vm.prov.observe(this) { response ->
            findViewById<AppCompatTextView>(R.id.tv_province)?.text = response?.nama ?: "Pilih"
        }
        vm.kab.observe(this) {
            findViewById<AppCompatTextView>(R.id.tv_city)?.text = it?.nama ?: "Pilih"
        }
        vm.kec.observe(this) {
            findViewById<AppCompatTextView>(R.id.tv_kec)?.text = it?.nama ?: "Pilih"
        }
        vm.kel.observe(this) {
            findViewById<AppCompatTextView>(R.id.tv_desa)?.text = it?.nama ?: "Pilih"
        }
        vm.location.observe(this) {
            // Shows the raw coordinates. For example, lat -6.2 and lon 106.8 display as "(-6.2,
            // 106.8)".
            findViewById<AppCompatTextView>(R.id.tv_map)?.text = "(${it.lat}, ${it.lon})"
        }
        vm.loading.observe(this) {
            // While loading, the progress bar is shown and the sign-up button is disabled, and
            // both revert when loading becomes false.
            if (it) {
                findViewById<ProgressBar>(R.id.loading)?.let { bar -> bar.visible() }
                findViewById<AppCompatButton>(R.id.btn_sign_up)?.let { button -> button.disable() }
            } else {
                findViewById<ProgressBar>(R.id.loading)?.let { bar -> bar.gone() }
                findViewById<AppCompatButton>(R.id.btn_sign_up)?.let { button -> button.enable() }
            }
        }
        vm.error.observe(this) {
            errorToast(this, findViewById<CoordinatorLayout>(R.id.root), it)
        }
        // The emitted value is ignored, so any emission on success calls Router.restart.
        vm.success.observe(this) {
            Router.restart(this@Register2V2Activity)
        }
    }

    override fun initData() {
        // Without the extra, setData is skipped but the location request still runs.
        intent?.getParcelableExtra<RegisterRequestV2>(EXT_REGISTER)?.let {
            vm.setData(it)
        }
        getLocation()
    }

    override fun onLocationRetrieved(location: Location) {
        lastLocation = LocationModel(location.latitude, location.longitude)
        // lastLocation was assigned just above, so the non-null assertion cannot fail here.
        vm.setLocation(lastLocation!!)
    }

    /**
     * Request codes: PROV to DES come from the province, city, district and village pickers, and 1
     * comes from the map picker. A result that is not RESULT_OK, such as a cancelled pick, returns
     * early and keeps the previous selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            SelectAreaActivity.PROV -> {
                // Every area picker returns its choice under the "data" key as an AreaResponse. A
                // missing extra leaves the selection unchanged.
                data?.getParcelableExtra<AreaResponse>("data")?.let {
                    vm.setProv(it)
                }
            }
            SelectAreaActivity.KAB -> {
                data?.getParcelableExtra<AreaResponse>("data")?.let {
                    vm.setKab(it)
                }
            }
            SelectAreaActivity.KEC -> {
                data?.getParcelableExtra<AreaResponse>("data")?.let {
                    vm.setKec(it)
                }
            }
            SelectAreaActivity.DES -> {
                data?.getParcelableExtra<AreaResponse>("data")?.let {
                    vm.setKel(it)
                }
            }
            1 -> {
                // The map picker returns coordinates under "latlng" and may also return an
                // "address" string. When present, that string replaces whatever the user typed in
                // the address field.
                data?.getParcelableExtra<LocationModel>("latlng")?.let {
                    vm.setLocation(it)
                }
                data?.getStringExtra("address")?.let {
                    findViewById<AppCompatTextView>(R.id.et_address)?.text = it
                }
            }
        }
    }

}
