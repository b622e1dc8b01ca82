/*
 * Returns a new empty mutable list of contact models each time the object is invoked as a
 * function.
 */
package id.co.evdavel.kios.view.depayment.collective.customer

import id.co.evdavel.kios.view.depayment.collective.addcontacts.ContactsAdapter

internal object ContactsTempFactory : () -> ArrayList<ContactsAdapter.ContactModel> {
    override fun invoke(): ArrayList<ContactsAdapter.ContactModel> = arrayListOf()
}
