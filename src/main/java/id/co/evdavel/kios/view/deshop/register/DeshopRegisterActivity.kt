/*
 * Drives a shop registration and edit form: the activity forwards user input and results from
 * other screens into DeshopRegisterVM, and redraws its widgets from that view model's LiveData.
 * Province, regency and map location come back through onActivityResult from SelectAreaActivity
 * and LocationPickerActivity. A camera or gallery photo is scaled by Glide, written to a JPEG in
 * app storage and handed to the view model as a File. When opened with the IS_EDIT extra, the
 * activity asks the view model to load the existing merchant, fills the fields from myMerchant and
 * hides the referral input. Submission runs only after four text fields pass a non-blank check.
 */
package id.co.evdavel.kios.view.deshop.register

import id.co.evdavel.kios.support.base.MyBaseActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.EditText

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.AreaResponse
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.successToast
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.ImageChoser
import id.co.evdavel.kios.support.ImageChoser4Fragment
import id.co.evdavel.kios.view.auth.SelectAreaActivity
import id.co.evdavel.kios.view.deshop.data.models.LocationModel
import id.co.evdavel.kios.view.deshop.locationpicker.LocationPickerActivity
import id.co.evdavel.kios.view.deshop.utils.loadImage
import id.co.evdavel.kios.view.deshop.utils.parseDeshopMerchantAddress

import java.io.File
import java.io.FileOutputStream

import kotlinx.android.synthetic.main.activity_deshop_new_register.*

import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.selector

/**
 * Hilt entry point whose superclass chain reaches MyBaseActivity, which declares getLayoutResource
 * and the init hooks overridden below.
 */
@AndroidEntryPoint(MyBaseActivity::class)
class DeshopRegisterActivity : Hilt_DeshopRegisterActivity() {

    companion object {
        /**
         * Builds an intent with IS_EDIT set to true; clearTop closes any activities above an
         * existing instance of this screen in the task.
         */
        fun getIntentForEdit(context: Context) = context.intentFor<DeshopRegisterActivity>(
            IS_EDIT to true
        ).clearTop()

        /**
         * Intent without IS_EDIT, so initData leaves the form in create mode.
         */
        fun getIntent(context: Context) = context.intentFor<DeshopRegisterActivity>().clearTop()

        private const val IS_EDIT = "isedit"
        /**
         * Request code for LocationPickerActivity; onActivityResult switches on requestCode alone,
         * so if this equalled SelectAreaActivity.PROV or KAB, the earlier branch in the when would
         * take the result.
         */
        const val REQ_LOCATION = 1
    }

    /**
     * Created on first use; its path also locates the capture.jpg that is read back after a camera
     * result.
     */
    private val imageChoser by lazy {
        ImageChoser(this)
    }

    /**
     * Scoped to this activity through ViewModelProvider, so its LiveData outlives configuration
     * changes and is observed in initObservers.
     */
    private val vm by lazy {
        ViewModelProvider(this).get(DeshopRegisterVM::class.java)
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_deshop_new_register
    }

    override fun initObservers() {
        // A null province resets the label to the placeholder; a non-null one enables the regency
        // picker, which needs the province id for its request.
        vm.prov.observe(this) {
            if (it == null) {
                tv_prov?.text = "Pilih"
                return@observe
            }
            tv_kab?.enable()
            tv_prov?.text = it.nama
        }
        vm.kab.observe(this) {
            if (it == null) {
                tv_kab?.text = "Pilih"
                return@observe
            }
            tv_kab?.text = it.nama
        }
        // Shows the coordinates joined by a comma, e.g. lat -6.2 and lon 106.8 give "-6.2,106.8".
        vm.location.observe(this) {
            tv_location?.text = "${it.lat},${it.lon}"
        }
        // Disables the register button while a request runs, so it cannot be submitted again until
        // loading turns false.
        vm.loading.observe(this) {
            if (it) {
                loading?.visible()
                btn_register?.disable()
            } else {
                loading?.gone()
                btn_register?.enable()
            }
        }
        vm.selectedMerchantCategory.observe(this) {
            tv_category?.text = it.name
        }
        vm.error.observe(this) {
            errorToast(root, it)
        }
        // Any emission closes the form; the merchant value itself is not read.
        vm.registeredMerchant.observe(this) {
            finish()
        }
        // Switches the form into edit mode: the button text changes, the referral row is hidden,
        // and fields are filled from the loaded merchant.
        vm.myMerchant.observe(this) {
            btn_register?.text = "Simpan Perubahan"
            et_referal?.gone()
            line_referral?.gone()
            label_referral?.gone()
            et_shop_name?.setText(it.name)

            // The address text is placed in the field only when the stored address parses, and the
            // regency picker is locked in that case.
            val address = parseDeshopMerchantAddress(it.address)
            if (address != null) {
                et_address?.setText(address.address)
                tv_kab?.disable()
            }

            et_desc?.setText(it.description)
            image_thumbnail?.loadImage(it.sourceImage)
            et_shop_phone?.setText(it.phone)
        }
        // Leaves the screen on a successful edit, then shows the success toast on root.
        vm.isEdited.observe(this) {
            onBackPressed()
            successToast(root, "Berhasil mengubah data toko")
        }
    }

    override fun initData() {
        config()

        // The extra defaults to false, so only getIntentForEdit puts the screen into edit mode;
        // config runs first in both modes.
        if (intent.getBooleanExtra(IS_EDIT, false)) {
            tv_title?.text = "Edit Toko"
            vm.setupAsEdit()
        }
    }

    override fun initViews() {
        v_thumbnail?.setOnClickListener {
            imageChoser.imageChoserDialog()
        }
        // Passes the current location, which may be null, so the picker can start from it.
        btn_location?.setOnClickListener {
            startActivityForResult(
                LocationPickerActivity.getIntent(this, vm.location.value),
                REQ_LOCATION
            )
        }
        // The province list has no parent, so an empty parent id is passed; PROV serves as both
        // the list type and the request code.
        tv_prov?.setOnClickListener {
            startActivityForResult(
                SelectAreaActivity.getIntent(
                    this,
                    SelectAreaActivity.PROV,
                    ""
                ), SelectAreaActivity.PROV
            )
        }
        // Passes the chosen province id, or an empty id when none is set yet.
        tv_kab?.setOnClickListener {
            startActivityForResult(
                SelectAreaActivity.getIntent(
                    this@DeshopRegisterActivity,
                    SelectAreaActivity.KAB,
                    vm.prov.value?.id.orEmpty()
                ), SelectAreaActivity.KAB
            )
        }
        btn_register?.setOnClickListener {
            validateAndSend()
        }
        tv_category?.setOnClickListener {
            // Nothing opens until the view model returns categories; the tapped index i matches
            // the category order because the names are mapped in list order.
            val categories = vm.getMerchantCategories() ?: return@setOnClickListener
            selector(this.formatTitleSelector("Pilih Kategori"), categories.map {
                it.name
            }) { dialogInterface, i ->
                vm.selectCategory(i)
                dialogInterface.dismiss()
            }
        }
    }

    /**
     * Checks the fields in screen order and stops at the first blank one, e.g. a filled name with
     * an empty address toasts "Alamat Toko" and focuses et_address without calling submit; a blank
     * referral is sent as null.
     */
    private fun validateAndSend() {
        if (!et_shop_name.validate("Nama Toko")) {
            return
        }

        if (!et_address.validate("Alamat Toko")) {
            return
        }

        if (!et_desc.validate("Deskripsi Toko")) {
            return
        }

        if (!et_shop_phone.validate("No. Hp Toko")) {
            return
        }

        vm.submit(
            name = et_shop_name?.text.toString(),
            desc = et_desc?.text.toString(),
            address = et_address?.text.toString(),
            phone = et_shop_phone?.text.toString(),
            referralCode = if (et_referal?.text.isNullOrBlank()) null else et_referal.text.toString()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // PROV and KAB must match the request codes passed to SelectAreaActivity in initViews.
        when (requestCode) {
            SelectAreaActivity.PROV -> {
                val selected = data?.getParcelableExtra<AreaResponse>("data")
                if (selected != null) {
                    vm.setProv(selected)
                }
            }
            SelectAreaActivity.KAB -> {
                val selected = data?.getParcelableExtra<AreaResponse>("data")
                if (selected != null) {
                    vm.setKab(selected)
                }
            }
            // The picker may return a location, an address, or both; each is applied
            // independently, and a returned address overwrites whatever was typed.
            REQ_LOCATION -> {
                val latlng = data?.getParcelableExtra<LocationModel>("latlng")
                if (latlng != null) {
                    vm.setLocation(latlng)
                }
                val address = data?.getStringExtra("address")
                address?.let {
                    et_address?.setText(it)
                }
            }
            // Camera capture
            ImageChoser4Fragment.RESULT_CODE_CAMERA -> {
                // The camera result intent is not read; the photo is loaded from capture.jpg
                // inside imageChoser.path.
                val uri = Uri.fromFile(
                    File(
                        imageChoser.path.toString()
                                + File.separator + "capture.jpg"
                    )
                )
                prosesImage(uri)
            }
            // Gallery pick
            ImageChoser4Fragment.RESULT_CODE_GALLERY -> {
                // A gallery result carries the picked content Uri in data.
                prosesImage(data?.data as Uri)
            }
        }
    }

    /**
     * Decodes the image to 600x400 with a centre crop and skips Glide's memory and disk caches, so
     * each load decodes the Uri afresh; it then shows the bitmap and saves a JPEG copy.
     */
    private fun prosesImage(uri: Uri) {
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .placeholder(R.drawable.ic_empty)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .override(600, 400)
            .centerCrop()
            .into(object : BitmapImageViewTarget(findViewById(R.id.image_thumbnail)) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    super.onResourceReady(resource, transition)

                    image_thumbnail.setImageBitmap(resource)
                    // Every chosen photo is written to the same deshop/toko.jpeg under the app's
                    // external files directory, replacing the previous one; the view model
                    // receives that File.
                    val file = File(getExternalFilesDir(null), "/deshop")
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val path =
                        file.toString() + File.separator + "toko.jpeg"

                    val outputStream = FileOutputStream(path)
                    // Quality 100 is the highest JPEG setting; the 600x400 override above bounds
                    // the pixel size.
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    vm.setShopImage(File(path))
                }
            })
    }

    /**
     * Each permission result resumes the action that requested it, and only when the first grant
     * is PERMISSION_GRANTED; an empty array, which Android returns for an interrupted request,
     * runs nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            ImageChoser4Fragment.PERMISSION_WRITE_FOR_GALLERY -> if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                imageChoser.gallery()
            }


            ImageChoser4Fragment.PERMISSION_WRITE_FOR_CAMERA -> if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                imageChoser.permissionCamera()
            }

            ImageChoser4Fragment.PERMISSION_CODE_CAMERA -> if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                imageChoser.cameraUri()
            }
        }
    }

    /**
     * Blank means empty or whitespace only, so "  " fails; the toast message starts with the field
     * label passed in.
     */
    private fun EditText.validate(name: String): Boolean {
        return if (this.text.isNullOrBlank()) {
            errorToast(root, "$name tidak boleh kosong")
            requestFocus()
            false
        } else {
            true
        }
    }

    /**
     * Colours and bolds the whole title, since both spans cover 0 to title.length.
     */
    private fun formatTitleSelector(title: String): SpannableString {
        val spannable = SpannableString(title)
        spannable.setSpan(
            ForegroundColorSpan(getCompatColor(R.color.colorDeshop)),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    private fun config() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                m.invoke(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
