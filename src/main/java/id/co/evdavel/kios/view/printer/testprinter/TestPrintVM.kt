/*
 * Exposes the saved Bluetooth printer name from AppSessionV2 as observable shared-preference data
 * for the test-print screen.
 */
package id.co.evdavel.kios.view.printer.testprinter

import androidx.lifecycle.ViewModel
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.support.custom.StringLiveSharedPreference
import javax.inject.Inject

class TestPrintVM @Inject constructor(appSession: AppSessionV2): ViewModel() {

    val printerName: StringLiveSharedPreference = appSession.liveNameBT()
}
