/*
 * Backs a screen that creates, edits or deletes a shop product with up to three images. The image
 * slots live in a LiveData list. A picked bitmap is saved as a JPEG in a temp folder and marks its
 * slot as a local file, and a server image it replaces has its id queued. On a successful create
 * or edit, queued images are deleted first, then local files are uploaded against the product id,
 * and a done or error message is posted. The category id must be set before create or edit, and
 * the product id before edit or delete.
 */
package id.co.evdavel.kios.view.deshop.category.products.add

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.FileUpload
import com.apollographql.apollo.api.Input
import id.co.evdavel.kios.CreateMyProductMutation
import id.co.evdavel.kios.DeleteMyProductMutation
import id.co.evdavel.kios.DeleteProductImageMutation
import id.co.evdavel.kios.EditMyProductMutation
import id.co.evdavel.kios.QCheckMarkUpQuery
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.type.MerchantProductChangeData
import id.co.evdavel.kios.type.MerchantProductInput
import id.co.evdavel.kios.view.deshop.data.DeshopRepository
import id.co.evdavel.kios.view.deshop.data.models.ImageProductModel
import id.co.evdavel.kios.view.deshop.utils.getRandomNameImage
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeshopAddProductVM @Inject constructor(
    application: Application,
    private val repository: DeshopRepository
) : AndroidViewModel(application) {

    /**
     * Lazy, so the path is resolved on first use; addProductImage writes into this folder and
     * clearTemporaryImages removes it.
     */
    private val imageFolder by lazy { File(application.getExternalFilesDir(null), "/deshoptemp") }
    /**
     * Reading this before setCategoryId runs throws UninitializedPropertyAccessException, as does
     * productId before setProductId.
     */
    private lateinit var categoryId: String
    private lateinit var productId: String
    /**
     * Slot that the next addProductImage overwrites; it must be 0 to 2 or the list lookup throws.
     */
    private var activeImageIndex = 0

    private val _productImage = MutableLiveData<ArrayList<ImageProductModel>>()
    val productImage : LiveData<ArrayList<ImageProductModel>>
        get() = _productImage

    private val _loading = MutableLiveData<Boolean>()
    val loading : LiveData<Boolean>
        get() = _loading

    private val _processDoneMessage = MutableLiveData<String>()
    val processDoneMessage : LiveData<String>
        get() = _processDoneMessage

    private val _error = MutableLiveData<String>()
    val error : LiveData<String>
        get() = _error

    /**
     * Server image ids replaced by local files, consumed by deleteImages after a successful edit
     * or delete.
     */
    private val _deleteImageQueueIds = arrayListOf<String>()

    private val _priceFix = MutableLiveData<Int>()
    val priceFix : LiveData<Int>
        get() = _priceFix

    private val _markup = MutableLiveData<Int>()
    val markup : LiveData<Int>
        get() = _markup

    private val _markuping = MutableLiveData<Boolean>()
    val markuping : LiveData<Boolean>
        get() = _markuping

    fun initCreateData(){
        _productImage.value = emptyImage()
    }

    /**
     * Pads to three slots, so one server image gets two empty slots; with more than three the
     * range is empty and the list is kept as given.
     */
    fun initEditData(images : List<ImageProductModel>){
        val imgList = ArrayList(images)
        // Pad with empty slots up to three images
        for(i in 0 until 3 - imgList.size){
            imgList.add(ImageProductModel("", null, false))
        }
        _productImage.value = imgList
    }

    fun loadMarkup(price : Int, tax : Double?) : Job = viewModelScope.launch {
        // Set false again whatever the result; on a non-ok response priceFix and markup keep their
        // previous values.
        _markuping.postValue(true)
        val response = repository.getMarkup(price, tax)
        if(response.isResultOk){
            // The non-null assertion throws if an ok response carries no data.
            val data = (response.data as QCheckMarkUpQuery.Data?)!!
            _priceFix.postValue(data.getProductMarkup.price)
            _markup.postValue(data.getProductMarkup.percentage)
        }
        _markuping.postValue(false)
    }

    fun setCategoryId(id : String){
        categoryId = id
    }

    fun setProductId(id : String){
        productId = id
    }

    fun addProduct(name : String, desc : String, buy : Long, sell : Long, tax : Int, stock : Int) : Job = viewModelScope.launch {
        // Refuses to create when every slot lacks a source; if the list itself is null the check
        // is false and creation proceeds.
        if(_productImage.value?.all { it.source == null } == true){
            _error.postValue("Tambahkan minimal 1 gambar")
            return@launch
        }
        _loading.postValue(true)
        // buy and sell are narrowed from Long with toInt, so values above Int.MAX_VALUE wrap to a
        // different number.
        val response = repository.createProduct(
            MerchantProductInput(
                categoryId,
                name,
                Input.absent(),
                "",
                buy.toInt(),
                sell.toInt(),
                desc,
                stock,
                Input.optional(tax),
                Input.fromNullable(null)
            )
        )
        // Images can only be uploaded once the new product id exists; upload failures post their
        // own errors, yet the success message is still posted afterwards.
        if(response.success && (response.data as CreateMyProductMutation.Data?)?.createMyProduct != null){
            uploadImages((response.data as CreateMyProductMutation.Data?)?.createMyProduct?.id.toString())
            delay(100)
            _processDoneMessage.postValue("Berhasil menambah produk")
            _loading.postValue(false)
        }else{
            _error.postValue(if(response.message.isNullOrBlank()) "Gagal menambahkan produk" else response.message)
            _loading.postValue(false)
        }
    }

    fun editProduct(name : String, desc : String, buy : Long, sell : Long, tax : Int, stock : Int) : Job = viewModelScope.launch {
        _loading.postValue(true)
        // Every field is sent as present, so each one, including an empty barcode, overwrites the
        // stored value.
        val response = repository.editProduct(productId,
            MerchantProductChangeData(
                name = Input.optional(name),
                buy = Input.optional(buy.toInt()),
                sell = Input.optional(sell.toInt()),
                description = Input.optional(desc),
                tax = Input.optional(tax),
                stocks = Input.optional(stock),
                categoryId = Input.optional(categoryId),
                barcode = Input.optional("")
            )
        )
        if(response.success && (response.data as EditMyProductMutation.Data?)?.editMyProduct != null){
            // Queued server images are deleted before new files are uploaded for the same product.
            deleteImages()
            uploadImages((response.data as EditMyProductMutation.Data?)?.editMyProduct?.id.toString())
            delay(100)
            _processDoneMessage.postValue("Berhasil mengubah produk")
            _loading.postValue(false)
        }else{
            _error.postValue(if(response.message.isNullOrBlank()) "Gagal mengubah produk" else response.message)
            _loading.postValue(false)
        }
    }

    fun deleteProduct() : Job = viewModelScope.launch {
        _loading.postValue(true)
        val response = repository.deleteProduct(productId)
        if(response.success && (response.data as DeleteMyProductMutation.Data?)?.deleteMyProduct != null){
            // Also removes any server images queued during this session.
            deleteImages()
            delay(100)
            _processDoneMessage.postValue("Berhasil menghapus produk")
            _loading.postValue(false)
        }else{
            _error.postValue(if(response.message.isNullOrBlank()) "Gagal menghapus produk" else response.message)
            _loading.postValue(false)
        }
    }

    fun setUpActiveImage(index : Int){
        activeImageIndex = index
    }

    /**
     * Skips slots whose source is null or that came from the server (isFile false); the fixed
     * image/jpeg type matches the JPEG compression in addProductImage. A failed upload posts its
     * message and the loop continues.
     */
    private suspend fun uploadImages(idProduct : String){
        for(imageModel in productImage.value ?: return){
            if(imageModel.source != null && imageModel.isFile){
                val response = repository.addProductImage(
                    idProduct, FileUpload("image/jpeg", imageModel.source.toString())
                )
                if(!response.success) _error.postValue(response.message)
            }
        }
    }

    /**
     * Each failed deletion posts an error without stopping the remaining ids.
     */
    private suspend fun deleteImages(){
        for(imageId in _deleteImageQueueIds){
            val response = repository.deleteProductImage(imageId)
            if(!response.success || (response.data as DeleteProductImageMutation.Data?)?.deleteProductImage == null){
                _error.postValue(if(response.message.isNullOrBlank()) "Gagal menghapus gambar" else response.message)
            }
        }
    }

    /**
     * Writes the bitmap at quality 100 to a new randomly named file, then updates the active slot
     * in place.
     */
    fun addProductImage(bitmap: Bitmap) {
        if(!imageFolder.exists()) imageFolder.mkdirs()
        val imageFile = "$imageFolder${File.separator}${getRandomNameImage(".jpeg")}"
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, FileOutputStream(imageFile))
        val temp = _productImage.value ?: emptyImage()
        val tempImage = temp[activeImageIndex]
        // A replaced server image is queued for deletion
        if(!tempImage.isFile){
            if(!tempImage.id.isBlank()) _deleteImageQueueIds.add(tempImage.id)
        }

        tempImage.apply {
            source = imageFile
            isFile = true
        }
        // Reassigning the same mutated list notifies observers of the change.
        _productImage.value = temp
    }

    override fun onCleared() {
        clearTemporaryImages()
        super.onCleared()
    }

    /**
     * Errors are logged and swallowed so onCleared still reaches super.onCleared.
     */
    private fun clearTemporaryImages(){
        try {
            if (imageFolder.exists()) imageFolder.deleteRecursively()
        }catch (e : Exception){
            printDebugLog(e)
        }
    }

    /**
     * Each empty slot has a blank id, a null source and isFile false, the shape the upload and
     * delete checks treat as no image.
     */
    private fun emptyImage() = arrayListOf(
        ImageProductModel("", null, false),
        ImageProductModel("", null, false),
        ImageProductModel("", null, false)
    )
}
