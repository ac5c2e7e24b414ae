/*
 * Tests SetupActivity against StandInServer. Each test starts the server and then the screen,
 * waiting until the week-start button shows the saved day, which means the setup data has loaded.
 * Helpers click a control and idle the main looper, then return either the latest choice dialog or
 * the view of the newest fragment. Some tests check the staged SetupSaveObject in the shared
 * ViewModel, while the save test checks the JSON that reaches the server after fabSave.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.setup

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.startTestServer
import android.gpswox.com.gpswoxclientv3.waitUntil
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SetupActivityTest {

    private lateinit var server: StandInServer
    private lateinit var activity: SetupActivity
    /**
     * The getter fetches the ViewModel from the current activity on every access, so it follows a
     * screen rebuilt by startScreen.
     */
    private val save get() = ViewModelProvider(activity)[SetupSharedViewModel::class.java].setupSaveObject

    @Before
    fun setUp() {
        // The server must start first so that the screen's first request goes to its port.
        server = startTestServer()
        startScreen()
    }

    private fun startScreen() {
        activity = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        // "Monday" is the server's saved week start, so this wait ends once the setup data has
        // loaded and been bound.
        waitUntil { activity.findViewById<Button>(R.id.btnWeekStart).text == "Monday" }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Idling runs the work the click queued, such as showing a dialog or committing a fragment,
     * before the test looks for it.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun choices(button: Int): AlertDialog {
        click(activity.findViewById(button))
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Opens a dialog from the screen and returns its view. */
    private fun open(button: Int): View {
        click(activity.findViewById(button))
        // This assumes the most recently added fragment is the dialog that was just opened.
        // requireView throws if that fragment has no view.
        return activity.supportFragmentManager.fragments.last().requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun savedTimezoneAndWeekStartComeFirst() {
        // The saved timezone is expected first, followed by the remaining ones in the server's
        // order.
        val timezones = choices(R.id.btnTimezone).listView
        assertEquals(listOf("UTC +02:00", "UTC -05:00", "UTC +00:00", "UTC +03:00"),
            (0 until timezones.count).map { timezones.getItemAtPosition(it) })
        val days = choices(R.id.btnWeekStart).listView
        assertEquals(listOf("Monday", "Sunday", "Saturday"), (0 until days.count).map { days.getItemAtPosition(it) })
    }

    @Test
    fun dstExactAndPostGatewayAndWeekStartReachServer() {
        val dst = open(R.id.btnDst)
        click(dst.findViewById(R.id.rbExact))
        dst.type(R.id.etDateFrom, "03-29 03:00")
        dst.type(R.id.etDateTo, "10-25 04:00")
        click(dst.findViewById(R.id.fabDstSave))

        val sms = open(R.id.btnSmsGateway)
        // The SMS gateway dialog is filled with POST, authentication and a URL; the fields are
        // then expected in smsGateway.
        click(sms.findViewById<RadioGroup>(R.id.rbGroupSmsGateway).getChildAt(1)) // POST
        click(sms.findViewById(R.id.cbEnableAuth))
        sms.type(R.id.etAuthUsername, "joe")
        sms.type(R.id.etAuthPassword, "secret")
        sms.type(R.id.etSmsGatewayUrl, "https://sms.example/send")
        click(sms.findViewById(R.id.fabSmsGatewaySave))

        // Index 2 is "Saturday" in the list checked above, and the server must receive it as
        // weekStartDay 6.
        choices(R.id.btnWeekStart).listView.performItemClick(null, 2, 2)
        click(activity.findViewById(R.id.fabSave))
        // The activity finishes only after the save request completes, so waiting for that means
        // the server state below is final.
        waitUntil { activity.isFinishing }

        val setup = server.state["setup"].asJsonObject
        assertEquals("""{"type":"exact","dateFrom":"03-29 03:00","dateTo":"10-25 04:00"}""",
            setup["dst"].asJsonObject["userDst"].toString())
        assertEquals("""{"timezoneId":3,"weekStartDay":6,"requestMethod":"post"}""", setup["item"].toString())
        // Custom headers that were never typed are still sent, as an empty string.
        assertEquals("""{"username":"joe","password":"secret","customHeaders":""}""",
            setup["smsGateway"].asJsonObject["smsGatewayParams"].toString())
        assertEquals("https://sms.example/send", setup["smsGateway"].asJsonObject["smsGatewayUrl"].asString)
    }

    @Test
    fun dstExactWithADateMissingShowsError() {
        val dst = open(R.id.btnDst)
        click(dst.findViewById(R.id.rbExact))
        dst.type(R.id.etDateFrom, "03-29 03:00")
        // Saving exact DST with only one date should show the error toast and stage nothing, so
        // dst_type stays null.
        click(dst.findViewById(R.id.fabDstSave))
        assertEquals(activity.getString(R.string.error_not_all_fields_entered), ShadowToast.getTextOfLatestToast())
        assertNull(save.dst_type)
    }

    @Test
    fun dstAutomaticSavesChosenCountry() {
        val dst = open(R.id.btnDst)
        click(dst.findViewById(R.id.rbAutomatic))
        // The second automatic option is expected to stage country id 2.
        click(dst.findViewById<RadioGroup>(R.id.rgAutomaticGroup).getChildAt(1)) // United States
        click(dst.findViewById(R.id.fabDstSave))
        assertEquals("automatic" to 2, save.dst_type to save.dst_country_id)
    }

    @Test
    fun gatewayWithEnableBoxUntickedSavesEmptyMethod() {
        // The saved "app" method opens ticked, so this click unticks it, and saving stages an
        // empty request method.
        val sms = open(R.id.btnSmsGateway) // the saved "app" method is ticked
        click(sms.findViewById(R.id.cbEnableSmsGateway))
        click(sms.findViewById(R.id.fabSmsGatewaySave))
        assertEquals("", save.request_method)
    }

    @Test
    fun dstReopensOnPendingCountryOverSavedOne() {
        // The server's saved DST is replaced before the screen restarts. The check below then
        // shows that the country staged in this session wins over the saved countryId 3 when the
        // dialog reopens.
        server.state["setup"].asJsonObject["dst"].asJsonObject.add("userDst", JsonParser.parseString("""{"type":"automatic","countryId":3}"""))
        startScreen()
        val dst = open(R.id.btnDst)
        click(dst.findViewById<RadioGroup>(R.id.rgAutomaticGroup).getChildAt(1)) // United States
        click(dst.findViewById(R.id.fabDstSave))
        val reopened = open(R.id.btnDst).findViewById<RadioGroup>(R.id.rgAutomaticGroup)
        assertEquals(reopened.getChildAt(1).id, reopened.checkedRadioButtonId)
    }

    @Test
    fun gatewayUrlSavedWithEmptyHeadersShowsOnReopen() {
        val sms = open(R.id.btnSmsGateway)
        click(sms.findViewById<RadioGroup>(R.id.rbGroupSmsGateway).getChildAt(0)) // GET
        // No headers are typed, so this checks that a URL saved with empty headers still refills
        // the field on reopen.
        sms.type(R.id.etSmsGatewayUrl, "https://sms.example.test/v2")
        click(sms.findViewById(R.id.fabSmsGatewaySave))
        val reopened = open(R.id.btnSmsGateway)
        assertEquals("https://sms.example.test/v2", reopened.findViewById<EditText>(R.id.etSmsGatewayUrl).text.toString())
    }

    @Test
    fun gatewayPostSavesChosenEncoding() {
        val sms = open(R.id.btnSmsGateway)
        click(sms.findViewById<RadioGroup>(R.id.rbGroupSmsGateway).getChildAt(1)) // POST
        click(sms.findViewById(R.id.cvBtnEncodingSelect))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1) // Form data
        click(sms.findViewById(R.id.fabSmsGatewaySave))
        assertEquals("form", save.encoding)
    }

    @Test
    fun gatewayWithAuthUntickedSavesNoCredentials() {
        val sms = open(R.id.btnSmsGateway)
        click(sms.findViewById<RadioGroup>(R.id.rbGroupSmsGateway).getChildAt(3)) // Plivo
        // Authentication is ticked, filled in and then unticked before saving, so both credentials
        // must be staged as empty strings.
        click(sms.findViewById(R.id.cbEnableAuth))
        sms.type(R.id.etAuthUsername, "joe")
        sms.type(R.id.etAuthPassword, "secret")
        click(sms.findViewById(R.id.cbEnableAuth))
        click(sms.findViewById(R.id.fabSmsGatewaySave))
        assertEquals("" to "", save.username to save.password)
    }
}
