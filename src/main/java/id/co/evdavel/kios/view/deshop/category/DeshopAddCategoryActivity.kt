/*
 * This screen creates or renames a product category and returns the entered name to the calling
 * activity as a result. When the CATEGORY extra holds a DeshopCategoryModel, the screen is in edit
 * mode: initData stores the model, changes the title and fills in the name field. On confirm, a
 * blank name shows an error and the screen stays open. Otherwise the result intent carries MODE
 * together with either the new name under NAME (create) or the updated model under CATEGORY
 * (edit), and the activity finishes.
 */
package id.co.evdavel.kios.view.deshop.category

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.base.MyBaseActivity
import id.co.evdavel.kios.view.deshop.data.models.DeshopCategoryModel

import kotlinx.android.synthetic.main.activity_deshop_add_category.*

import org.jetbrains.anko.intentFor

class DeshopAddCategoryActivity : MyBaseActivity() {

    companion object {
        const val MODE = "mode"
        const val CATEGORY = "cat"
        const val NAME = "name"
        const val EDIT = "e"
        const val CREATE = "c"
        /**
         * The model is put under CATEGORY. If category is null, initData finds nothing to read, so
         * the screen acts as in create mode.
         */
        fun getIntentForEdit(
            context: Context,
            category: DeshopCategoryModel?
        ): Intent {
            return context.intentFor<DeshopAddCategoryActivity>(
                CATEGORY to category,
            )
        }

        /**
         * The intent has no extras, so mCategory stays null and confirming returns CREATE with
         * NAME.
         */
        fun getIntentForAdd(
            context: Context
        ): Intent {
            return context.intentFor<DeshopAddCategoryActivity>()
        }
    }

    /**
     * This is non-null only in edit mode, and whether it is null decides which result branch the
     * confirm handler takes.
     */
    private var mCategory: DeshopCategoryModel? = null


    override fun getLayoutResource(): Int {
        return R.layout.activity_deshop_add_category
    }

    override fun initData() {
        intent.getParcelableExtra<DeshopCategoryModel>(CATEGORY)?.let { cat ->
            mCategory = cat
            tv_title?.text = "Edit Kategori"
            et_name?.setText(cat.name)
        }
    }

    override fun initViews() {
        btn_back?.setOnClickListener { onBackPressed() }
        et_name?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current character count against 30, so a 12-character name shows
                // "12/30".
                tv_length?.text = "${s?.length}/30"
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        btn_next?.setOnClickListener {
            if (et_name?.text.isNullOrBlank()) {
                errorToast(root, "Nama Tidak Boleh Kosong")
                return@setOnClickListener
            } else {
                if (mCategory == null) {
                    val intent = Intent()
                    intent.putExtra(NAME, et_name?.text.toString())
                    intent.putExtra(MODE, CREATE)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    // The name is changed on the same model read from the intent, so its other
                    // fields go back as they arrived.
                    mCategory?.name = et_name?.text.toString()
                    val intent = Intent()
                    intent.putExtra(CATEGORY, mCategory)
                    intent.putExtra(MODE, EDIT)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

            }
        }
    }

    override fun initObservers() {

    }
}
