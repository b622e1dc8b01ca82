// Stand-in for AHBottomNavigation (com.aurelhubert.ahbottomnavigation), written for this app, not the library.
package com.aurelhubert.ahbottomnavigation

import androidx.annotation.DrawableRes

class AHBottomNavigationItem(val title: String, @DrawableRes val drawableRes: Int)
