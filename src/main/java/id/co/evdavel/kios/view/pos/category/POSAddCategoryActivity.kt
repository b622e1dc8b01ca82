/*
 * Collects a name for a new category and returns it to the screen that started this one, which
 * does the saving. A blank name shows an error toast and keeps the screen open. A valid name is
 * returned as the "name" extra with RESULT_OK, and the screen then closes.
 */
package id.co.evdavel.kios.view.pos.category

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.errorToast
import kotlinx.android.synthetic.main.activity_pos_add_category.*

class POSAddCategoryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_add_category)
        initView()
    }

    private fun initView() {
        // Header
        btn_back?.setOnClickListener {
            onBackPressed()
        }


        // Name length counter
        et_name?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Updates on every edit. For example, seven typed characters show "7/30".
                tv_length?.text = "${s?.length}/30"
            }

        })

        // Button Next
        btn_next?.setOnClickListener {
            val text = et_name?.text
            // Rejects a missing view, empty text and whitespace-only text such as "   ".
            if (text.isNullOrBlank()) {
                errorToast(this, root, "Nama Tidak Boleh Kosong")
            } else {
                setResult(Activity.RESULT_OK, Intent().apply {
                    // The key "name" must match the one POSCategoryActivity reads in
                    // onActivityResult. The text is sent as typed, without trimming.
                    putExtra("name", et_name?.text.toString())
                })
                finish()
            }
        }
    }
}
