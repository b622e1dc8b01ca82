/*
 * Keeps the point-of-sale data in a Room database: products, categories and their cross
 * references, an open cart, finished transactions, stock changes and a stack of pending sync
 * records. Cart rows with transaction_id -1 form the open cart, and products mirror their cart
 * quantity in in_cart; the cart edit methods keep the two in step. doTransaction inserts a
 * transaction, moves the open rows onto its id, logs a stock change for each sold row and resets
 * the cart. Product deletion and relation replacement push a JSON copy onto sync_stacks first,
 * getSyncData gathers rows edited after a date, backup loads six tables, and clearAll empties
 * seven.
 */
package id.co.evdavel.kios.data.db.dao.pos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.google.gson.Gson
import id.co.evdavel.kios.data.db.entitiy.pos.Cart
import id.co.evdavel.kios.data.db.entitiy.pos.CartInfo
import id.co.evdavel.kios.data.db.entitiy.pos.CartWithProduct
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.CategoryWithProducts
import id.co.evdavel.kios.data.db.entitiy.pos.POSTransaction
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.data.db.entitiy.pos.ProductCategoryCrossRef
import id.co.evdavel.kios.data.db.entitiy.pos.ProductsWithCategory
import id.co.evdavel.kios.data.db.entitiy.pos.StockChange
import id.co.evdavel.kios.data.db.entitiy.pos.StockWithProduct
import id.co.evdavel.kios.data.db.entitiy.pos.SyncStack
import id.co.evdavel.kios.data.db.entitiy.pos.TransactionByOjol
import id.co.evdavel.kios.data.db.entitiy.pos.TransactionByPayment
import id.co.evdavel.kios.view.pos.utils.DataBackup
import java.util.Date

@Dao
abstract class POSDAO {
    /**
     * Created on first use; it only serialises rows into SyncStack.syncData.
     */
    private val gson : Gson by lazy { Gson() }



    /** Cart */
    @Query("SELECT * FROM pos_cart WHERE transaction_id = -1")
    abstract fun loadCart(): LiveData<List<CartWithProduct>>
    /**
     * Reads the open cart rows, hand-typed items (product -1) among them. Discount is the Rupiah
     * taken off each unit and tax the row's percentage of the price less discount, in whole Rupiah:
     * price 10000, quantity 2, discount 1000 and tax 10 give subtotal 20000, discount 2000, tax 1800
     * and total 19800. Profit takes the buying price (product_wholesale) off the discounted price.
     */
    @Query(
        "SELECT SUM((product_price * quantity) - (discount * quantity) - (product_wholesale * quantity)) profit, " +
            "SUM((product_price * quantity) - (discount * quantity) + ((product_price - discount) * tax / 100 * quantity)) total, " +
            "SUM(product_price * quantity) subtotal, SUM(discount * quantity) tdiscount, " +
            "SUM((product_price - discount) * tax / 100 * quantity) ttax, COUNT(product_id) item " +
            "FROM pos_cart WHERE transaction_id = -1")
    abstract fun getCartInfo(): LiveData<CartInfo>
    /**
     * The same sums over the cart rows of one finished transaction; item counts its lines.
     */
    @Query(
        "SELECT SUM((product_price * quantity) - (discount * quantity) - (product_wholesale * quantity)) profit, " +
            "SUM((product_price * quantity) - (discount * quantity) + ((product_price - discount) * tax / 100 * quantity)) total, " +
            "SUM(product_price * quantity) subtotal, SUM(discount * quantity) tdiscount, " +
            "SUM((product_price - discount) * tax / 100 * quantity) ttax, COUNT(product_id) item " +
            "FROM pos_cart WHERE transaction_id = :transId")
    abstract suspend fun getCartInfo(transId: Long): CartInfo
    /**
     * Does not touch last_edit, so this reset does not show up in syncProduct.
     */
    @Query("UPDATE pos_product SET in_cart = 0 WHERE in_cart > 0")
    abstract suspend fun clearInCart()
    /**
     * Deletes only open rows; rows attached to a transaction remain.
     */
    @Query("DELETE FROM pos_cart WHERE transaction_id = -1")
    abstract suspend fun clearCartTemp()
    /**
     * Resets the counts and the open rows together, so no product keeps an in_cart count for a
     * cart row this call removed.
     */
    @Transaction
    open suspend fun clearCart(){
        clearInCart()
        clearCartTemp()
    }
    /**
     * Update inCart to product
     */
    @Query("UPDATE pos_product SET in_cart = :mInCart WHERE product_id = :mId")
    abstract fun updateProductCart(mId: Long, mInCart: Int)
    /**
     * Returns the number of rows changed; editCartFromProduct reads 0 as no open row for this
     * product yet.
     */
    @Query("UPDATE pos_cart SET quantity = :qty WHERE product_id = :idProduct AND transaction_id = -1")
    abstract suspend fun updateCart(idProduct: Long, qty: Int): Int
    @Query("DELETE FROM pos_cart WHERE product_id = :idProduct AND transaction_id = -1")
    abstract suspend fun deleteCart(idProduct: Long)
    @Insert
    abstract suspend fun insertCart(carts: List<Cart>)
    /**
     * With IGNORE a clashing row is skipped and Room returns -1 instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)          // Insert or ignore
    protected abstract suspend fun addCart(cart: Cart): Long
    @Transaction
    open suspend fun addManualCart(cart: Cart): Long {
        // Stamped before the insert, so syncCart picks the row up for any earlier date.
        cart.lastEdit = Date()
        return addCart(cart)
    }
    @Update
    abstract fun updateCart(vararg cart: Cart)
    @Delete
    abstract fun deleteCart(vararg cart: Cart)
    /**
     * Mirrors a product edit into the open cart: in_cart of 0 or less removes its row, otherwise
     * the row's quantity is set to in_cart, and a row is added only when none was updated.
     * Example: in_cart 3 with no open row gives an update result of 0, so a Cart with quantity 3
     * and transaction_id -1 is inserted.
     */
    @Transaction
    open suspend fun editCartFromProduct(product: Product){
        product.lastEdit = Date()
        // The product row is saved first, whatever happens to the cart below.
        updateProduct(product)

        if (product.inCart <= 0)
            deleteCart(product.productId)
        else{
            val result = updateCart(product.productId, product.inCart)
            if (result < 1){
                // The new row copies price, buying price, discount and tax from the product now;
                // later edits through updateCart change only its quantity.
                addCart(Cart(productId = product.productId, productName = product.name, productUnit = product.unit,
                        productPrice = product.price, productWholesale = product.wholesale, productDiscount = product.discount, tax = product.tax,
                        quantity = product.inCart, transactionId = -1, lastEdit = Date()))
            }
        }
    }
    /**
     * The reverse direction: the product's in_cart is set to the cart quantity, and a quantity of
     * 0 or less deletes the row instead of updating it.
     */
    @Transaction
    open suspend fun editCartFromCart(cart: Cart){
        updateProductCart(cart.productId, cart.quantity)
        if (cart.quantity <= 0)
            deleteCart(cart)
        else updateCart(cart)
    }

    /** Transaction */
    @Query("UPDATE pos_cart SET transaction_id = :trId, last_edit = :date WHERE transaction_id = -1")
    protected abstract suspend fun purchaseCart(trId: Long, date: Date): Int
    @Insert
    abstract suspend fun insertTransaction(transaction: POSTransaction): Long
    /**
     * Runs as one transaction, so a failure anywhere leaves the cart, stock and transaction tables
     * unchanged.
     */
    @Transaction
    open suspend fun doTransaction(transaction: POSTransaction): Long {
        // The same Date stamps the transaction and, through purchaseCart, every row it takes over,
        // so syncTrans and syncCart see them together.
        transaction.lastEdit = Date()
        val trId = insertTransaction(transaction)

        // Moves every open row to trId; it has to follow the insert because trId only exists after
        // it. lastEdit was assigned just above.
        purchaseCart(trId, transaction.lastEdit!!)
        // Reads the rows just moved, hand-typed ones with product -1 among them; each gives a
        // StockChange through changeStock.
        getCartOfTransaction(trId).forEach {
            // Each sold quantity is stored negated, so selling 3 gives a stock change of -3.
            val stock = StockChange(productId = it.productId, stock = it.quantity * -1, description = "Transaksi TRID-$trId", lastEdit = Date())
            changeStock(stock)
        }
        // The sold rows no longer carry -1 here, so this mainly sets in_cart back to 0 on
        // products; the sold rows keep trId.
        clearCart()
        return trId
    }
    @Insert
    abstract suspend fun insertTransaction(trs: List<POSTransaction>)
    @Query("DELETE FROM pos_transaction")
    abstract suspend fun clearAllTrans()

    /**
     * Filters on last_edit, which doTransaction sets at sale time; BETWEEN includes both ends.
     */
    @Query("SELECT * FROM pos_transaction WHERE last_edit BETWEEN :dFrom AND :dTo")
    abstract fun getTransaction(dFrom: Date, dTo: Date): LiveData<List<POSTransaction>>

    /**
     * Filters on date, while getTransaction above filters on last_edit. BETWEEN includes both
     * ends. Profit subtracts purchase, the sale's buying cost; the total does not.
     */
    @Query("select sum(`services` + `products` - `discount`) from `pos_transaction` where `date` between :dFrom and :dTo")
    abstract fun getTransactionTotal(dFrom: Date, dTo: Date): LiveData<Long>

    /**
     * Example: services 5000, products 20000, purchase 12000 and discount 1000 give profit 12000
     * against a total of 24000. With no rows in range SQL SUM yields NULL.
     */
    @Query("select sum(`services` + `products` - `purchase` - `discount`) from `pos_transaction` where `date` between :dFrom and :dTo")
    abstract fun getTransactionProfit(dFrom: Date, dTo: Date): LiveData<Long>

    /**
     * One row per payment value, each summing the same amount as getTransactionTotal.
     */
    @Query("select `payment` as `type`, sum(`services` + `products` - `discount`) as `total` " +
            "from `pos_transaction` " +
            "where `date` between :dFrom and :dTo " +
            "group by `payment`")
    abstract fun getTransactionByPayment(dFrom: Date, dTo: Date): LiveData<List<TransactionByPayment>>
    /**
     * Counts transactions per ojek_online value, so total here is a count, not money.
     */
    @Query("select `ojek_online` as `type`, count(*) as `total` " +
            "from `pos_transaction` " +
            "where `date` between :dFrom and :dTo " +
            "group by `ojek_online`")
    abstract fun getTransactionByOjol(dFrom: Date, dTo: Date): LiveData<List<TransactionByOjol>>

    /**
     * Matches on transaction id alone; -1 returns the open cart rows.
     */
    @Query("SELECT * FROM pos_cart WHERE transaction_id = :trId")
    abstract suspend fun getCartOfTransaction(trId: Long): List<Cart>
    /**
     * Null when no transaction has that id.
     */
    @Query("SELECT * FROM pos_transaction WHERE id = :transId")
    abstract suspend fun getTransaction(transId: Long): POSTransaction?
    @Query("select count(*) from `pos_transaction` " +
            "where `date` between :dFrom and :dTo")
    /**
     * Counts on date, like the report queries, not on last_edit.
     */
    abstract fun countTransaction(dFrom: Date, dTo: Date): LiveData<Int>

    /** Product */
    @Insert
    abstract suspend fun insertProducts(products: List<Product>)
    /**
     * REPLACE removes an existing row with the same key and inserts the new one; the returned row
     * id becomes the product id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertProduct(product: Product): Long
    /**
     * One-shot read, unlike loadAllProduct, which emits again after each change to the table.
     */
    @Query("SELECT * FROM pos_product")
    abstract suspend fun allProduct(): List<Product>               // For backup
    @Query("SELECT * FROM pos_product")
    abstract fun loadAllProduct(): LiveData<List<Product>>          // LiveData of product
    /**
     * LIKE without wildcards matches the whole value, ignoring ASCII case; product_id is compared
     * as text, so a typed id also finds the product. A % or _ in the input acts as a wildcard, and
     * when several rows match only one is returned.
     */
    @Query("SELECT * FROM pos_product WHERE barcode LIKE :barcode OR product_id LIKE :barcode")
    abstract suspend fun getProductByBarcode(barcode: String): Product?
    @Query("SELECT * FROM pos_product WHERE barcode LIKE :barcode OR product_id LIKE :barcode")
    abstract fun searchProductByBarcode(barcode: String): LiveData<List<Product>>
    /**
     * Name or id containing the text anywhere; an empty string matches every product.
     */
    @Query("SELECT * FROM pos_product WHERE name LIKE '%' || :productName || '%' OR product_id LIKE '%' || :productName || '%'")
    abstract fun searchProductByName(productName: String): LiveData<List<Product>>
    /**
     * Same match as searchProductByName, limited to quantity 0; the next three queries apply the
     * same match with other filters.
     */
    @Query("SELECT * FROM pos_product WHERE quantity = 0 AND (name LIKE '%' || :productName || '%' OR product_id LIKE '%' || :productName || '%')")
    abstract fun searchEmptyProduct(productName: String): LiveData<List<Product>>
    @Query("SELECT * FROM pos_product WHERE quantity > 0 AND (name LIKE '%' || :productName || '%' OR product_id LIKE '%' || :productName || '%')")
    abstract fun searchAvailableProduct(productName: String): LiveData<List<Product>>
    @Query("SELECT * FROM pos_product WHERE discount > 0 AND (name LIKE '%' || :productName || '%' OR product_id LIKE '%' || :productName || '%')")
    abstract fun searchDiscountProduct(productName: String): LiveData<List<Product>>
    @Query("SELECT * FROM pos_product WHERE discount = 0 AND (name LIKE '%' || :productName || '%' OR product_id LIKE '%' || :productName || '%')")
    abstract fun searchNotDiscountProduct(productName: String): LiveData<List<Product>>
    /**
     * now defaults to the call time and stays fixed for the returned LiveData; a NULL end_discount
     * never matches.
     */
    @Query("SELECT * FROM pos_product WHERE end_discount < :now AND (name LIKE '%' || :productName || '%' OR product_id LIKE '%' || :productName || '%')")
    abstract fun searchExpiredProduct(productName: String, now: Date = Date()): LiveData<List<Product>>
    /**
     * Reached only through getSyncData; last_edit must be strictly after date.
     */
    @Query("SELECT * FROM pos_product WHERE last_edit > :date")      // For sync service
    protected abstract fun syncProduct(date: Date): List<Product>
    @Delete
    abstract suspend fun deleteProductOnly(product: Product): Int
    /**
     * The sync record holds the product as JSON and is pushed before the row goes, with entity set
     * to the class's simple name; then the product's category links are dropped.
     */
    @Transaction
    open suspend fun deleteProduct(product: Product) {
        val add = SyncStack(syncType = "delete", syncData = gson.toJson(product), entity = product::class.java.simpleName)
        pushStack(add)
        deleteProductOnly(product)
        // These links are removed without pushing sync records, unlike updateProductWithCategory.
        clearRelation(product.productId)
    }
    /**
     * Returns rows changed; 0 when no product has this key.
     */
    @Update
    abstract suspend fun updateProduct(product: Product): Int
    @Query("DELETE FROM pos_product")
    abstract suspend fun clearAllProduct()

    /** Category */
    @Transaction
    @Query("SELECT * FROM pos_category")
    abstract fun loadCategoryWithProducts(): LiveData<List<CategoryWithProducts>>
    /**
     * Counts only categories flagged used_in_pos.
     */
    @Query("SELECT COUNT(*) FROM pos_category WHERE used_in_pos = 1")
    abstract fun totalCategory(): LiveData<Int>
    @Transaction
    @Query("SELECT * FROM pos_category WHERE category_id = :categoryId")
    abstract fun loadCategoryWithProducts(categoryId: Long): LiveData<CategoryWithProducts>
    @Transaction
    @Query("SELECT * FROM pos_product WHERE product_id = :productId")
    abstract fun loadProductsWithCategory(productId: Long): LiveData<ProductsWithCategory>
    @Transaction
    @Query("SELECT * FROM pos_product")
    abstract suspend fun getAllProductWithCategory(): List<ProductsWithCategory>
    /**
     * A product both favorite and linked to category -4 appears once, since the filter runs over
     * pos_product rows.
     */
    @Query("SELECT * FROM pos_product WHERE is_favorite = 1 OR product_id IN (SELECT product_id FROM pos_category_product_cross_ref WHERE category_id = -4)")
    abstract fun loadFavoriteCategory(): LiveData<List<Product>>
    @Transaction
    @Query("SELECT * FROM pos_product WHERE product_id = :productId")
    abstract suspend fun loadProductsWithCategoryNoLive(productId: Long): ProductsWithCategory?
    @Query("SELECT * FROM pos_product WHERE product_id = :id")
    abstract suspend fun getProduct(id: Long): Product?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCategory(category: Category): Long
    /**
     * REPLACE lets a restore overwrite categories that already exist.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCategories(categories: List<Category>)
    @Query("SELECT * FROM pos_category")                                        // For backup
    abstract suspend fun allCategory(): List<Category>
    @Query("SELECT * FROM pos_category")
    abstract fun loadAllCategory(): LiveData<List<Category>>
    /**
     * Same strict last_edit filter as syncProduct.
     */
    @Query("SELECT * FROM pos_category WHERE last_edit > :date")   // For sync service
    protected abstract fun syncCategory(date: Date): List<Category>
    @Query("DELETE FROM pos_category")
    abstract suspend fun clearAllCategory()

    /** Combine product and category */
    @Transaction
    open suspend fun insertProductWithCategory(product: Product, categoryIds: List<Long>): Long {
        // The returned row id links the cross refs and the initial stock row to the product.
        val productId = insertProduct(product)
        categoryIds.forEach {
            insertProductCategoryCrossreff(
                    ProductCategoryCrossRef(productId = productId, categoryId = it, lastEdit = Date()))
        }
        // Logged with insertStocks, not changeStock, so the quantity already set on the product is
        // not raised a second time. Example: quantity 10 gives one StockChange of 10.
        insertStocks(listOf(StockChange(productId = productId, stock = product.quantity,
                description = "Stok awal", lastEdit = Date())))

        return productId
    }
    /**
     * Replaces the whole category set: every old link is queued as a delete sync record, removed,
     * then each categoryId is inserted fresh. A category kept across the edit is both queued for
     * delete and reinserted.
     */
    @Transaction
    open suspend fun updateProductWithCategory(product: Product, categoryIds: List<Long>) {
        product.lastEdit = Date()
        updateProduct(product)

        // Delete all relation
        getRelation(product.productId).forEach {
            pushStack(SyncStack(syncType = "delete", syncData = gson.toJson(it), entity = it::class.java.simpleName))
        }
        clearRelation(product.productId)

        categoryIds.forEach {
            insertProductCategoryCrossreff(
                    ProductCategoryCrossRef(productId = product.productId, categoryId = it, lastEdit = Date()))
        }
    }

    /** Cross ref */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertProductCategoryCrossreff(vararg crossRef: ProductCategoryCrossRef)
    @Delete
    abstract suspend fun deleteProductCategoryCrossreff(vararg crossRef: ProductCategoryCrossRef)
    @Query("SELECT * FROM pos_category_product_cross_ref WHERE product_id = :productId")
    abstract suspend fun getRelation(productId: Long): List<ProductCategoryCrossRef>
    @Query("DELETE FROM pos_category_product_cross_ref WHERE product_id = :productId")
    abstract suspend fun clearRelation(productId: Long)
    /**
     * REPLACE here, unlike insertProducts, so a clashing link overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCross(crosses: List<ProductCategoryCrossRef>)
    @Query("SELECT * FROM pos_category_product_cross_ref")              // For backup
    abstract suspend fun allCross(): List<ProductCategoryCrossRef>
    /**
     * Strictly after date, like the other sync reads.
     */
    @Query("SELECT * FROM pos_category_product_cross_ref WHERE last_edit > :date")       // For Sync
    protected abstract fun syncCross(date: Date): List<ProductCategoryCrossRef>
    @Query("DELETE FROM pos_category_product_cross_ref")
    abstract suspend fun clearAllCross()

    /** Backup */
    @Transaction
    open suspend fun backup(dataBackup: DataBackup) {
        // A restored product with in_cart above 0 would show as in the cart, so every one is
        // reset first.
        dataBackup.product.forEach { it.inCart = 0 }

        // Products, carts and transactions use plain inserts that abort on a clashing key, while
        // categories, links and stock changes replace; all six run in one transaction.
        insertProducts(dataBackup.product)
        insertCategories(dataBackup.category)
        insertCross(dataBackup.productCategoryCrossRef)
        insertCart(dataBackup.cart)
        insertTransaction(dataBackup.posTransaction)
        insertStocks(dataBackup.stockChange)
    }

    /**
     * Gathers rows edited after date from six tables into one DataBackup; sync_stacks is not
     * included. The reads share one transaction, so they reflect a single state.
     */
    @Transaction
    open suspend fun getSyncData(date: Date): DataBackup {
        return DataBackup().apply {
            product = syncProduct(date)
            category = syncCategory(date)
            productCategoryCrossRef = syncCross(date)
            posTransaction = syncTrans(date)
            cart = syncCart(date)
            stockChange = syncStock(date)
        }
    }
    /**
     * Strictly after date; the rows moved by doTransaction share its lastEdit, so they come back
     * together.
     */
    @Query("SELECT * FROM pos_transaction WHERE last_edit > :date")
    protected abstract fun syncTrans(date: Date): List<POSTransaction>
    @Query("SELECT * FROM pos_cart WHERE last_edit > :date")
    protected abstract fun syncCart(date: Date): List<Cart>
    @Query("SELECT * FROM pos_transaction")              // For backup
    abstract suspend fun allTransaction(): List<POSTransaction>
    @Query("SELECT * FROM pos_cart")                    // For backup
    abstract suspend fun allCart(): List<Cart>
    @Query("DELETE FROM pos_cart")
    abstract suspend fun clearAllCart()

    /** Stock */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertStockChange(stock: StockChange): Long
    /**
     * REPLACE, so restoring a stock change with an existing key overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertStocks(trs: List<StockChange>)
    /**
     * The reported stock is the amount each change moved, as stored on its row.
     */
    @Query("SELECT pos_stock_change.stock, pos_stock_change.product_id, info, pos_product.name as product_name, " +
            "product_unit, pos_stock_change.last_edit FROM pos_stock_change " +
            "INNER JOIN pos_product ON pos_product.product_id = pos_stock_change.product_id " +
            "WHERE pos_stock_change.last_edit BETWEEN :dFrom AND :dTo")
    abstract fun getStockChange(dFrom: Date, dTo: Date): LiveData<List<StockWithProduct>>
    /**
     * A positive stock adds and a negative one removes. Example: quantity 10 and a change of -3
     * leave quantity 7, and a change row with -3 is inserted.
     */
    @Transaction
    open suspend fun changeStock(stockChange: StockChange): Long {
        // The caller's lastEdit is always overwritten with the current time.
        stockChange.lastEdit = Date()
        // The screens read stock from quantity, so the change moves it and available stays:
        // quantity - available is then the stock on hand. The change row is
        // inserted even when no product matches.
        getProduct(stockChange.productId)?.let { it.quantity += stockChange.stock; it.lastEdit = Date(); updateProduct(it) }
        return insertStockChange(stockChange)
    }
    @Query("UPDATE pos_product SET available = available + :stockDecrease, last_edit = :lastEdit " +
            "WHERE product_id = :idProduct")
    protected abstract fun updateStockProduct(idProduct: Long, stockDecrease: Int, lastEdit: Date = Date()): Int
    @Query("SELECT * FROM pos_stock_change")        // For backup
    abstract suspend fun allStock(): List<StockChange>
    @Query("SELECT * FROM pos_stock_change WHERE last_edit > :date")
    protected abstract fun syncStock(date: Date): List<StockChange>
    @Query("DELETE FROM pos_stock_change")
    abstract suspend fun clearAllStock()

    /** Sync service */
    @Query("SELECT * FROM sync_stacks WHERE type = :type")
    abstract suspend fun getStack(type: String): List<SyncStack>
    /**
     * Plain insert; each call adds a new record, even for the same row.
     */
    @Insert
    abstract suspend fun pushStack(stack: SyncStack)
    /**
     * Matched by primary key; Room changes nothing when no stored record has that key.
     */
    @Update
    abstract suspend fun updateStack(stack: SyncStack)
    @Delete
    abstract suspend fun removeStack(stack: SyncStack)
    @Query("DELETE FROM sync_stacks")
    abstract suspend fun clearAllStack()

    /** Clear All Database Table */
    @Transaction
    open suspend fun clearAll(){
        // Empties seven tables in one transaction, so a failure leaves every one of them as it
        // was.
        clearAllCategory()
        clearAllProduct()
        clearAllCross()
        clearAllTrans()
        clearAllCart()
        clearAllStock()
        clearAllStack()
    }
}
