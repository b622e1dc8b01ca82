/*
 * Pairs a stock change with its product by product_id; product is null when no matching product
 * row exists.
 */
package id.co.evdavel.kios.data.db.entitiy.pos

import androidx.room.Embedded
import androidx.room.Relation

data class StockWithProduct(
        @Embedded val stockChange: StockChange,
        @Relation(
                parentColumn = "product_id",
                entityColumn = "product_id"
        )
        val product: Product?
)
