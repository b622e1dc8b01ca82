/*
 * Room relation result that loads a Service together with every Product whose serviceId equals
 * that service's id.
 */
package id.co.evdavel.kios.data.db.entitiy

import androidx.room.Embedded
import androidx.room.Relation

data class DepaymentService(
        @Embedded
        val service: Service,
        @Relation(parentColumn = "id", entityColumn = "serviceId")
        val products: MutableList<Product>
)
