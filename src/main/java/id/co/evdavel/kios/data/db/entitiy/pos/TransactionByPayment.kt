package id.co.evdavel.kios.data.db.entitiy.pos

/**
 * This is not a Room entity, so query columns map by name onto payMethod and totalPay.
 */
data class TransactionByPayment(
    val payMethod: String,
    val totalPay : Long
)
