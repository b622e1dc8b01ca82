package id.co.evdavel.kios.data.db.entitiy

data class DepaymentService(
        val service: Service,
        val products: MutableList<Product>
)
