/*
 * Gives suspend access to POS data through POSDAO: reads and the category insert run inside
 * executeQuery and return nullable results, while the product insert with its category links runs
 * inside executeUpdate and reports a Boolean.
 */
package id.co.evdavel.kios.view.pos.migrate

import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.support.base.BaseRepository
import java.util.Date
import javax.inject.Inject

class PosImportRepository @Inject constructor(private val posdao: POSDAO) :
    BaseRepository() {

    suspend fun getCategories(): List<Category>? = executeQuery {
        posdao.allCategory()
    }

    suspend fun getProductNames(): List<String>? = executeQuery {
        // Keeps only each product's name, so duplicate names stay in the list.
        posdao.allProduct().map { it.name }
    }

    suspend fun createCategory(name: String): Long? = executeQuery {
        // Passes 0L as the id and the current time as the date.
        val cat = Category(0L, name, Date())
        posdao.insertCategory(cat)
    }

    suspend fun createProductAndCategories(product: Product, catIds: List<Long>): Boolean =
        executeUpdate {
            // The product and all catIds go to the DAO together in one call.
            posdao.insertProductWithCategory(product, catIds)
        }
}
