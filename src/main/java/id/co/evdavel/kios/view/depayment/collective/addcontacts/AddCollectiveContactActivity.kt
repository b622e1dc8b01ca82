/*
 * Shows a list of contacts that the user can search and select, and sends the chosen ones back to
 * the screen that opened it. The activity forwards clicks, search text and menu choices to the
 * view model and redraws from the view model's LiveData streams. Loading starts in initData. When
 * the view model emits results, the activity returns them under the "data" key with RESULT_OK and
 * then finishes.
 */
package id.co.evdavel.kios.view.depayment.collective.addcontacts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.base.MyBaseActivity
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.showPopUp
import id.co.evdavel.kios.support.visible
import kotlinx.android.synthetic.main.activity_depayment_import_contacts.*
import org.jetbrains.anko.intentFor

/**
 * Acts as the adapter's listener, so row clicks come back through onContactClick.
 */
class AddCollectiveContactActivity : MyBaseActivity(), ContactsAdapter.Listener {

    companion object {
        fun getIntent(context: Context): Intent =
            context.intentFor<AddCollectiveContactActivity>()
    }

    /**
     * The adapter is created lazily, on first use, with this activity as its click listener.
     */
    private val contactAdapter: ContactsAdapter by lazy { ContactsAdapter(this) }

    /**
     * ViewModelProvider scopes the view model to this activity, so it outlives configuration
     * changes.
     */
    private val vm: AddCollectiveContactVM by lazy {
        ViewModelProvider(this).get(AddCollectiveContactVM::class.java)
    }

    override fun getLayoutResource(): Int = R.layout.activity_depayment_import_contacts

    override fun initViews() {
        rv_contacts?.adapter = contactAdapter

        btn_search?.setOnClickListener { vm.setIsSearchMode(true) }
        btn_confirm?.setOnClickListener { vm.doImportContact() }

        et_search?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit sends the whole current text to the search, including an empty string
                // after clearing.
                vm.search(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        btn_clear?.setOnClickListener {
            // Clearing the field triggers afterTextChanged, so the search runs again with an empty
            // query.
            et_search?.text?.clear()
        }

        // Options menu for selecting or deselecting all contacts at once
        btn_option?.setOnClickListener {
            showPopUp(it, R.menu.menu_selector) {
                when (it.itemId) {
                    R.id.select_all -> {
                        vm.selectAll()
                    }
                    R.id.deselect_all -> {
                        vm.deselectAll()
                    }
                }
                // Any chosen item is reported as handled, even one that matches neither branch.
                return@showPopUp true
            }
        }
    }

    override fun initObservers() {
        vm.contacts.observe(this, { list ->
            contactAdapter.updateList(list)
        })

        vm.isSearchMode.observe(this, {
            if (it) {
                group_search?.visible()
                group_title?.gone()
                showKeyboard(et_search)
            } else {
                // Clearing the text here also resets the search through the text watcher, and
                // invisible keeps the search group's layout space.
                et_search?.text?.clear()
                group_search?.invisible()
                group_title?.visible()
                hideKeyboard(et_search)
            }
        })

        vm.selectedContactCount.observe(this, {
            btn_confirm?.apply {
                // For example, a count of 3 reads "Masukkan 3 Nomor Terpilih", while a count of 0
                // leaves an empty slot where the number goes.
                text = "Masukkan ${if (it > 0) {
                    "$it"
                } else {
                    ""
                }} Nomor Terpilih"

                // Disabling at zero stops an import from being sent with nothing selected.
                if (it == 0) disable() else enable()
            }
        })

        vm.error.observe(this, {
            errorToast(root, it)
        })

        vm.results.observe(this, {
            setResult(Activity.RESULT_OK, Intent().apply {
                // The list is copied into an ArrayList because this extra requires one.
                putParcelableArrayListExtra("data", ArrayList(it))
            })
            finish()
        })
    }

    override fun initData() {
        vm.loadData(this)
    }

    override fun onContactClick(data: ContactsAdapter.ContactModel) {
        vm.clickContact(data)
    }

    // Back first leaves search mode before closing the screen
    override fun onBackPressed() {
        // Comparing with true treats a value that has not been set yet as not searching.
        if (vm.isSearchMode.value == true) {
            vm.setIsSearchMode(false)
        } else {
            super.onBackPressed()
        }
    }
}
