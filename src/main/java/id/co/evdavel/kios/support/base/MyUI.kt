/*
 * Declares the same four setup hooks that MyBaseSheet requires.
 */
package id.co.evdavel.kios.support.base

interface MyUI {

    fun initViews()
    fun initObservers()
    fun initData()
    fun getLayoutResource(): Int

}
