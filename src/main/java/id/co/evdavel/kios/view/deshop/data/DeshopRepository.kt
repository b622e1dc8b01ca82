/*
 * Gives the merchant-side screens one suspend API over a GraphQL server. Each public function
 * builds a generated query or mutation from its arguments and turns the Apollo call into a
 * Deferred. It hands that lambda to apolloExecute from BaseRepository and returns the resulting
 * BaseResponse. The class holds no mutable fields of its own; syncMyMerchantData is the only
 * function that goes beyond forwarding, as it runs myMerchant and writes a reduced copy of the
 * merchant into the session. Categories and the per-category product list are read network-only,
 * while the other queries use the client's default HTTP cache policy.
 */
package id.co.evdavel.kios.view.deshop.data

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.FileUpload
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.apollographql.apollo.coroutines.toDeferred

import id.co.evdavel.kios.AddProductImageMutation
import id.co.evdavel.kios.ChangeMerchantDataMutation
import id.co.evdavel.kios.CreateMyProductCategoryMutation
import id.co.evdavel.kios.CreateMyProductMutation
import id.co.evdavel.kios.DeleteMyProductCategoryMutation
import id.co.evdavel.kios.DeleteMyProductMutation
import id.co.evdavel.kios.DeleteProductImageMutation
import id.co.evdavel.kios.EditMyProductCategoryMutation
import id.co.evdavel.kios.EditMyProductMutation
import id.co.evdavel.kios.MConfirmOrderMutation
import id.co.evdavel.kios.MFinishOrderMutation
import id.co.evdavel.kios.MImportProductMutation
import id.co.evdavel.kios.MSendOrderMutation
import id.co.evdavel.kios.MUpdateTrackingMutation
import id.co.evdavel.kios.MerchantCategoriesQuery
import id.co.evdavel.kios.MyMerchantQuery
import id.co.evdavel.kios.MyMerchantScheduleQuery
import id.co.evdavel.kios.MyProductCategoriesQuery
import id.co.evdavel.kios.MyProductFromCategoryQuery
import id.co.evdavel.kios.QCheckMarkUpQuery
import id.co.evdavel.kios.QCompleteOrdersQuery
import id.co.evdavel.kios.QDailyReportQuery
import id.co.evdavel.kios.QGetMyProductsQuery
import id.co.evdavel.kios.QMonthlyReportQuery
import id.co.evdavel.kios.QOngoingOrdersQuery
import id.co.evdavel.kios.QOrderDetailQuery
import id.co.evdavel.kios.QPeekMyProductsNameQuery
import id.co.evdavel.kios.QPeekProductQuery
import id.co.evdavel.kios.QPrintOrderBillQuery
import id.co.evdavel.kios.RegisterMerchantMutation
import id.co.evdavel.kios.SyncMerchantScheduleMutation
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.type.BillPaymentInput
import id.co.evdavel.kios.type.ConfirmOrderInput
import id.co.evdavel.kios.type.GetOrderInput
import id.co.evdavel.kios.type.MerchantInput
import id.co.evdavel.kios.type.MerchantInputChangeData
import id.co.evdavel.kios.type.MerchantProductChangeData
import id.co.evdavel.kios.type.MerchantProductInput
import id.co.evdavel.kios.type.MerchantProductMarkupInput
import id.co.evdavel.kios.type.PaginationInput
import id.co.evdavel.kios.type.ReportOrderBulananInput
import id.co.evdavel.kios.type.ScheduleInput
import id.co.evdavel.kios.type.ScheduleInputWithOffset
import id.co.evdavel.kios.type.SendLocationInput
import id.co.evdavel.kios.type.SendOrderInput
import id.co.evdavel.kios.type.SortByEnum
import id.co.evdavel.kios.type.ValidateOrderInput
import id.co.evdavel.kios.view.deshop.data.models.DeshopMerchantAddress
import id.co.evdavel.kios.view.deshop.data.models.DeshopMerchantModel
import id.co.evdavel.kios.view.deshop.data.models.MerchantCategoryModel
import id.co.evdavel.kios.view.deshop.data.models.PaginationModel
import id.co.evdavel.kios.view.deshop.schedule.getUtcOffset
import id.co.evdavel.kios.view.deshop.utils.parseDeshopMerchantAddress

import javax.inject.Inject

/**
 * apollo carries every request; session is public and, within this class, is written only by
 * syncMyMerchantData.
 */
class DeshopRepository @Inject constructor(private val apollo: ApolloClient, val session: AppSessionV2) :
    BaseRepository() {

    /**
     * The caller builds the whole MerchantInput; no field is filled in or checked here.
     */
    suspend fun registerMerchant(merchantInput: MerchantInput): BaseResponse<RegisterMerchantMutation.Data> {
        return apolloExecute {
            apollo.mutate(
                RegisterMerchantMutation(merchantInput)
            ).toDeferred()
        }
    }

    suspend fun dailyReport(): BaseResponse<QDailyReportQuery.Data> {
        return apolloExecute { apollo.query(QDailyReportQuery()).toDeferred() }
    }

    /**
     * price goes in as given, and tax is wrapped in Input.optional, which leaves a null tax out of
     * the request instead of sending an explicit null.
     */
    suspend fun getMarkup(price: Int, tax: Double?): BaseResponse<QCheckMarkUpQuery.Data> {
        return apolloExecute {
            apollo.query(
                QCheckMarkUpQuery(
                    MerchantProductMarkupInput(
                        price,
                        Input.optional(tax)
                    )
                )
            ).toDeferred()
        }
    }

    /**
     * from and to are passed through as plain strings with no parsing or range check, so the
     * caller must format them as ReportOrderBulananInput expects.
     */
    suspend fun monthlyReport(
        from: String,
        to: String
    ): BaseResponse<QMonthlyReportQuery.Data> {
        return apolloExecute {
            apollo.query(
                QMonthlyReportQuery(
                    ReportOrderBulananInput(
                        from,
                        to
                    )
                )
            ).toDeferred()
        }
    }

    suspend fun merchantCategories(): BaseResponse<MerchantCategoriesQuery.Data> {
        return apolloExecute { apollo.query(MerchantCategoriesQuery()).toDeferred() }
    }

    /**
     * Converts the caller's PaginationModel with toPaginantionInput and wraps it in
     * Input.optional, because this query takes its pagination argument as optional, unlike the
     * order queries further down.
     */
    suspend fun searchMyProducts(page: PaginationModel): BaseResponse<QGetMyProductsQuery.Data> {
        return apolloExecute { apollo.query(QGetMyProductsQuery(Input.optional(page.toPaginantionInput()))).toDeferred() }
    }

    /**
     * Reuses QGetMyProductsQuery with a fixed PaginationInput whose first field is -1, parsed from
     * the string "-1". No other pagination field is passed.
     */
    suspend fun getAllProducts(): BaseResponse<QGetMyProductsQuery.Data> {
        return apolloExecute {
            apollo.query(
                QGetMyProductsQuery(
                    Input.optional(
                        PaginationInput(
                            Input.optional("-1".toInt())
                        )
                    )
                )
            ).toDeferred()
        }
    }

    /**
     * Fills PaginationInput positionally with 1, 0, "stocks" and SortByEnum.ASC. The generated
     * constructor is positional, so reordering these arguments moves the values into different
     * fields.
     */
    suspend fun peekProductStock(): BaseResponse<QPeekProductQuery.Data> {
        return apolloExecute {
            apollo.query(
                QPeekProductQuery(
                    Input.optional(
                        PaginationInput(
                            Input.optional(1),
                            Input.optional(0),
                            Input.optional("stocks"),
                            Input.optional(SortByEnum.ASC)
                        )
                    )
                )
            ).toDeferred()
        }
    }

    suspend fun getSchedules(): BaseResponse<MyMerchantScheduleQuery.Data> {
        return apolloExecute {
            apollo.query(MyMerchantScheduleQuery()).toDeferred()
        }
    }

    /**
     * Wraps the schedule list, sent exactly as given even when empty, together with whatever
     * getUtcOffset returns at the moment of the call.
     */
    suspend fun syncSchedules(schedules: List<ScheduleInput>): BaseResponse<SyncMerchantScheduleMutation.Data> {
        return apolloExecute {
            apollo.mutate(SyncMerchantScheduleMutation(ScheduleInputWithOffset(schedules, getUtcOffset()))).toDeferred()
        }
    }

    suspend fun myMerchant(): BaseResponse<MyMerchantQuery.Data> {
        return apolloExecute {
            apollo.query(MyMerchantQuery()).toDeferred()
        }
    }

    /**
     * Fetches the merchant and saves a DeshopMerchantModel to the session only when both the
     * response data and its myMerchant entry are non-null; otherwise nothing is written and the
     * session keeps its previous merchant. Nothing is returned, so callers cannot tell which case
     * happened.
     */
    suspend fun syncMyMerchantData() {
        myMerchant().data?.myMerchant?.let { merchantData ->
            val merchantId = merchantData.id
            val merchantName = merchantData.name
            val sourceImage = merchantData.sourceImage
            val longitude = merchantData.longitude
            val latitude = merchantData.latitude
            val description = merchantData.description
            // parseDeshopMerchantAddress turns the raw address field into street and city parts
            // and may return null.
            val deshopMerchantAddress: DeshopMerchantAddress? =
                parseDeshopMerchantAddress(merchantData.address)
            // Joins street and city with a comma. The city is lowercased first and capitalize then
            // raises only its first letter, so street "Street 5" with city "BANDUNG BARAT" gives
            // "Street 5, Bandung barat".
            val address =
                deshopMerchantAddress?.let { "${it.address}, ${it.city.toLowerCase().capitalize()}" }.toString()
            val status = merchantData.status
            val isApproved = merchantData.isApproved
            // Only the merchant's first category is kept; an empty category list stores null.
            val category = merchantData.category.firstOrNull()?.let {
                MerchantCategoryModel(id = it.id, name = it.name)
            }
            // The arguments are positional and must follow DeshopMerchantModel's constructor
            // order. Here latitude comes before longitude, the reverse of the order in which they
            // were read above.
            session.saveDeshopMerchant(
                DeshopMerchantModel(
                    merchantId,
                    merchantName,
                    description,
                    latitude,
                    longitude,
                    sourceImage,
                    isApproved,
                    status,
                    address,
                    category
                )
            )
        }
    }

    suspend fun changeMerchantData(data: MerchantInputChangeData): BaseResponse<ChangeMerchantDataMutation.Data> {
        return apolloExecute {
            apollo.mutate(ChangeMerchantDataMutation(data)).toDeferred()
        }
    }

    /**
     * NETWORK_ONLY skips Apollo's HTTP cache, so a list read right after addCategory, editCategory
     * or deleteCategory comes from the server rather than from a cached response.
     */
    suspend fun getCategories(): BaseResponse<MyProductCategoriesQuery.Data> {
        return apolloExecute {
            apollo.query(MyProductCategoriesQuery())
                .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                .toDeferred()
        }
    }

    @Synchronized
    suspend fun addCategory(name: String): BaseResponse<CreateMyProductCategoryMutation.Data> {
        return apolloExecute {
            apollo.mutate(
                CreateMyProductCategoryMutation(name)
            ).toDeferred()
        }
    }

    suspend fun editCategory(
        categoryId: String,
        categoryName: String
    ): BaseResponse<EditMyProductCategoryMutation.Data> {
        return apolloExecute {
            apollo.mutate(
                EditMyProductCategoryMutation(
                    categoryId,
                    categoryName
                )
            ).toDeferred()
        }
    }

    /**
     * Deletes by id alone; the category list is refreshed only when getCategories is called again.
     */
    suspend fun deleteCategory(categoryId: String): BaseResponse<DeleteMyProductCategoryMutation.Data> {
        return apolloExecute { apollo.mutate(DeleteMyProductCategoryMutation(categoryId)).toDeferred() }
    }

    suspend fun createProduct(input: MerchantProductInput): BaseResponse<CreateMyProductMutation.Data> {
        return apolloExecute {
            apollo.mutate(
                CreateMyProductMutation(input)
            ).toDeferred()
        }
    }

    /**
     * Sends the same MerchantProductInput type as createProduct, but through the separate
     * MImportProductMutation.
     */
    @Synchronized
    suspend fun importProduct(input: MerchantProductInput): BaseResponse<MImportProductMutation.Data> {
        return apolloExecute {
            apollo.mutate(
                MImportProductMutation(input)
            ).toDeferred()
        }
    }

    /**
     * Attaches one FileUpload to the product named by productID, so several images need one call
     * each.
     */
    suspend fun addProductImage(
        productID: String,
        image: FileUpload
    ): BaseResponse<AddProductImageMutation.Data> {
        return apolloExecute { apollo.mutate(AddProductImageMutation(productID, image)).toDeferred() }
    }

    /**
     * Uses the same network-only policy as getCategories, so products of categoryId are reloaded
     * from the server after a create, edit or delete.
     */
    suspend fun myProducts(categoryId: String): BaseResponse<MyProductFromCategoryQuery.Data> {
        return apolloExecute {
            apollo.query(MyProductFromCategoryQuery(categoryId)).httpCachePolicy(
                HttpCachePolicy.NETWORK_ONLY
            ).toDeferred()
        }
    }

    suspend fun deleteProduct(productID: String): BaseResponse<DeleteMyProductMutation.Data> {
        return apolloExecute {
            apollo.mutate(
                DeleteMyProductMutation(productID)
            ).toDeferred()
        }
    }

    /**
     * The product id and the change set travel as separate arguments of EditMyProductMutation.
     */
    suspend fun editProduct(
        productID: String,
        input: MerchantProductChangeData
    ): BaseResponse<EditMyProductMutation.Data> {
        return apolloExecute {
            apollo.mutate(
                EditMyProductMutation(productID, input)
            ).toDeferred()
        }
    }

    /**
     * Takes the image's own id rather than a product id.
     */
    suspend fun deleteProductImage(id: String): BaseResponse<DeleteProductImageMutation.Data> {
        return apolloExecute { apollo.mutate(DeleteProductImageMutation(id)).toDeferred() }
    }

    /**
     * Unlike searchMyProducts, the converted pagination is passed without an Input wrapper, so a
     * PaginationModel must always be supplied; getCompleteOrders below follows the same rule.
     */
    suspend fun getOngoingOrders(pagination: PaginationModel): BaseResponse<QOngoingOrdersQuery.Data> {
        return apolloExecute {
            apollo.query(
                QOngoingOrdersQuery(pagination.toPaginantionInput())
            ).toDeferred()
        }
    }

    suspend fun getCompleteOrders(pagination: PaginationModel): BaseResponse<QCompleteOrdersQuery.Data> {
        return apolloExecute {
            apollo.query(
                QCompleteOrdersQuery(pagination.toPaginantionInput())
            ).toDeferred()
        }
    }

    /**
     * Wraps the order id in GetOrderInput, while printOrderBill below wraps the same kind of id in
     * BillPaymentInput instead.
     */
    suspend fun getOrdersDetail(id:String): BaseResponse<QOrderDetailQuery.Data> {
        return apolloExecute { apollo.query(QOrderDetailQuery(GetOrderInput(id))).toDeferred() }
    }

    suspend fun printOrderBill(id:String): BaseResponse<QPrintOrderBillQuery.Data> {
        return apolloExecute { apollo.query(QPrintOrderBillQuery(BillPaymentInput(id))).toDeferred() }
    }

    /**
     * Note the input types: confirmOrder takes ValidateOrderInput, whereas finishOrder takes
     * ConfirmOrderInput.
     */
    suspend fun confirmOrder(
        input: ValidateOrderInput
    ): BaseResponse<MConfirmOrderMutation.Data> {
        return apolloExecute {
            apollo.mutate(
                MConfirmOrderMutation(input)
            ).toDeferred()
        }
    }

    /**
     * The caller builds the whole SendOrderInput; it is forwarded unchanged.
     */
    suspend fun sendOrder(
        input: SendOrderInput
    ): BaseResponse<MSendOrderMutation.Data> {
        return apolloExecute { apollo.mutate(MSendOrderMutation(input)).toDeferred() }
    }

    suspend fun finishOrder(
        input: ConfirmOrderInput
    ): BaseResponse<MFinishOrderMutation.Data> {
        return apolloExecute { apollo.mutate(MFinishOrderMutation(input)).toDeferred() }
    }

    /**
     * Builds SendLocationInput from idTransaction, lat and lon in that order. Both coordinates are
     * Double, so swapping lat and lon would still compile.
     */
    suspend fun updateTracking(
        idTransaction: String, lat: Double, lon: Double
    ): BaseResponse<MUpdateTrackingMutation.Data> {
        return apolloExecute {
            apollo.mutate(
                MUpdateTrackingMutation(
                    SendLocationInput(
                        idTransaction,
                        lat,
                        lon
                    )
                )
            ).toDeferred()
        }
    }

    /**
     * Puts limit into the first PaginationInput field, the same field getAllProducts sets to -1;
     * limit is not bounds-checked here.
     */
    suspend fun peekMyProductsName(limit: Int): BaseResponse<QPeekMyProductsNameQuery.Data> {
        return apolloExecute {
            apollo.query(
                QPeekMyProductsNameQuery(
                    Input.optional(
                        PaginationInput(
                            Input.optional(limit)
                        )
                    )
                )
            ).toDeferred()
        }
    }
}
