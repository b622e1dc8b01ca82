package id.co.evdavel.kios.view.deshop.migrate

import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.ProductsWithCategory
import id.co.evdavel.kios.support.base.BaseRepository
import javax.inject.Inject

/**
 * Reads the POS products, each with its categories, for the import into the shop.
 */
class DeshopImportPOSRepository @Inject constructor(private val posdao: POSDAO) :
    BaseRepository() {

    suspend fun getProductAndCategories(): List<ProductsWithCategory>? = executeQuery {
        posdao.getAllProductWithCategory()
    }
}
