// Stand-in for autoimageslider (com.smarteist.autoimageslider), written for this app, not the library.
package com.smarteist.autoimageslider.IndicatorView.animation.type

enum class IndicatorAnimationType {
    WORM
}
