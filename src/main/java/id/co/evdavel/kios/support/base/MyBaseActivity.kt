/*
 * Builds an activity from subclass hooks. It inflates getLayoutResource, gives an optional back
 * button its handler, then runs initViews, initObservers and initData in that order.
 */
package id.co.evdavel.kios.support.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import id.co.evdavel.kios.R

abstract class MyBaseActivity : AppCompatActivity(), MyUI {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResource())

        // The safe call skips layouts without an iv_left_menu view.
        findViewById<View>(R.id.iv_left_menu)?.setOnClickListener {
            onBackPressed()
        }

        initViews()
        initObservers()
        initData()
    }

}
