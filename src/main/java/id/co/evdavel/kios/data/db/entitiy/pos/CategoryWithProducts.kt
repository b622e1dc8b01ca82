/*
 * Room fills products by joining each category to products through ProductCategoryCrossRef rows,
 * matching on category_id and product_id.
 */
package id.co.evdavel.kios.data.db.entitiy.pos

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class CategoryWithProducts(
    @Embedded val category: Category,
    @Relation(
        parentColumn = "category_id",
        entityColumn = "product_id",
        associateBy = Junction(ProductCategoryCrossRef::class)
    )
    val products: List<Product>
)
