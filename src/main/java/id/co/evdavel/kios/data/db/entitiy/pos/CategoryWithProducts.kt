package id.co.evdavel.kios.data.db.entitiy.pos

/**
 * Groups a category with its products; the list may be empty.
 */
data class CategoryWithProducts(
    val category: Category,
    val products: List<Product>
)
