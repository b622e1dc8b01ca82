/*
 * Passes product and cart queries through to POSDAO. cartInfo is the DAO's stream, lookups and
 * cart edits are suspend calls, and both searches return LiveData lists.
 */
package id.co.evdavel.kios.view.pos.search

import androidx.lifecycle.LiveData

import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.Product

import javax.inject.Inject

class POSSearchRepository @Inject constructor (private val db : POSDAO){

    val cartInfo = db.getCartInfo()

    suspend fun getProduct (id : Long) : Product? {
        return db.getProduct(id)
    }
    suspend fun updateProduct (product : Product) {
        db.editCartFromProduct(product)
    }

    fun searchProductByName (name : String) : LiveData<List<Product>> {
        // Example: "kopi" becomes "%kopi%", so under a LIKE-style query the name only has to
        // contain the term.
        return db.searchProductByName("%${name}%")
    }

    fun searchProductByBarcode (barcode : String) : LiveData<List<Product>> {
        return db.searchProductByBarcode(barcode)
    }

}
