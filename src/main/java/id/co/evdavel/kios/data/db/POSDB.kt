package id.co.evdavel.kios.data.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.Cashier
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.PrinterSetup
import id.co.evdavel.kios.data.db.entitiy.pos.Product

@Database(entities = [
        Category::class,
        Product::class,
        Cashier::class,
        PrinterSetup::class
                     ],
        version = 10,
        exportSchema = false)
/**
 * POS tables live in their own file, apart from AppDB. Bumping the version without a migration
 * wipes categories, products, cashiers and printer setup, because the destructive fallback is
 * enabled.
 */
abstract class POSDB: RoomDatabase() {
    abstract fun posDao(): POSDAO

    companion object {
        @Volatile
        private var instance: POSDB? = null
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
