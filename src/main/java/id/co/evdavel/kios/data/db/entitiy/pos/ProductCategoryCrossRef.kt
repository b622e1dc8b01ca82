package id.co.evdavel.kios.data.db.entitiy.pos

import androidx.room.Entity
import androidx.room.Index
import java.util.Date

/**
 * The composite key allows each product and category pair only once, so inserting a duplicate
 * conflicts.
 */
@Entity(tableName = "productCategoryCrossRef",
        primaryKeys = ["productId", "categoryId"],
        indices = [Index("productId"),Index("categoryId")])
data class ProductCategoryCrossRef(
        val productId: Long,
        val categoryId: Long,
        var lastEdit: Date?
)
