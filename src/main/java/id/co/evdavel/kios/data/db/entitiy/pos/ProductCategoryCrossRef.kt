/*
 * Room join table linking products to categories, used by ProductsWithCategory; its composite
 * primary key lets each product–category pair appear only once.
 */
package id.co.evdavel.kios.data.db.entitiy.pos

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import java.util.Date

/**
 * Each key column gets its own index, so lookups from either side of the join can use one.
 */
@Entity(tableName = "pos_category_product_cross_ref",
        primaryKeys = ["product_id", "category_id"],
        indices = [Index("product_id"),Index("category_id")])
data class ProductCategoryCrossRef(
        @ColumnInfo(name = "product_id") val productId: Long,
        @ColumnInfo(name = "category_id") val categoryId: Long,
        @ColumnInfo(name = "last_edit") var lastEdit: Date?
)
