/*
 * Reads and writes AppDB's cart table, whose rows are keyed by customer number plus product id.
 */
package id.co.evdavel.kios.data.db.dao.depayment

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import id.co.evdavel.kios.data.db.entitiy.DepaymentCart

@Dao
interface DepaymentCartDao {

    @Query("SELECT * FROM cart")
    fun loadAll(): List<DepaymentCart>

    /**
     * IS works like = but also matches NULL. Because this pair is the primary key, at most one row
     * comes back, or null.
     */
    @Query("SELECT * FROM cart WHERE customerNumber IS (:idPel) AND productId IS (:idProduct)")
    fun getSpecific(idPel: String, idProduct: Int): DepaymentCart?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg cart: DepaymentCart)

    @Delete
    fun delete(vararg cart: DepaymentCart)

    @Query("DELETE FROM cart")
    fun clear()

    /**
     * This matches on serviceId, not productId, so every cart row of that service for the customer
     * is removed.
     */
    @Query("DELETE FROM cart WHERE customerNumber IS :customerNumb AND serviceId IS :serviceID")
    fun deleteCart(customerNumb: String, serviceID: Int)
}
