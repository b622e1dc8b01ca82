/*
 * Defines the product catalogue for the payment screens. It holds service codes, ticketing and
 * operator names, phone-prefix patterns for finding a number's operator, game names and receipt
 * formats. getMenuDepayment builds grouped CategoryProduct entries, and each wraps
 * DepaymentProduct items that carry a label, an icon, a service code and sometimes a fourth value.
 * getEmoneyProducts supplies the e-money items that are appended to the last group. Both functions
 * build new lists on every call, so a caller can change a result without affecting later calls.
 */
package id.co.evdavel.kios.data.config

import id.co.evdavel.kios.R
import id.co.evdavel.kios.model.depayment.CategoryProduct
import id.co.evdavel.kios.model.depayment.DepaymentProduct

object DepaymentConfig {

    /**
     * These codes are passed as the third DepaymentProduct argument. Several products share one
     * code, such as TICKETING or EMONEY, and then only the fourth argument differs.
     */
    const val PLN_PASCA = "pln_pos"
    const val PLN_PRA = "pln_pre"
    const val PLN_NONTAG = "pln_nontag"
    const val VOUCHER_FISIK = "v_data"
    const val GAME = "v_game"
    const val PAKET_DATA = "paket_data"
    const val PULSA_PRA = "mobile_pre"
    const val EMONEY = "emoney"
    const val BPJS = "bpjs"
    const val PDAM = "pdam"
    const val INDIHOME = "telkom"
    const val FINANCE = "finance"
    const val TICKETING = "ticketing"
    const val TRAVEL = "travel"

    /**
     * These values are passed as the fourth argument of the TICKETING products.
     */
    object Ticketing {
        const val TRAIN = "train"
        const val PLANE = "plane"
        const val HOTEL = "hotel"
    }

    /**
     * These are the operator names that REGEX_PULSA entries point to.
     */
    object Operator {
        const val TELKOMSEL = "Telkomsel"
        const val INDOSAT = "Indosat"
        const val XL = "XL"
        const val TRI = "Tri"
        const val AXIS = "Axis"
        const val SMARTFREN = "Smartfren"
    }

    /**
     * Each pattern must match the whole number: 08, then one listed two-digit prefix, then 6 to 9
     * more digits, giving 10 to 13 digits in total. For example, 081234567890 has prefix 12 and
     * matches only the Telkomsel entry. No prefix appears under two operators, so at most one
     * entry can match a number.
     */
    val REGEX_PULSA = arrayListOf(
        RegexPulsa(Operator.TELKOMSEL, "^08(11|12|13|21|22|23|51|52|53)\\d{6,9}$"),
        RegexPulsa(Operator.INDOSAT, "^08(14|15|16|55|56|57|58)\\d{6,9}$"),
        RegexPulsa(Operator.XL, "^08(17|18|19|59|77|78)\\d{6,9}$"),
        RegexPulsa(Operator.AXIS, "^08(38|31|32|33)\\d{6,9}$"),
        RegexPulsa(Operator.TRI, "^08(95|96|97|98|99)\\d{6,9}$"),
        RegexPulsa(Operator.SMARTFREN, "^08(81|82|83|84|85|86|87|88|89)\\d{6,9}$")
    )

    object Game {
        const val MLBB = "Mobile Legend"
        const val PUBGM = "PUBG Mobile"
        const val AOV = "Arena of Valor"
        const val FF = "Free Fire"
    }

    /**
     * The pattern is stored as text, not as a compiled Regex.
     */
    data class RegexPulsa(
        val operator: String,
        val regex: String
    )

    /**
     * formatNota lists these three receipt formats in jpg, pdf, text order.
     */
    const val FORMAT_JPG = "jpg"
    const val FORMAT_PDF = "pdf"
    const val FORMAT_TEXT = "text"

    val formatNota = listOf(
        FORMAT_JPG,
        FORMAT_PDF,
        FORMAT_TEXT
    )

    /**
     * Returns five categories in a fixed order, and "Finance & Cicilan" holds no products. Labels
     * contain \n, which splits them over two lines wherever they are shown as text.
     */
    fun getMenuDepayment(): ArrayList<CategoryProduct> {
        return arrayListOf(
            CategoryProduct(
                "Produk Tagihan",
                arrayListOf(
                    DepaymentProduct("PLN\nPascabayar", R.drawable.ic_pln, PLN_PASCA),
                    DepaymentProduct("PLN\nPrabayar", R.drawable.ic_pln_pra, PLN_PRA),
                    DepaymentProduct("PLN Non\nTaglis", R.drawable.ic_pln_nontag, PLN_NONTAG),
                    DepaymentProduct("BPJS\nKesehatan", R.drawable.ic_bpjs_logo, BPJS),
                    DepaymentProduct("PDAM", R.drawable.ic_pdam, PDAM),
                    DepaymentProduct("Indihome", R.drawable.ic_indihome, INDIHOME)
                )
            ),
            CategoryProduct(
                "Pulsa & Paket Data",
                arrayListOf(
                    DepaymentProduct("Pulsa\nPrabayar", R.drawable.ic_pulsa, PULSA_PRA),
                    DepaymentProduct("Paket\nData", R.drawable.ic_paket_data, PAKET_DATA),
                    DepaymentProduct("Voucher\nFisik", R.drawable.ic_voucher_internet, VOUCHER_FISIK)
                )
            ),
            CategoryProduct(
                "Tiket & Travel",
                arrayListOf(
                    DepaymentProduct("Tiket\nKereta", R.drawable.ic_train, TICKETING, Ticketing.TRAIN),
                    DepaymentProduct("Tiket\nPesawat", R.drawable.ic_plane, TICKETING, Ticketing.PLANE),
                    DepaymentProduct("Hotel", R.drawable.ic_hotel, TICKETING, Ticketing.HOTEL)
                )
            ),
            CategoryProduct(
                "Finance & Cicilan",
                arrayListOf()
            ),
            CategoryProduct(
                "E-Money & Game",
                arrayListOf<DepaymentProduct>(DepaymentProduct("Voucher\nGame", R.drawable.ic_gaming, GAME)).apply {
                    // The e-money items are added after the game voucher, so the last category
                    // holds 13 products, with the voucher at index 0.
                    addAll(getEmoneyProducts())
                }
            )
        )
    }

    /**
     * Every item here uses the EMONEY code, so only the fourth argument, a provider name such as
     * "Gopay User", tells them apart. That name does not always match the label text.
     */
    fun getEmoneyProducts(): ArrayList<DepaymentProduct> {
        return arrayListOf(
            DepaymentProduct("Topup\nOVO", R.drawable.ic_emoney_ovo, EMONEY, "OVO"),
            DepaymentProduct("Topup\nGopay", R.drawable.ic_emoney_gopay, EMONEY, "Gopay User"),
            DepaymentProduct("Topup\nDana", R.drawable.ic_emoney_dana, EMONEY, "Dana"),
            DepaymentProduct("Topup\nLink Aja", R.drawable.ic_emoney_linkaja, EMONEY, "Linkaja"),
            DepaymentProduct("Topup\nM-Tix", R.drawable.ic_emoney_mtix, EMONEY, "M-Tix"),
            DepaymentProduct("Topup\nShopeePay", R.drawable.ic_emoney_shopee, EMONEY, "Shopee"),
            DepaymentProduct("Gopay\nDriver", R.drawable.ic_emoney_gojek_driver, EMONEY, "Gopay Driver"),
            DepaymentProduct("Grab\nUser", R.drawable.ic_money_grab, EMONEY, "Grab Penumpang"),
            DepaymentProduct("Grab\nDriver", R.drawable.ic_emoney_grab_driver, EMONEY, "Grab Driver"),
            DepaymentProduct("Tap Cash\nBNI", R.drawable.ic_emoney_tapcash, EMONEY, "Tap Cash BNI"),
            DepaymentProduct("E-Money\nMandiri", R.drawable.ic_emoney_mandiri_emoney, EMONEY, "EMoney Mandiri"),
            DepaymentProduct("E-Cash\nMandiri", R.drawable.ic_emoney_mandiri_ecash, EMONEY, "E-Cash Mandiri")
        )
    }
}
