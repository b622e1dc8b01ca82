/*
 * Renders a POS receipt as plain text. It prints the shop header, the transaction id and payment
 * method, the date and delivery channel, one row per cart item, then the totals, the payment made
 * and the footer note. A single PrinterTextBuilder is filled in a fixed top-to-bottom order and
 * its output is returned, so the order of the add calls is the receipt layout. Counts and totals
 * come from CartInfo and the transaction; only the per-item line totals are computed here.
 */
package id.co.evdavel.kios.view.pos.utils

import android.content.Context

import id.co.evdavel.kios.data.db.entitiy.pos.Cart
import id.co.evdavel.kios.data.db.entitiy.pos.CartInfo
import id.co.evdavel.kios.data.db.entitiy.pos.POSTransaction
import id.co.evdavel.kios.support.PrinterTextBuilder
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.setFormatRupiahWithoutRp

import java.util.Date
import java.util.Locale

class POSPrinterHelper(
    val context: Context
) {

    private val builder = PrinterTextBuilder()

    fun print(
        trx: POSTransaction,
        carts: List<Cart>,
        cartInfo: CartInfo,
        profile: POSProfile
    ): String {
        // The builder is kept across calls, so clearing first drops the text of the previous
        // receipt.
        builder.clear()
        builder.newLine()
        builder.addTexts(profile.shopName.toUpperCase(Locale.US), PrinterTextBuilder.Alignment.CENTER)
        builder.addTexts(profile.shopAddress, PrinterTextBuilder.Alignment.CENTER)
        builder.addLine('-')
        builder.addJustified(
            "TRID-${trx.transactionId}",
            trx.payMethod
        )
        builder.addJustified(
            Utils.printDate(context, trx.lastEdit ?: Date()),
            if (trx.ojol.equals("langsung", true)) " " else trx.ojol
        )
        builder.addLine('-')
        carts.forEach {
            // The line total is unit price times quantity, so a price of 5000 with quantity 3
            // prints 15000, without the Rp prefix.
            builder.addProduct(
                it.productName,
                "${it.quantity} ${it.productUnit}",
                setFormatRupiahWithoutRp(it.productPrice),
                setFormatRupiahWithoutRp(it.productPrice * it.quantity)
            )
        }
        builder.addHalfLine('-')
        builder.addForm("Jumlah", "${cartInfo.ncart} Item")
        builder.addForm("Sub Total", setFormatRupiah(cartInfo.subtotal))
        // Discount and tax rows appear only when positive; zero values are omitted.
        if (cartInfo.tdiscount > 0) {
            builder.addForm("Diskon", setFormatRupiah(cartInfo.tdiscount))
        }
        if (cartInfo.ttax > 0) {
            builder.addForm("Pajak", setFormatRupiah(cartInfo.ttax))
        }
        builder.addHalfLine('-')
        builder.addForm("Total", setFormatRupiah(cartInfo.total))
        builder.addForm("${trx.payMethod}", setFormatRupiah(trx.payTotal))
        // A change row is printed only when the payment exceeds the total, giving a positive
        // return.
        if (trx.payReturn > 0) {
            builder.addForm("Kembalian", setFormatRupiah(trx.payReturn))
        }
        builder.addLine('-')
        builder.addTexts(profile.note, PrinterTextBuilder.Alignment.CENTER)
        builder.addLine('-')
        builder.newLine()
        return builder.print()
    }

}
