/*
 * Lets the user create, edit or delete a point-of-sale product and sends the result back to the
 * calling screen as extras; nothing is saved here. onCreate wires the listeners in initView, then
 * handleExtra fills the form in edit mode, then config runs. The form, the category list, the
 * picked expiry date and the saved image path all live in fields. Category choice, barcode
 * scanning and image capture each happen in another screen or chooser, and their results come back
 * through onActivityResult. The "Simpan" path checks the fields, builds or updates the Product,
 * and returns it together with the selected category IDs.
 */
package id.co.evdavel.kios.view.pos.product

import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.data.db.entitiy.pos.ProductsWithCategory
import id.co.evdavel.kios.support.ImageChoser
import id.co.evdavel.kios.support.ImageChoser4Fragment
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.clearCurrency
import id.co.evdavel.kios.support.clearLongCurrency
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.showPopUp
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.custom.CurrencyTextWatcher
import id.co.evdavel.kios.support.custom.DatePickerFragment
import id.co.evdavel.kios.view.barcode.ScannerActivity
import id.co.evdavel.kios.view.pos.category.selector.POSSelectCategoryActivity
import id.co.evdavel.kios.view.pos.dialogs.POSConfirmSheet
import id.co.evdavel.kios.view.pos.utils.POSUtils

import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Date

import org.jetbrains.anko.intentFor

class POSAddProductActivity : AppCompatActivity(), POSConfirmSheet.Listener {

    companion object {
        /**
         * Request codes that onActivityResult uses to tell a category-selector result from a
         * barcode-scanner result.
         */
        const val REQ_CATEGORY = 111
        const val REQ_SCAN = 654
    }

    private var isImageChanged = false

    /**
     * In edit mode it starts as the product's stored expiry; the date picker replaces it.
     */
    var mExpired: Date? = null

    private var mProduct: Product? = null
    /**
     * Only the "edit" intent extra changes this. It then picks between building a new Product and
     * updating the one passed in, and is returned as the "mode" extra.
     */
    private var mMode = "create"
    /**
     * Stays blank until prosesImage writes a picked image to disk. Being non-blank is the only
     * signal used for "an image was chosen" when saving.
     */
    private var imagePath: String = ""
    /**
     * Built from the time of first use and then fixed for this activity instance, so each new pick
     * overwrites the same file. The Product stores only this bare file name, not the full path.
     */
    private val imageName: String by lazy {
        "${Date().time}.jpg"
    }
    /**
     * One picker instance is reused on every tap. It is set up again each time before it is shown.
     */
    private val datePicker: DatePickerFragment by lazy {
        DatePickerFragment()
    }

    /**
     * Holds the categories chosen for the product. It is passed to the selector screen and
     * replaced by its result, and it must not be empty to save.
     */
    private val mCategoryList = arrayListOf<Category>()
    private val imageChoser by lazy {
        ImageChoser(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_add_product)
        // initView runs before handleExtra, so the name counter and currency watchers are already
        // attached when the edit-mode values are put in. The stored values therefore get the same
        // counting and formatting as typed input.
        initView()
        handleExtra()
        config()
    }

    private fun handleExtra() {
        val mode = intent.getStringExtra("mode")
        // Any other value, or no extra at all, leaves the screen in create mode.
        if (mode != null && mode == "edit") {
            mMode = "edit"
        }

        if (mMode == "edit") {
            // If the "data" parcel is missing, mProduct stays null. The form then stays empty, but
            // the delete button is still shown.
            intent.getParcelableExtra<ProductsWithCategory>("data")?.let {
                mProduct = it.product
                mCategoryList.addAll(it.categories)
            }
            mProduct?.let {
                findViewById<TextView>(R.id.tv_title)?.text = "Ubah Produk"
                findViewById<EditText>(R.id.et_name)?.setText(it.name)
                findViewById<EditText>(R.id.et_price)?.setText(it.price.toString())
                findViewById<EditText>(R.id.et_price_wholesale)?.setText(it.wholesale.toString())
                findViewById<EditText>(R.id.et_stock)?.setText(it.quantity.toString())
                // Stock can't be typed over when editing. Its shown value is still read back into
                // quantity on save.
                findViewById<EditText>(R.id.et_stock)?.disable()
                findViewById<EditText>(R.id.et_tax)?.setText(it.tax.toString())
                findViewById<AppCompatTextView>(R.id.tv_unit)?.text = it.unit
                // The barcode is shown as its Long value, so a stored 0 shows as "0" and saves
                // again as 0.
                findViewById<TextView>(R.id.tv_barcode)?.text = it.barcode.toString()
                mExpired = it.expired
                if (it.expired != null)
                    findViewById<AppCompatTextView>(R.id.et_expired_date)?.text = Utils.printDateOnly(this, it.expired!!)
                findViewById<Switch>(R.id.switch_fav)?.isChecked = it.isFavorite


                if (!it.image.isNullOrBlank()) {
                    findViewById<ImageView>(R.id.image_thumbnail)?.let { image ->
                        POSUtils.loadImageTo(image, it.image)
                    }
                }

            }

            // Runs even when the parcel was missing, in which case the category label is set from
            // an empty list.
            parseCategories(mCategoryList)

            // Delete exists only in edit mode. This activity is the sheet's listener, so
            // confirming goes to onOK below.
            findViewById<FrameLayout>(R.id.btn_delete)?.visible()
            findViewById<FrameLayout>(R.id.btn_delete)?.setOnClickListener {
                POSConfirmSheet(this).apply {
                    setUpText("Yakin akan menghapus ${mProduct?.name}?", "Hapus", "Batal")
                    show(supportFragmentManager, "delete")
                }
            }
        } else {
            // A category passed in create mode is selected ahead of time, for example when the
            // product is added from inside a category.
            intent?.getParcelableExtra<Category>("category")?.let {
                mCategoryList.add(it)

                parseCategories(mCategoryList)
            }
        }

    }

    private fun initView() {
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener { onBackPressed() }
        // The unit label is chosen from a fixed popup menu rather than typed. The title of the
        // chosen item is stored as the unit text.
        findViewById<AppCompatTextView>(R.id.tv_unit)?.setOnClickListener { view ->
            showPopUp(view, R.menu.menu_pos_unit) { item ->
                findViewById<AppCompatTextView>(R.id.tv_unit)?.text = item.title
                true
            }
        }

        findViewById<CardView>(R.id.v_thumbnail)?.setOnClickListener {
            imageChoser.imageChoserDialog()
        }

        // The current selection goes to the selector so it can start with those categories
        // checked. The new list comes back under REQ_CATEGORY.
        findViewById<TextView>(R.id.tv_select_category)?.setOnClickListener {
            val intent = Intent(this, POSSelectCategoryActivity::class.java).apply {
                putExtra("data", mCategoryList)
            }
            startActivityForResult(
                intent,
                REQ_CATEGORY
            )
        }
        // The scanner's text comes back under REQ_SCAN and replaces the label only when it is not
        // blank.
        findViewById<TextView>(R.id.tv_barcode)?.setOnClickListener {
            startActivityForResult(intentFor<ScannerActivity>(), REQ_SCAN)
        }
        findViewById<EditText>(R.id.et_name)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Shows the current length against 30 as a counter only. This watcher doesn't
                // limit the input.
                findViewById<TextView>(R.id.tv_name_size)?.text = "${p0?.length}/30"
            }

        })
        // Price fields are reformatted as currency while typing, so on save they are read through
        // clearCurrency or clearLongCurrency rather than parsed directly.
        findViewById<EditText>(R.id.et_price)?.addTextChangedListener(
            CurrencyTextWatcher(
                findViewById(R.id.et_price)
            )
        )
        findViewById<EditText>(R.id.et_price_wholesale)?.addTextChangedListener(
            CurrencyTextWatcher(
                findViewById<EditText>(R.id.et_price_wholesale)
            )
        )
        // Tapping anywhere in the tax row focuses the tax field and opens the keyboard.
        findViewById<LinearLayout>(R.id.v_tax)?.setOnClickListener { v ->
            findViewById<EditText>(R.id.et_tax)?.requestFocus()
            showKeyboard(findViewById<EditText>(R.id.et_tax))
        }

        findViewById<AppCompatTextView>(R.id.et_expired_date)?.setOnClickListener {
            // The picker opens on today's date rather than the stored expiry. The chosen day is
            // stored at hour, minute and second zero.
            datePicker?.setup(R.style.CalendarTheme_Kasir, Calendar.getInstance(), DatePickerDialog.OnDateSetListener { picker, year, month, day ->
                mExpired = Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, day)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }.time
                // mExpired was assigned just above, so the non-null assertion holds here.
                findViewById<AppCompatTextView>(R.id.et_expired_date)?.text = Utils.printDateOnly(this, mExpired!!)
            })
            datePicker?.show(supportFragmentManager, null)
        }

        // Checks run in order and stop at the first failure with a toast: name, selling price,
        // buying price, categories, expiry. Only when all pass is a Product built or updated.
        findViewById<FrameLayout>(R.id.btn_next)?.setOnClickListener {
            if (findViewById<EditText>(R.id.et_name)?.text.isNullOrBlank()) {
                errorToast(findViewById<CoordinatorLayout>(R.id.root), "Nama Produk Tidak Boleh Kosong")
            } else if (findViewById<EditText>(R.id.et_price)?.text.isNullOrBlank() || findViewById<EditText>(
                    R.id.et_price
                )?.text.toString().clearCurrency() < 0
            ) {
                errorToast(findViewById<CoordinatorLayout>(R.id.root), "Harga Jual Produk Tidak Boleh Kosong")
            } else if (findViewById<EditText>(R.id.et_price_wholesale)?.text.isNullOrBlank() || findViewById<EditText>(
                    R.id.et_price_wholesale
                )?.text.toString().clearCurrency() < 0
            ) {
                errorToast(findViewById<CoordinatorLayout>(R.id.root), "Harga Beli Produk Tidak Boleh Kosong")
            } else if (mCategoryList.isNullOrEmpty()) {
                errorToast(findViewById<CoordinatorLayout>(R.id.root), "Kategori Produk Tidak Boleh Kosong")
            } else if (mExpired != null && mExpired != mProduct?.expired && (mExpired?.time ?: 0) < Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
            ) {
                // The expiry check applies only to a date that differs from the stored one, so an
                // already-past date kept while editing still saves. A new date is rejected if it
                // falls before 00:00:00.000 today. For example, picking today gives today at
                // 00:00:00 plus some milliseconds, which is not earlier than the limit, so it
                // passes.
                errorToast(findViewById<CoordinatorLayout>(R.id.root), "Tanggal kadaluwarsa tidak valid")
            } else {
                if (mMode == "create") {
                    // productId 0 marks a new product. Blank barcode, stock and tax become 0, and
                    // the image is set only when a file was written.
                    mProduct = Product(
                        productId = 0,
                        price = findViewById<EditText>(R.id.et_price)?.text.toString().clearLongCurrency(),
                        name = findViewById<EditText>(R.id.et_name)?.text.toString(),
                        barcode = if (findViewById<TextView>(R.id.tv_barcode)?.text.isNullOrBlank()) 0 else findViewById<TextView>(
                            R.id.tv_barcode
                        )?.text.toString().toLong(),
                        image = if (imagePath.isNotBlank()) imageName else null,
                        isFavorite = findViewById<Switch>(R.id.switch_fav)?.isChecked ?: false,
                        lastEdit = Date(),
                        quantity = if (findViewById<EditText>(R.id.et_stock)?.text.isNullOrBlank()) 0 else findViewById<EditText>(
                            R.id.et_stock
                        )?.text.toString().toInt(),
                        tax = if (findViewById<EditText>(R.id.et_tax)?.text.isNullOrBlank()) 0 else findViewById<EditText>(
                            R.id.et_tax
                        )?.text.toString().toInt(),
                        unit = findViewById<AppCompatTextView>(R.id.tv_unit)?.text.toString(),
                        wholesale = findViewById<EditText>(R.id.et_price_wholesale)?.text.toString().clearLongCurrency(),
                        expired = mExpired

                    )
                } else {
                    // Updates the passed-in product where it stands, keeping its id and any fields
                    // this form doesn't show.
                    mProduct?.apply {
                        price = findViewById<EditText>(R.id.et_price)?.text.toString().clearLongCurrency()
                        wholesale = findViewById<EditText>(R.id.et_price_wholesale)?.text.toString().clearLongCurrency()
                        name = findViewById<EditText>(R.id.et_name)?.text.toString()
                        barcode = if (findViewById<TextView>(R.id.tv_barcode)?.text.isNullOrBlank()) 0 else findViewById<TextView>(
                            R.id.tv_barcode
                        )?.text.toString().toLong()
                        isFavorite = findViewById<Switch>(R.id.switch_fav)?.isChecked ?: false
                        lastEdit = Date()
                        unit = findViewById<AppCompatTextView>(R.id.tv_unit)?.text.toString()
                        quantity = if (findViewById<EditText>(R.id.et_stock)?.text.isNullOrBlank()) 0 else findViewById<EditText>(
                            R.id.et_stock
                        )?.text.toString().toInt()
                        tax = if (findViewById<EditText>(R.id.et_tax)?.text.isNullOrBlank()) 0 else findViewById<EditText>(
                            R.id.et_tax
                        )?.text.toString().toInt()
                        // Without a new pick the stored image name is kept. With one, it is
                        // replaced by this activity's generated name.
                        if (imagePath.isNotBlank()) {
                            image = imageName
                        }
                        expired = mExpired
                    }
                }
                // Stays null only in edit mode with a missing parcel. In that case nothing is
                // returned and the screen stays open.
                if (mProduct != null) {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra("mode", mMode)
                        putExtra("product", mProduct)
                        // Only category IDs are returned, as a LongArray, not the Category
                        // objects.
                        putExtra("categories", mCategoryList.map {
                            it.categoryId
                        }.toLongArray())
                        // Tells the caller whether a new image file was written under the pos
                        // folder.
                        putExtra("isImageChanged", imagePath.isNotBlank())
                    })
                    finish()
                }
            }
        }

        // Raises the app bar whenever the content is scrolled away from the top, and flattens it
        // again at the top.
        findViewById<NestedScrollView>(R.id.container)?.setOnScrollChangeListener { view, _, _, _, _ ->

            if (view?.canScrollVertically(-1) == true) {
                findViewById<AppBarLayout>(R.id.appbar)?.elevation = 6.0f
            } else {
                findViewById<AppBarLayout>(R.id.appbar)?.elevation = 0.0f
            }
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from any request are ignored, which leaves the current state
        // unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQ_CATEGORY -> {
                    // The selector's list replaces the current one completely rather than being
                    // merged into it.
                    data?.getParcelableArrayListExtra<Category>("data")?.let {

                        mCategoryList.clear()
                        mCategoryList.addAll(it)

                        parseCategories(it)
                    }
                }
                REQ_SCAN -> {
                    data?.getStringExtra("data")?.let {
                        if (it.isNotBlank())
                            findViewById<TextView>(R.id.tv_barcode)?.text = it
                    }
                }
                // image picked from the gallery
                ImageChoser4Fragment.RESULT_CODE_GALLERY -> {
                    // The gallery and camera codes are matched against requestCode, so they must
                    // not clash with REQ_CATEGORY or REQ_SCAN.
                    val imageUri = data?.data as Uri

                    prosesImage(imageUri)
                }
                // image taken with the camera
                ImageChoser4Fragment.RESULT_CODE_CAMERA -> {
                    // The camera result carries no data. The picture is read from a fixed
                    // "capture.jpg" inside the chooser's path.
                    imageChoser.path.run {
                        val fileName = File(this.toString() + File.separator + "capture.jpg")
                        val imageUri = Uri.fromFile(fileName)
                        prosesImage(imageUri)
                    }
                }
            }
        }
    }

    private fun prosesImage(imageUri: Uri) {
        // Decodes the image into a 500 by 500 centre-cropped bitmap. Memory and disk caching are
        // skipped, so a new capture to the same file path is decoded fresh rather than served from
        // cache.
        Glide.with(this)
            .asBitmap()
            .load(imageUri)
            .placeholder(R.drawable.ic_empty)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .override(500, 500)
            .centerCrop()
            .into(object : BitmapImageViewTarget(findViewById(R.id.image_thumbnail)) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    super.onResourceReady(resource, transition)
                    findViewById<ImageView>(R.id.image_thumbnail).setImageBitmap(resource)

                    // Images go into a pos folder under the app's external files directory. That
                    // folder is created on first use.
                    val root = File(getExternalFilesDir(null), "/pos")
                    if (!root.exists()) {
                        root.mkdirs()
                    }

                    // imagePath is set before the file is written, and this non-blank value is
                    // what the save step checks.
                    imagePath = root.toString() + File.separator + imageName
                    // Written as a JPEG at quality 100 under imageName, so a later pick in the
                    // same session overwrites the earlier file.
                    resource.compress(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        FileOutputStream(imagePath)
                    )
                }
            })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // After the user answers a permission prompt, each code resumes the matching chooser step,
        // but only if the first result was granted. A denial or an empty result does nothing.
        when (requestCode) {
            ImageChoser4Fragment.PERMISSION_CODE_CAMERA -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    imageChoser.cameraUri()
            }
            ImageChoser4Fragment.PERMISSION_WRITE_FOR_CAMERA -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    imageChoser.permissionCamera()
            }
            ImageChoser4Fragment.PERMISSION_WRITE_FOR_GALLERY -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    imageChoser.gallery()
            }
        }
    }

    /**
     * Joins the names with ", " and shows them on the selection label. For example, "Food" and
     * "Drink" become "Food, Drink, ;", which the replace turns into "Food, Drink " by replacing
     * the ending ", ;" with a space.
     */
    private fun parseCategories(categories: ArrayList<Category>) {
        findViewById<TextView>(R.id.tv_select_category)?.text = ""
        var line = ""
        StringBuilder().apply {
            categories.forEach {
                append(it.name)
                append(", ")
            }
            // the ";" marker lets the trailing separator be dropped
            append(";")
            line = this.toString().replace(", ;", " ")
            findViewById<TextView>(R.id.tv_select_category)?.text = line
        }
    }

    /**
     * Called from the delete sheet. It returns the current product with mode "delete" and leaves
     * the actual removal to the caller.
     */
    override fun onOK(sheet: POSConfirmSheet) {
        sheet.dismiss()
        // No categories or image flag are sent for a delete.
        setResult(RESULT_OK, Intent().apply {
            putExtra("mode", "delete")
            putExtra("product", mProduct)
        })
        finish()
    }

    override fun onCancel(sheet: POSConfirmSheet) {
        sheet.dismiss()
    }

    /**
     * Every back press asks for confirmation, even when nothing was changed. Leaving calls finish
     * directly rather than the default back handling.
     */
    override fun onBackPressed() {
        POSConfirmSheet(object : POSConfirmSheet.Listener {
            override fun onOK(sheet: POSConfirmSheet) {
                sheet.dismiss()
                finish()
            }

            override fun onCancel(sheet: POSConfirmSheet) {
                sheet.dismiss()
            }

        }).apply {
            setUpText("Perubahan belum tersimpan, tetap keluar?", "Keluar", "Batal")
            show(supportFragmentManager, "cancel")
        }
    }

    /**
     * Called once from onCreate, after the form is set up.
     */
    private fun config() {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                    .invoke(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
