/*
 * Holds fixed configuration for the shop section: a notification key for transactions and the
 * ordered list of menu entries. Each entry pairs a resource id with Indonesian title and subtitle
 * text and an icon drawable. Callers read these values directly, and nothing here changes at
 * runtime.
 */
package id.co.evdavel.kios.view.deshop.utils

import id.co.evdavel.kios.R
import id.co.evdavel.kios.view.deshop.data.models.DeshopMenu

object DeshopConfig {
    /**
     * Compile-time constant string that identifies transaction notifications for this shop
     * section.
     */
    const val NOTIF_TRANSACTION = "transaction_deshop"
    /**
     * The seven entries are listed in display order. Each id is an R.id value, so a click handler
     * can compare the tapped entry's id with these ids to choose the action. A new entry needs its
     * own id resource and drawable.
     */
    val menu = listOf(
            DeshopMenu(
                    id = R.id.menu_deshop_manage_product,
                    title = "Kelola Produk",
                    subtitle = "Kelola produk pada menu Anda",
                    icon = R.drawable.ic_deshop_menu_products
            ),
            DeshopMenu(
                    id = R.id.menu_deshop_product_stock,
                    title = "Stok Produk",
                    subtitle = "Lihat persediaan produk Anda",
                    icon = R.drawable.ic_deshop_menu_stock
            ),
            DeshopMenu(
                    id = R.id.menu_deshop_schedule,
                    title = "Jadwal Buka",
                    subtitle = "Atur Jadwal buka toko Anda",
                    icon = R.drawable.ic_deshop_menu_schedule
            ),
            DeshopMenu(
                    id = R.id.menu_deshop_edit_merchant,
                    title = "Edit Toko",
                    subtitle = "Ubah Informasi Toko Anda",
                    icon = R.drawable.ic_deshop_menu_edit
            ),
            DeshopMenu(
                    id = R.id.menu_deshop_report,
                    title = "Laporan Transaksi",
                    subtitle = "Lihat data transaksi selesai",
                    icon = R.drawable.ic_deshop_menu_report
            ),
            DeshopMenu(
                    id = R.id.menu_deshop_import,
                    title = "Import Produk Kasir",
                    subtitle = "Masukkan produk kasir ke Deshop",
                    icon = R.drawable.ic_pos
            ),
            DeshopMenu(
                    id = R.id.menu_deshop_share,
                    title = "Bagikan Link Toko",
                    subtitle = "Bagikan link yang mengarah ke toko di aplikasi enduser",
                    icon = R.drawable.ic_share
            )
    )
}
