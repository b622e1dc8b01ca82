/*
 * Creates a new default-configured Gson instance each time it is invoked.
 */
package id.co.evdavel.kios.view.depayment.collective.customer

import com.google.gson.Gson

internal object GsonFactory : () -> Gson {
    override fun invoke(): Gson = Gson()
}
