/*
 * Defines a second Room database, stored as pos_database, for the point-of-sale tables, reached
 * only through the single POSDAO. It is built lazily and cached the same way as AppDB. It
 * registers Converters so that Date fields can be stored as millisecond Longs.
 */
package id.co.evdavel.kios.data.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.Cart
import id.co.evdavel.kios.data.db.entitiy.pos.Cashier
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.POSTransaction
import id.co.evdavel.kios.data.db.entitiy.pos.PrinterSetup
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.data.db.entitiy.pos.ProductCategoryCrossRef
import id.co.evdavel.kios.data.db.entitiy.pos.StockChange
import id.co.evdavel.kios.data.db.entitiy.pos.SyncStack

/**
 * This Product is the pos one, a different class and table from the Product held in AppDB.
 */
@Database(entities = [
        Category::class,
        Product::class,
        Cashier::class,
        PrinterSetup::class,
        ProductCategoryCrossRef::class,
        Cart::class,
        POSTransaction::class,
        StockChange::class,
        SyncStack::class
                     ],
        version = 10,
        exportSchema = false)
@TypeConverters(Converters::class)
/**
 * POS tables live in their own file, apart from AppDB. Bumping the version without a migration
 * wipes every POS table (products, categories, carts, transactions, stock and sync stack),
 * because the destructive fallback is enabled.
 */
abstract class POSDB: RoomDatabase() {
    abstract fun posDao(): POSDAO

    companion object {
        @Volatile
        private var instance: POSDB? = null
        /**
         * The first build stores its result in instance, and the volatile field lets unlocked
         * readers see it. The application context keeps the singleton from holding on to an
         * Activity.
         */
        fun getDatabase(context: Context) =
                instance ?: synchronized(this) {
                    Room.databaseBuilder(
                            context.applicationContext,
                            POSDB::class.java,
                            "pos_database")
                            .fallbackToDestructiveMigration()
                            .build().also { instance = it }
                }
    }
}
