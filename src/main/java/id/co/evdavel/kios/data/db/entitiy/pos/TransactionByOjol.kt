package id.co.evdavel.kios.data.db.entitiy.pos

/**
 * This is not a Room entity, so query columns must be named ojol and totalCount.
 */
data class TransactionByOjol(
        val ojol: String,
        val totalCount: Int
)
