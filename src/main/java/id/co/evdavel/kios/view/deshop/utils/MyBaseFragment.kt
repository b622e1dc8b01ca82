package id.co.evdavel.kios.view.deshop.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import id.co.evdavel.kios.support.base.MyUI

/**
 * Fragment counterpart of MyBaseActivity: inflates getLayoutResource(), then runs the hooks once
 * the view exists, in the order views, observers, data.
 */
abstract class MyBaseFragment : Fragment(), MyUI {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResource(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
        initData()
    }
}
