package id.co.evdavel.kios.data.db.dao.depayment

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import id.co.evdavel.kios.data.config.DepaymentConfig
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.data.db.entitiy.DepaymentService
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.data.db.entitiy.Service
import id.co.evdavel.kios.view.auth.ServiceConfig

/**
 * The depayment services and products from the server config, stored by saveConfig.
 */
@Dao
abstract class DepaymentConfigDao {

    @Transaction
    @Query("SELECT * FROM service WHERE code = :code")
    abstract fun loadServiceProductByCode(code: String): DepaymentService

    @Transaction
    @Query("SELECT * FROM service WHERE prepaid = 0")
    abstract fun loadServiceProductPasca(): List<DepaymentService>

    @Query("SELECT * FROM service WHERE code = :code")
    abstract fun loadServiceByCode(code: String): Service

    @Query("SELECT * FROM product WHERE serviceId = :serviceId AND description LIKE :likePattern")
    abstract fun loadProductByDesc(serviceId: Int, likePattern: String): List<Product>

    @Query("SELECT * FROM product WHERE name LIKE :likePattern")
    abstract fun getGameProduct(likePattern: String): List<Product>

    @Query("SELECT * FROM product WHERE code = :code LIMIT 1")
    abstract fun getProductByCode(code: String): Product?

    @Query("SELECT product.* FROM product INNER JOIN service ON product.serviceId = service.id WHERE service.code = :code LIMIT 1")
    abstract fun getProductByServiceCode(code: String): Product?

    @Query("SELECT * FROM product WHERE id = :id")
    abstract fun getProductById(id: Int): Product?

    @Query("SELECT product.* FROM product INNER JOIN service ON product.serviceId = service.id WHERE service.code = :code")
    abstract fun getProductsByServiceCode(code: String): List<Product>

    /**
     * The id of the prepaid credit product of that operator and nominal, or null when none.
     */
    @Query("SELECT product.id FROM product INNER JOIN service ON product.serviceId = service.id WHERE service.code = :serviceCode AND product.description LIKE :opLike AND product.nominal = :nominal LIMIT 1")
    abstract fun getPulsaProdutId(opLike: String, nominal: Int, serviceCode: String = DepaymentConfig.PULSA_PRA): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun bulkAddCart(carts: List<DepaymentCart>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertServices(services: List<Service>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertProducts(products: List<Product>)

    @Query("DELETE FROM service")
    protected abstract fun clearServices()

    @Query("DELETE FROM product")
    protected abstract fun clearProducts()

    /**
     * Replaces the stored services and products with the given config in one transaction.
     */
    @Transaction
    open fun saveConfig(services: List<ServiceConfig>) {
        clearProducts()
        clearServices()
        insertServices(services.map { Service(it.id, it.code, it.name, it.prepaid) })
        insertProducts(services.flatMap { service ->
            service.products.map {
                Product(it.id, service.id, it.code, it.name, it.description, it.price, it.admin, it.commission, it.nominal, it.open)
            }
        })
    }
}
