/*
 * Lets a user create or edit a product in a category: it collects name, description, buy and sell
 * prices, tax, stock and images, and hands them to the view model, then renders what the view
 * model publishes through LiveData. The base activity's hooks split the work: initViews wires
 * listeners, initObservers binds state to views, and initData reads the intent extras, fixes the
 * mode and seeds the fields. Images follow their own path: a tapped tile records its index, the
 * chooser runs, its permission and activity results come back here, and prosesImage turns the
 * picked file into a bitmap for the view model. The mode field is shared between initData and the
 * submit button.
 */
package id.co.evdavel.kios.view.deshop.category.products.add

import id.co.evdavel.kios.support.base.MyBaseActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.ImageChoser
import id.co.evdavel.kios.support.ImageChoser4Fragment
import id.co.evdavel.kios.support.addOnSubmitListener
import id.co.evdavel.kios.support.clearLongCurrency
import id.co.evdavel.kios.support.custom.CurrencyTextWatcher
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.ifBlankUse
import id.co.evdavel.kios.support.setformatRupiah
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.successToast
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.view.deshop.data.models.DeshopProductModel
import id.co.evdavel.kios.view.deshop.data.models.ImageProductModel
import id.co.evdavel.kios.view.deshop.utils.GlideBitmapReceiver
import id.co.evdavel.kios.view.deshop.utils.deshopDialog
import java.io.File
import kotlinx.android.synthetic.main.activity_deshop_add_product_v2.*
import org.jetbrains.anko.intentFor

/**
 * Hilt generates Hilt_DeshopAddProductActivity as a subclass of MyBaseActivity, so this activity
 * inherits the base hooks through it.
 */
@AndroidEntryPoint(MyBaseActivity::class)
class DeshopAddProductActivity : Hilt_DeshopAddProductActivity() {

    /**
     * The viewModels delegate scopes the view model to this activity, so its state outlives
     * configuration changes.
     */
    private val vm: DeshopAddProductVM by viewModels<DeshopAddProductVM>()
    /**
     * Lazy, so the adapter is built on first use in initViews; it starts empty and is filled by
     * the productImage observer.
     */
    private val imageAdapter by lazy {
        object : Adapter2<ImageProductModel, ImageProductVH>(
            R.layout.item_deshop_product_image,
            ImageProductVH::class.java,
            ImageProductModel::class.java,
            emptyList()
        ) {

            override fun bindView(
                holder: ImageProductVH,
                data: ImageProductModel,
                position: Int
            ) {
                // The tapped index is stored in the view model before the chooser opens, so it is
                // already set when prosesImage later delivers the bitmap.
                holder.bind(data) { _, i ->
                    vm.setUpActiveImage(i)
                    imageChoser.imageChoserDialog()
                }
            }
        }
    }
    private val imageChoser by lazy {
        ImageChoser(this)
    }
    /**
     * Starts as create, is replaced in initData, and decides at submit time whether addProduct or
     * editProduct runs.
     */
    private var mode = MODE_CREATE

    companion object {
        private const val PRODUCT = "product"
        private const val CATEGORY_ID = "category"
        private const val MODE = "mode"
        const val MODE_CREATE = "create"
        const val MODE_EDIT = "edit"
        /**
         * The add intent carries no product, so initData takes the create branch.
         */
        fun getIntentForAdd(categoryId: String, context: Context) =
            context.intentFor<DeshopAddProductActivity>(
                CATEGORY_ID to categoryId,
                MODE to MODE_CREATE
            )

        /**
         * The product travels as an extra and is read back with getParcelableExtra, so
         * DeshopProductModel must be Parcelable.
         */
        fun getIntentForEdit(categoryId: String, product: DeshopProductModel, context: Context) =
            context.intentFor<DeshopAddProductActivity>(
                CATEGORY_ID to categoryId,
                MODE to MODE_EDIT,
                PRODUCT to product
            )
    }

    override fun initViews() {
        btn_back?.setOnClickListener { onBackPressed() }
        rv_product_images?.apply {
            adapter = imageAdapter
        }
        et_name?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {

                // For example, a 12-character name shows "12/30"; a null Editable shows "0/30".
                label_name_length?.text = "${p0?.length ?: 0}/30"
            }
        })
        tax_focus?.setOnClickListener {
            showKeyboard(et_tax)
        }
        et_buy?.addTextChangedListener(CurrencyTextWatcher(et_buy))
        // When sell is submitted, the markup is recomputed and sell is compared with buy: sell
        // 9000 against buy 10000 shows the warning, while an equal or higher sell hides it.
        et_sell?.addOnSubmitListener(800) {
            val sell = it.clearLongCurrency().toInt()
            vm.loadMarkup(
                sell,
                et_tax?.text.toString().toDoubleOrNull()
            )
            if (sell < et_buy.text.toString()
                    .clearLongCurrency().toInt()
            ) {
                warning_price?.visible()
            } else {
                warning_price?.gone()
            }
        }
        // Both price fields carry currency formatting, which is why every numeric read first goes
        // through clearLongCurrency.
        et_sell?.addTextChangedListener(CurrencyTextWatcher(et_sell))

        et_tax?.addOnSubmitListener(800) {
            vm.loadMarkup(et_sell?.text.toString().clearLongCurrency().toInt(), it.toDoubleOrNull())
        }
        tax_focus?.setOnClickListener {
            showKeyboard(et_tax)
        }

        // Fields are checked in screen order, and the first failure returns from the handler, so
        // only one error toast shows at a time.
        btn_add_product?.setOnClickListener {
            et_name?.let { if (!validate(it, "Nama barang")) return@setOnClickListener }
            et_desc?.let { if (!validate(it, "Deskripsi barang")) return@setOnClickListener }
            et_buy?.let { if (!validate(it, "Harga beli")) return@setOnClickListener }
            et_sell?.let { if (!validate(it, "Harga jual")) return@setOnClickListener }

            val name = et_name?.text.toString()
            val desc = et_desc?.text.toString()
            val sell = et_sell?.text.toString().clearLongCurrency()
            val buy = et_buy?.text.toString().clearLongCurrency()
            // A blank tax or stock is read as 0; tax is parsed as an integer here, unlike the
            // double used for the markup preview.
            val tax = et_tax?.text.toString().ifBlankUse("0").toInt()
            val qty = et_qty?.text.toString().ifBlank { "0" }.toInt()

            // Both paths take the same six values; only the mode set in initData chooses between
            // them.
            if (mode == MODE_CREATE) vm.addProduct(name, desc, buy, sell, tax, qty)
            else vm.editProduct(name, desc, buy, sell, tax, qty)
        }
        // Deletion runs only from the dialog's confirm action; the other button does nothing.
        btn_delete?.setOnClickListener {
            deshopDialog(
                "Anda yakin akan menghapus produk ini?",
                Pair("Hapus", { vm.deleteProduct() }),
                Pair("Tidak", {})
            )

        }
        config()
    }



    override fun initObservers() {
        vm.productImage.observe(this) {
            imageAdapter.updateList(it)
        }
        vm.error.observe(this) {
            errorToast(this, root, it)
        }
        // While a request runs, the submit button is disabled so it cannot be sent twice.
        vm.loading.observe(this) {
            if (it) {
                loading?.visible()
                btn_add_product?.disable()
            } else {
                loading?.gone()
                btn_add_product?.enable()
            }
        }
        // RESULT_OK tells the caller that something changed before this screen closes.
        vm.processDoneMessage.observe(this) {
            successToast(this, root, it)
            setResult(Activity.RESULT_OK)
            finish()
        }
        vm.markup.observe(this) {
            // For example, a markup of 10 shows "Harga jual + 10% harga jual + pajak".
            label_mark_up?.text = "Harga yg Ditampilkan (Harga jual + $it% harga jual + pajak)"
        }
        vm.priceFix.observe(this) {
            tv_markup?.text = setformatRupiah(it.toString())
        }

        vm.markuping.observe(this) {
            markuping?.let { bar ->
                if (it) bar.visible()
                else bar.gone()
            }
        }
    }

    /**
     * A missing category id goes to onBackPressed, which shows the exit dialog rather than closing
     * at once.
     */
    override fun initData() {
        val categoryId = intent?.getStringExtra(CATEGORY_ID)
        if (categoryId == null) onBackPressed()
        else vm.setCategoryId(categoryId)

        // A mode extra other than the two constants matches neither branch, so no data is
        // initialised.
        mode = intent.getStringExtra(MODE) ?: MODE_CREATE
        when (mode) {
            MODE_CREATE -> {
                vm.initCreateData()
            }
            MODE_EDIT -> {
                tv_title?.text = "Edit Produk"
                val product = intent?.getParcelableExtra<DeshopProductModel>(PRODUCT)
                if (product == null) {
                    onBackPressed()
                } else {
                    // In edit mode, the existing images and the product id go to the view model
                    // before the fields are filled from the product.
                    vm.initEditData(product.sourceImage)
                    vm.setProductId(product.id)
                    et_name?.setText(product.name)
                    et_desc?.setText(product.description)
                    et_buy?.setText(product.buy.toString())
                    et_sell?.setText(product.sell.toString())
                    et_qty?.setText(product.stock.toString())
                    et_tax?.setText(product.tax.toString())
                }
            }
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_deshop_add_product_v2
    }

    /**
     * Back always asks for confirmation; the activity closes only through the "Ya" action.
     */
    override fun onBackPressed() {
        deshopDialog(
            "Data belum tersimpan, yakin ingin keluar?",
            Pair("Ya", { super.onBackPressed() }),
            Pair("Batal", {})
        )
    }

    /**
     * Returns false after showing a toast naming the label; a blank field also takes focus and
     * opens the keyboard. Buy and sell must also parse to at least 0, so "-5" fails while "0"
     * passes. Other fields pass once they are not blank.
     */
    private fun validate(editText: EditText, label: String): Boolean {
        var result = false
        if (editText.text.isNullOrBlank()) {
            errorToast(this, root, "$label tidak boleh kosong")
            editText.requestFocus()
            showKeyboard(editText)
        } else if(editText.id == R.id.et_sell || editText.id == R.id.et_buy){
            if(editText.text.toString().clearLongCurrency() < 0){
                errorToast(this, root, "$label tidak boleh < 0")
            } else{
                result = true
            }
        } else {
            result = true
        }
        return result
    }

    /**
     * Cancelled or failed picks are ignored. A gallery pick takes its URI from the result data,
     * while a camera capture is read from capture.jpg under the chooser's path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // The request codes are the ones the image chooser launches with.
            when (requestCode) {
                // picked from gallery
                ImageChoser4Fragment.RESULT_CODE_GALLERY ->
                    prosesImage(data?.data as Uri)
                // captured with the camera
                ImageChoser4Fragment.RESULT_CODE_CAMERA -> {
                    val uri = Uri.fromFile(File("${imageChoser.path}${File.separator}capture.jpg"))
                    prosesImage(uri)
                }
            }
        }
    }

    private fun prosesImage(uri: Uri) {
        // Both caches are skipped, so each load decodes the file anew; this matters because every
        // camera capture reuses the same capture.jpg path. The image is scaled and centre-cropped
        // to 400 by 400 pixels before it reaches the view model.
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .override(400, 400)
            .centerCrop()
            .into(object : GlideBitmapReceiver() {
                override fun onReceivedBitmap(bitmap: Bitmap) {
                    vm.addProductImage(bitmap)
                }
            })
    }

    /**
     * Each grant goes on to the chooser's next step. Only the first grant result is checked.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            ImageChoser4Fragment.PERMISSION_WRITE_FOR_GALLERY -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imageChoser.gallery()
                }
            }
            // The camera flow needs two grants in turn: the write grant leads to the camera
            // permission request, and that grant leads to cameraUri.
            ImageChoser4Fragment.PERMISSION_WRITE_FOR_CAMERA -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imageChoser.permissionCamera()
                }
            }
            ImageChoser4Fragment.PERMISSION_CODE_CAMERA -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imageChoser.cameraUri()
                }
            }
        }
    }

    // Allows file:// URIs to be handed to other apps (camera capture file)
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
