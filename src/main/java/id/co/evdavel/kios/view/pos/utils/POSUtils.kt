/*
 * Shared POS helpers for images, constants, payment menus and tutorial overlays. loadImageTo
 * prefers a file in the pos folder under external storage. Otherwise it loads a URL: the name
 * itself if it starts with http, or else the name appended to a base URL read from POSSession and
 * then kept in memory. The ojols, eWallets and cards lists supply named, icon-bearing options.
 * showTutorial runs its callback either at once when the view is null, or after the overlay is
 * dismissed.
 */
package id.co.evdavel.kios.view.pos.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.debugLog

import java.io.File

object POSUtils {

    /**
     * Resolves to a pos subfolder of the app's external files directory.
     */
    fun getRootImage(context: Context) = File(context.getExternalFilesDir(null), "/pos")

    /**
     * Process-wide cache of the base image URL. Once it is non-null it is not read again from
     * preferences.
     */
    private var imageUrl: String? = null

    fun getImageUrl(context: Context): String {
        // When nothing is stored, the cache stays null, so the lookup repeats on each call and
        // returns the text "null".
        return imageUrl ?: POSSession(context).getImageUrl().also { imageUrl = it }.toString()
    }

    fun getImageUrl(posSession: POSSession): String {
        return imageUrl ?: posSession.getImageUrl().also { imageUrl = it }.toString()
    }

    fun loadImageTo(img: ImageView, imageName: String?) {
        // Null or blank names load nothing and leave the view unchanged.
        if (imageName.isNullOrBlank()) return
        if (File(getRootImage(img.context), imageName.toString()).exists()) {
            Glide.with(img.context)
                .load(Uri.fromFile(File(getRootImage(img.context), imageName.toString())))
                .placeholder(R.drawable.ic_empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img)
        } else {
            Glide.with(img.context)
                .load(if (imageName.startsWith("http")) imageName else "${getImageUrl(img.context)}/$imageName")
                .placeholder(R.drawable.ic_empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img)
        }
    }

    const val prefsName = "pos-pref"
    const val SYNC_WORKER = "syncworker"

    val ojols = arrayListOf(
        MenuModel("Deliv", R.drawable.ic_deliv),
        MenuModel("Gojek", R.drawable.ic_emoney_gojek_driver),
        MenuModel("Grab", R.drawable.ic_money_grab)
        )
    val eWallets = arrayListOf(
        MenuModel("Desaldo", R.drawable.ic_desaldo_menu),
        MenuModel("OVO", R.drawable.ic_emoney_ovo),
        MenuModel("Gopay", R.drawable.ic_emoney_gopay),
        MenuModel("Dana", R.drawable.ic_emoney_dana),
        MenuModel("LinkAja", R.drawable.ic_emoney_linkaja)
    )
    val cards = arrayListOf(
        MenuModel("Kartu Debet", R.drawable.ic_master_card),
        MenuModel("Kartu Kredit", R.drawable.ic_master_card)
    )

}

fun Activity.showTutorial(
    view: View?,
    title: String,
    desc: String,
    action: () -> Unit
): TapTargetView? {
    // Without a view, the action still runs immediately so chained tutorial steps continue, and
    // null is returned.
    return if (view == null) {
        action()
        debugLog("no view")
        null
    } else {
        TapTargetView.showFor(
            this,
            TapTarget.forView(
                view,
                title,
                desc
            )
                .tintTarget(false)
                .transparentTarget(true)
                .outerCircleColor(R.color.colorKasir)
                .outerCircleAlpha(0.96f),
            object : TapTargetView.Listener() {
                // Called on any dismissal, whether or not the user initiated it, so the action
                // follows the overlay closing.
                override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
                    action()
                }
            }
        )
    }
}
