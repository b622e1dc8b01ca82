// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this app, not the library.
package com.github.mikephil.charting.highlight

/** On a pie chart x is the index of the slice's entry in its data set. */
class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
