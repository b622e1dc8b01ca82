/*
 * Base activity that gives its subclasses Bluetooth receipt printing and receipt sharing. On
 * create it asks for Bluetooth permissions and creates the service shared on App. printBill either
 * prints at once when App.isPrinterReady is set, or runs requestBluetooth, which enables
 * Bluetooth, connects to the saved device, or opens a device picker. Results come back through
 * onActivityResult and the BluetoothHandler callbacks, and onDeviceConnected resumes a print left
 * pending in isGonnaPrint. Subclasses fill resultPrint with marker-tagged text, may store a QR
 * bitmap through setQRCode, and hook the four connection lambdas.
 */
package id.co.evdavel.kios.support.base

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider

import com.zj.btsdk.PrintPic

import id.co.evdavel.kios.App
import id.co.evdavel.kios.data.DataFactory
import id.co.evdavel.kios.data.config.DepaymentConfig
import id.co.evdavel.kios.data.session.AppSession
import id.co.evdavel.kios.service.print.BluetoothHandler
import id.co.evdavel.kios.service.print.MyBluetoothService
import id.co.evdavel.kios.service.print.PrinterCommands
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.view.depayment.history.PdfHelper
import id.co.evdavel.kios.view.printer.SearchBluetooth

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.StringReader

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

abstract class BasePrinterActivity : BaseActivity(), EasyPermissions.PermissionCallbacks,
    BluetoothHandler.HandlerInterface,
    EasyPermissions.RationaleCallbacks {

    private val session: AppSession by lazy {
        DataFactory.appSession(this)
    }

    /**
     * Set when printBill had to start a connection. onDeviceConnected clears it and calls
     * printBill again, so a print request survives the asynchronous connect.
     */
    private var isGonnaPrint = false
    /**
     * Becomes true only after setQRCode has written qr.png, and doPrinting skips QR markers until
     * then. Nothing in this class sets it back to false.
     */
    private var printQR = false

    protected val pdfHelper: PdfHelper by lazy {
        PdfHelper(this)
    }

    /**
     * Receipt text built by subclasses. doPrinting reads it line by line, so each line's own
     * content decides how it is formatted.
     */
    var resultPrint = StringBuilder()
        protected set

    /**
     * These default to no-ops so subclasses set only the ones they need. The connection callbacks
     * below invoke them.
     */
    protected var onConnectingPrinter: () -> Unit = {}
    protected var onFailedtoConnectPrinter: () -> Unit = {}
    protected var onConnectedPrinter: () -> Unit = {}
    protected var onClosedPrinter: () -> Unit = {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBluetooth()
    }

    fun shareNota(view: View, name: String, content: List<String>, contentText: String) {
        // The when has no else branch, so a share format matching none of the three constants does
        // nothing.
        when (session.getShareFormat()) {
            DepaymentConfig.FORMAT_JPG -> {
                shareBilling(view)
            }

            DepaymentConfig.FORMAT_PDF -> {
                pdfHelper.createPdf(name, content)
            }

            DepaymentConfig.FORMAT_TEXT -> {
                shareText(contentText)
            }
        }
    }

    private fun shareText(contentText: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, "Nota Kios Deliv")
            putExtra(Intent.EXTRA_TEXT, contentText)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, "Bagikan nota dengan:")
        startActivity(shareIntent)
    }

    fun printBill() {
        // With a service that reports no Bluetooth, it only logs. With a ready printer, it prints
        // on the UI thread. Otherwise, including when no service exists yet, it remembers the
        // request and starts connecting.
        if (App.btService != null && !App.btService!!.isAvailable) {
            debugLog("perangkat tidak support bluetooth")
        } else if (App.isPrinterReady) {
            runOnUiThread { doPrinting() }
        } else {
            isGonnaPrint = true
            requestBluetooth()
        }
    }

    /**
     * Center alignment is sent once, then each line picks a style, and the order of the branches
     * decides which one wins. Bold set for a title or bold line stays on until an ordinary line
     * sets normal weight; blank lines keep the previous weight.
     */
    private fun doPrinting() {
        App.btService?.write(PrinterCommands.ESC_ALIGN_CENTER);
        val billData = resultPrint.toString()
        StringReader(billData).readLines().forEach { line ->
            when {
                isTitle(line) -> {
                    App.btService?.write(PrinterCommands.TEXT_WEIGHT_BOLD);
                    App.btService?.sendMessage(line, "")
                }

                isToken(line) -> {
                    // For example, "1234-5678-9012-3456-7890" is printed double height, then the
                    // size is reset to medium so the lines after it are not enlarged.
                    App.btService?.write(PrinterCommands.TEXT_SIZE_DOUBLE_HEIGHT)
                    App.btService?.sendMessage(line, "")
                    App.btService?.write(PrinterCommands.TEXT_SIZE_MEDIUM)
                }

                // This uses contains, so the marker can sit anywhere in the line. The rest of that
                // line's text is never printed.
                line.contains("[[! QR_CODE ]]") -> {
                    if (printQR) {
                        printQRCode()
                    }
                }

                // The start marker must begin the line, while the end marker is removed wherever
                // it appears.
                line.startsWith("[[! BOLD_START ]]") -> {
                    App.btService?.write(PrinterCommands.TEXT_WEIGHT_BOLD);
                    App.btService?.sendMessage(
                        line.replace("[[! BOLD_START ]]", "")
                            .replace("[[! BOLD_END ]]", ""), ""
                    )
                }

                line.isBlank() -> {
                    // Blank lines, including whitespace-only ones, become a single newline.
                    App.btService?.sendMessage("\n", "");
                }

                else -> {
                    App.btService?.write(PrinterCommands.TEXT_WEIGHT_NORMAL);
                    App.btService?.sendMessage(line, "");
                }
            }
        }
    }

    private fun printQRCode() {
        // This is the same path that setQRCode writes: cacheDir/images/qr.png.
        val photoFile = File(File(cacheDir, "images"), "qr.png").toString()
        if (App.isPrinterReady) {
            val pg = PrintPic();
            // A canvas width of 400 is given to PrintPic, and the image is drawn at the origin.
            pg.initCanvas(400)
            pg.initPaint()
            pg.drawImage(0f, 0f, photoFile)
            App.btService?.write(pg.printDraw())
        }
    }

    private fun isToken(line: String): Boolean {
        // matches needs the whole line to fit: five groups of four digits joined by hyphens.
        // Leading or trailing spaces, or any extra characters, make it fail.
        val regex = "^\\d{4}-\\d{4}-\\d{4}-\\d{4}-\\d{4}".toRegex()
        return regex.matches(line)
    }

    private fun isTitle(line: String): Boolean {
        // An exact comparison that ignores case, so any surrounding spaces stop a line from
        // counting as the title.
        return line.equals("struk pembayaran kios deliv", ignoreCase = true)
    }

    /**
     * Steps in order: stop if the printer is ready, ask to enable Bluetooth (RC_ENABLE_BLUETOOTH),
     * connect to the saved MAC, or pick a device (RC_CONNECT_DEVICE).
     */
    protected fun requestBluetooth() {
        if (App.btService != null) {
            if (App.isPrinterReady) {
                return
            } else if (App.btService != null && !App.btService!!.isBTopen) {
                startActivityForResult(
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), App.RC_ENABLE_BLUETOOTH
                )
            } else if (session.getMacAddressBluetooth() != null) {
                val mac = session.getMacAddressBluetooth()
                // The connect outcome arrives later through the handler callbacks, not as a return
                // value.
                val dev: BluetoothDevice? = App.btService?.getDevByMac(mac)
                App.btService?.connect(dev)
            } else {
                startActivityForResult(
                    Intent(this, SearchBluetooth::class.java), App.RC_CONNECT_DEVICE
                )
            }
        } else {
            // While the permission request is open the service is still missing, so this does not
            // ask again until it exists.
            setupBluetooth()
            if (App.btService != null) requestBluetooth()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        debugLog("Permission Denied")
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        debugLog("Permission Granted")
    }


    override fun onDeviceConnected() {
        // Set before the call to printBill so that re-entry takes the ready branch instead of
        // requesting Bluetooth again.
        App.isPrinterReady = true

        if (isGonnaPrint) {
            // Cleared before printBill runs, so the re-entrant call cannot queue itself again.
            isGonnaPrint = false
            printBill()
        }

        Toast.makeText(this, "Terhubung dengan perangkat", Toast.LENGTH_SHORT).show()
        onConnectedPrinter.invoke()
    }

    override fun onDeviceConnecting() {
        debugLog("Sedang menghubungkan...")
        onConnectingPrinter.invoke()
    }


    override fun onDeviceConnectionLost() {
        // With the flag cleared, the next printBill goes through requestBluetooth and reconnects.
        App.isPrinterReady = false
        onClosedPrinter.invoke()
    }

    override fun onDeviceUnableToConnect() {
        debugLog("Tidak dapat tersambung printer, coba lagi")
        onFailedtoConnectPrinter.invoke()
    }

    override fun onRationaleDenied(requestCode: Int) {
        debugLog("onRationaleDenied")
    }

    override fun onRationaleAccepted(requestCode: Int) {
        debugLog("onRationaleAccepted")
        // Accepting the rationale retries printing, which checks readiness again from the start.
        printBill()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the results lets EasyPermissions call the granted and denied callbacks and
        // the @AfterPermissionGranted(0) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Device picker results that carry no Intent are ignored.
        if (data != null || requestCode != App.RC_CONNECT_DEVICE) {
            when (requestCode) {
                App.RC_CONNECT_DEVICE -> if (resultCode == Activity.RESULT_OK && data != null) {
                    val macAddress = data.extras?.getString(SearchBluetooth.EXTRA_DEVICE_ADDRESS).toString()
                    val deviceName = data.extras?.getString(SearchBluetooth.EXTRA_DEVICE_NAME).toString()

                    val mDevice = App.btService?.getDevByMac(macAddress)
                    App.btService?.connect(mDevice)

                    // Replaces the stored device with the one just picked, so the next
                    // requestBluetooth connects to it directly without the picker.
                    session.deleteBT()
                    session.saveMacAddressBluetooth(macAddress)
                    session.saveNameBluetooth(deviceName)
                }

                App.RC_ENABLE_BLUETOOTH -> if (resultCode == Activity.RESULT_OK) {
                    debugLog("bluetooth aktif")
                    // Entering requestBluetooth again now that Bluetooth is on moves on to the
                    // connecting step.
                    requestBluetooth()
                } else {
                    debugLog("bluetooth harus aktif untuk menggunakan fitur ini")
                }

                AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE -> {
                    // After returning from the app settings screen this retries. requestBluetooth
                    // calls setupBluetooth itself if the service is still missing.
                    requestBluetooth()
                }
            }
        }
    }

    /**
     * Request code 0 matches the code passed to requestPermissions, so EasyPermissions runs this
     * method again after a grant, and that run creates the service.
     */
    @AfterPermissionGranted(0)
    fun setupBluetooth() {
        val perms = arrayOf(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
        )
        if (!EasyPermissions.hasPermissions(this, *perms)) {

            EasyPermissions.requestPermissions(this, "Ijinkan bluetooth", 0, *perms)

        } else {
            // The service is created only once and is shared on App. Its handler is built with the
            // activity that first created it.
            if (App.btService == null) {
                App.btService = MyBluetoothService(this, BluetoothHandler(this))
            }
        }
    }

    protected fun shareBilling(view: View) {
        try {
            // Renders the view to a bitmap and writes it to cacheDir/images/image.png, the file
            // that the FileProvider URI below points to.
            val bitmap = Utils.createBitmapFromView(view, 0, 0)
            val file = File(cacheDir, "images")
            file.mkdirs()
            val fileOutputStream = FileOutputStream("$file/image.png")
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.close()
        } catch (ex: IOException) {
            // A failed write is only logged. The share still goes ahead with whatever file already
            // exists at that path.
            printDebugLog(ex)
        }
        val imagePath = File(cacheDir, "images")
        val newFile = File(imagePath, "image.png")
        // The authority string has to match a FileProvider declared for the app, or getUriForFile
        // throws.
        val contentUri: Uri? = FileProvider.getUriForFile(
            baseContext, "id.co.evdavel.kios.fileprovider", newFile
        )

        if (contentUri != null) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // The read grant lets the receiving app open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.setDataAndType(contentUri, contentResolver.getType(contentUri))
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            startActivity(Intent.createChooser(shareIntent, "Bagikan Nota Pembayaran dengan :"))
        }
    }

    protected fun setQRCode(bitmap: Bitmap) {
        try {
            val file = File(cacheDir, "images")
            file.mkdirs()
            val fileOutputStream = FileOutputStream("$file/qr.png")
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.close()
            // The flag is set only after the file has been written and closed, so a failed write
            // leaves QR printing off.
            printQR = true
        } catch (ex: IOException) {
            printDebugLog(ex)
        }
    }
}
