// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this app, not the library.
package com.github.mikephil.charting.components

class Description {
    var isEnabled = true
}

class Legend {
    var isEnabled = true

    /** One entry per slice, rebuilt by the chart whenever it gets new data. */
    var entries: Array<LegendEntry> = emptyArray()
        internal set
}

class LegendEntry(val label: String, val formColor: Int)
