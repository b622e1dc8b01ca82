package id.co.evdavel.kios.data.db.entitiy.pos

import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import kotlinx.parcelize.Parcelize

/**
 * Room loads categories through the pos_category_product_cross_ref table, and a product with no rows
 * there gets an empty list.
 */
@Parcelize
data class ProductsWithCategory(
        @Embedded val product: Product,
        @Relation(
                parentColumn = "product_id",
                entityColumn = "category_id",
                associateBy = Junction(ProductCategoryCrossRef::class)
        )
        val categories: List<Category>
):Parcelable
