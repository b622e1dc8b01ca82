package id.co.evdavel.kios.pos

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.auth.workManagerOnline
import id.co.evdavel.kios.device.Devices
import id.co.evdavel.kios.pos.PosSteps.forResult
import id.co.evdavel.kios.pos.PosSteps.next
import id.co.evdavel.kios.pos.PosSteps.rows
import id.co.evdavel.kios.pos.PosSteps.tapRow
import id.co.evdavel.kios.pos.PosSteps.text
import id.co.evdavel.kios.pos.PosSteps.until
import id.co.evdavel.kios.server.PosState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.pos.category.POSCategoryActivity
import id.co.evdavel.kios.view.pos.product.POSProductActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.util.Calendar
import javax.imageio.ImageIO

/** A category added from the menu, then a product added to it with a photo, edited and deleted; each change reaches the server. */
@RunWith(RobolectricTestRunner::class)
class PosProductTest {
    private val photo = File.createTempFile("foto", ".jpg").apply { deleteOnExit() }

    @Before fun server() {
        StandInServer.start().useForApp()
        workManagerOnline()
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        Devices.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        System.setProperty("kios.scanner.code", "8990001112223")
    }
    @After fun stop() { StandInServer.stop(); System.clearProperty("kios.scanner.code") }

    /** Takes the photo with the camera the form opens: the camera app writes [photo] where it is asked to. */
    private fun capture(form: Activity) {
        form.findViewById<View>(R.id.v_thumbnail).performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.btn_camera)!!.performClick()
        val camera = generateSequence { shadowOf(form).nextStartedActivityForResult?.intent }.first { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", output.scheme) // a file URI may not leave the app
        form.contentResolver.openOutputStream(output)!!.use { photo.inputStream().copyTo(it) }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null)
        until { File(form.getExternalFilesDir(null), "pos").listFiles()?.isNotEmpty() == true }
    }

    private fun product(name: String) = runBlocking { PosSteps.dao.allProduct() }.singleOrNull { it.name == name }
    private fun onServer(name: String) = PosState.rows(SignIn.account(), "product").singleOrNull { it.get("name").asString == name }

    @Test
    fun categoryAndProductAddedEditedAndDeleted() {
        val home = PosSteps.pos()
        val menu = PosSteps.menu(home)
        tapRow(menu.window.decorView, R.id.rv_menu, "Kelola Barang")
        val categories = next<POSCategoryActivity>(menu)
        forResult(categories, categories.findViewById(R.id.btn_add_category)) { form ->
            form.findViewById<View>(R.id.btn_next).performClick()
            assertEquals("Nama Tidak Boleh Kosong", PosSteps.toast())
            form.findViewById<EditText>(R.id.et_name).setText("Snack")
            form.findViewById<View>(R.id.btn_next).performClick()
        }
        tapRow(categories.window.decorView, R.id.rv_category, "Snack")
        val products = next<POSProductActivity>(categories)
        until { text(products.window.decorView, R.id.tv_title) == "Snack" }

        val expiry = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }
        forResult(products, products.findViewById(R.id.btn_add_product)) { form ->
            form.findViewById<View>(R.id.btn_next).performClick()
            assertEquals("Nama Produk Tidak Boleh Kosong", PosSteps.toast())
            form.findViewById<EditText>(R.id.et_name).setText("Keripik")
            form.findViewById<EditText>(R.id.et_price).setText("10000")
            form.findViewById<EditText>(R.id.et_price_wholesale).setText("6000")
            form.findViewById<EditText>(R.id.et_stock).setText("12")
            form.findViewById<EditText>(R.id.et_tax).setText("10")
            forResult(form, form.findViewById(R.id.tv_barcode))
            form.findViewById<View>(R.id.et_expired_date).performClick()
            PosSteps.pickDate(form, expiry)
            forResult(form, form.findViewById(R.id.tv_select_category)) { select ->
                tapRow(select.window.decorView, R.id.rv_category, "Minuman")
                select.findViewById<View>(R.id.btn_next).performClick()
            }
            capture(form)
            form.findViewById<View>(R.id.switch_fav).performClick()
            form.findViewById<View>(R.id.btn_next).performClick()
        }
        // Made favourite in the form, it shows on the POS tab's Favorit page.
        until { rows(home).containsKey("Keripik") }
        until { rows(products).containsKey("Keripik") }
        assertEquals(setFormatRupiah(10000L) to "12 Pcs", rows(products).getValue("Keripik").let { text(it, R.id.tv_price) to text(it, R.id.tv_stock) })
        val saved = product("Keripik")!!
        assertEquals(listOf<Any?>(10000L, 6000L, 12, 8990001112223L), listOf(saved.price, saved.wholesale, saved.quantity, saved.barcode))
        assertEquals(expiry.get(Calendar.DAY_OF_YEAR), Calendar.getInstance().apply { time = saved.expired!! }.get(Calendar.DAY_OF_YEAR))
        val snack = runBlocking { PosSteps.dao.allCategory() }.single { it.name == "Snack" }.categoryId
        assertEquals(setOf(snack, 1L), runBlocking { PosSteps.dao.getRelation(saved.productId) }.map { it.categoryId }.toSet())
        until { onServer("Keripik") != null && PosState.images(SignIn.account()).contains(saved.image) }

        // Its 10 percent tax is added to the cart's total and the payment asks it. Bluetooth is
        // allowed, so the receipt's printer asks for nothing while the product screen goes on.
        Devices.grant(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        PosSteps.sell(home, "Keripik", 11000L, onCart = { cart ->
            assertEquals(listOf(10000L, 0L, 1000L).map { setFormatRupiah(it) }, PosSteps.sums(cart))
        })

        forResult(products, rows(products).getValue("Keripik")) { form ->
            form.findViewById<EditText>(R.id.et_price).setText("9000")
            form.findViewById<View>(R.id.btn_next).performClick()
        }
        until { text(rows(products).getValue("Keripik"), R.id.tv_price) == setFormatRupiah(9000L) }
        assertEquals(saved.expired, product("Keripik")!!.expired)
        until { onServer("Keripik")?.get("price")?.asLong == 9000L }

        // today is still a valid expiry
        val today = Calendar.getInstance()
        forResult(products, rows(products).getValue("Keripik")) { form ->
            form.findViewById<View>(R.id.et_expired_date).performClick()
            PosSteps.pickDate(form, today)
            form.findViewById<View>(R.id.btn_next).performClick()
        }
        until { Calendar.getInstance().apply { time = product("Keripik")!!.expired!! }.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) }

        forResult(products, rows(products).getValue("Keripik")) { form ->
            form.findViewById<View>(R.id.btn_delete).performClick()
            PosSteps.sheet(form, "delete").findViewById<View>(R.id.btn_ok).performClick()
        }
        until { product("Keripik") == null && onServer("Keripik") == null && rows(products).isEmpty() }
    }
}
