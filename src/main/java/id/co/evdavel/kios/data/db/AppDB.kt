/*
 * Holds one Room database, stored on the device as monnadb. Callers get the shared instance
 * through getDatabase and reach the tables only through the DAO accessors, whose implementations
 * Room generates at build time.
 */
package id.co.evdavel.kios.data.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import id.co.evdavel.kios.data.db.dao.depayment.DepaymentCartDao
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao
import id.co.evdavel.kios.data.db.dao.depayment.NotificationDao
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.data.db.entitiy.DepaymentPeriod
import id.co.evdavel.kios.data.db.entitiy.DesaldoDao
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.data.db.entitiy.Service
import id.co.evdavel.kios.data.db.entitiy.TicketDao
import id.co.evdavel.kios.model.NotificationPayload
import id.co.evdavel.kios.view.depayment.ticketing.models.Station
import id.co.evdavel.kios.view.desaldo.data.DesaldoBank

/**
 * Each listed class becomes a table, including classes from the model and view packages. With
 * exportSchema false, no schema file is written for version 6.
 */
@Database(
        entities = [
            DepaymentCart::class,
            NotificationPayload::class,
            DepaymentPeriod::class,
            DesaldoBank::class,
            Service::class,
            Product::class,
            Station::class
                   ],
        version = 6,
        exportSchema = false)
/**
 * Room database for the cart, notification, period, bank, service, product and station tables.
 * Any schema change needs a version bump; with no migrations given, the destructive fallback drops
 * every table, losing stored carts and notifications.
 */
abstract class AppDB: RoomDatabase() {
    abstract fun depaymentCartDao(): DepaymentCartDao
    abstract fun depaymentConfigDao(): DepaymentConfigDao
    abstract fun notificationDao(): NotificationDao
    abstract fun desaldoDao(): DesaldoDao
    abstract fun ticketDao(): TicketDao

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var instance: AppDB? = null
        /**
         * A call that finds instance null builds the database under the companion's lock and
         * caches it, and later calls return the cached object. The application context is used so
         * the long-lived database does not keep an Activity alive.
         */
        fun getDatabase(context: Context) =
                instance ?: synchronized(this) {
                    Room.databaseBuilder(
                            context.applicationContext,
                            AppDB::class.java,
                            "monnadb")
                            .fallbackToDestructiveMigration()
                            .build().also { instance = it }
                }
    }
}
