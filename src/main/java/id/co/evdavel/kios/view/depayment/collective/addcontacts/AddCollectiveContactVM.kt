/*
 * Keeps a deduplicated, name-sorted contact list, lets the screen filter it by a search key and
 * choose contacts, and hands the chosen ones back as the import result. The search key in _search
 * drives the list: contacts is recomputed from mContacts whenever the key changes. Because
 * selection methods flip isSelected in place, each one re-posts the current key to push a fresh
 * filtered list to observers. loadData must run first, since it fills mContacts and posts the
 * empty key that makes the full list visible.
 */
package id.co.evdavel.kios.view.depayment.collective.addcontacts

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.view.depayment.collective.addcontacts.ContactsAdapter.ContactModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddCollectiveContactVM : ViewModel() {

    private val mContacts = arrayListOf<ContactModel>()
    val contacts: LiveData<List<ContactModel>>
    private val resultContacts = arrayListOf<ContactModel>()
    private val _search = MutableLiveData<String>()
    private val _isSearchMode = MutableLiveData<Boolean>()
    val isSearchMode: LiveData<Boolean> = _isSearchMode

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    // Number of contact selected
    private val _selectedContactCount = MutableLiveData<Int>()
    val selectedContactCount: LiveData<Int> = _selectedContactCount

    private val _results = MutableLiveData<List<ContactModel>>()
    val results: LiveData<List<ContactModel>> = _results

    fun setIsSearchMode(isSeachMode: Boolean) {
        _isSearchMode.value = isSeachMode
    }

    init {
        // The match ignores case and checks both name and number; an empty key matches every
        // contact, so the whole list is shown after loadData.
        contacts = Transformations.map(_search) { key ->
            mContacts.filter {
                it.name.contains(key, true) || it.no.contains(
                    key,
                    true
                )
            }
        }
    }

    /**
     * Contacts are grouped by number and only the first of each group is kept, so two entries
     * sharing a number become one; errors are only logged.
     */
    fun loadData(context: Context) = viewModelScope.launch {
        try {
            arrayListOf<ContactModel>().let { contact ->
                loadContacts(context).let { list ->
                    contact.addAll(list)
                }
                val map = contact.groupBy {
                    it.no
                }
                map.forEach { m ->
                    mContacts.add(m.value.first())
                }
                if (mContacts.size > 1) {
                    mContacts.sortBy {
                        it.name
                    }
                }
                _selectedContactCount.postValue(0)
                _search.postValue("")
            }
        } catch (e: Exception) {
            e.printDebugLog()
        }
    }

    fun search(key: String) {
        _search.value = key
    }

    /**
     * When getOperator returns null, nothing is toggled and only the error message is posted.
     * Otherwise the first contact with that number is toggled, the count is taken over all
     * contacts, and the saved key is re-posted so the filter runs again.
     */
    fun clickContact(contact: ContactModel) = viewModelScope.launch {
        delay(80)
        if (getOperator(contact.no) == null) {
            _error.postValue("Nomor Tidak Valid")
        } else {
            val key = _search.value
            mContacts.firstOrNull { contact.no == it.no }?.let { model ->
                model.isSelected = !model.isSelected
            }
            _selectedContactCount.postValue(mContacts.count { it.isSelected })
            _search.postValue(key)
        }
    }

    /**
     * Only contacts that are in the current filtered list and whose number gets a non-null
     * operator are marked, so hidden contacts keep their state; the count still covers all
     * contacts.
     */
    fun selectAll() = viewModelScope.launch {
        val key = _search.value
        val count =
            mContacts.filter { lhs -> lhs == (contacts.value?.filter { rhs -> lhs == rhs && getOperator(lhs.no) != null }?.firstOrNull()) }
        count.forEach { m ->
            m.isSelected = true
        }
        _selectedContactCount.postValue(mContacts.count { it.isSelected })
        _search.value = key
    }

    /**
     * Clears the selection for visible contacts only, with no operator check, then sets the key
     * again to refresh the list.
     */
    fun deselectAll() = viewModelScope.launch {
        val key = _search.value
        val count =
            mContacts.filter { lhs -> lhs == (contacts.value?.filter { rhs -> lhs == rhs }?.firstOrNull()) }
        count.forEach { m ->
            m.isSelected = false
        }
        _selectedContactCount.postValue(mContacts.count { it.isSelected })
        _search.value = key
    }

    private fun getSelectedContacts() = mContacts.filter { it.isSelected }

    /**
     * Posts a new list built from the selected contacts; mContacts is not changed.
     */
    fun doImportContact() = viewModelScope.launch {
        _results.postValue(getSelectedContacts())
    }
}
