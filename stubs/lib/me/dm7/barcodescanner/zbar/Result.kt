// Stand-in for the dm7 barcode scanner (me.dm7.barcodescanner.zbar), written for this app, not the library.
package me.dm7.barcodescanner.zbar

class Result(val contents: String?)
