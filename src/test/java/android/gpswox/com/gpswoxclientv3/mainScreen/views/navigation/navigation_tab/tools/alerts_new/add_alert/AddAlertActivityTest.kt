/*
 * Tests AddAlertActivity against StandInServer. Before each test, the activity is built and the
 * test waits until the ViewModel holds the alert types the server returned. pickType opens the
 * type chooser, picks an item and returns the first attribute row. The tests then check that
 * edits, selects and multiselects are written into viewModel.alertPost, and that fabSave sends
 * that post to the server or shows the server's error.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.adapter.AttributeAdapter
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.adapter.OnTypeValueListener
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.Attribute
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.OptionX
import android.gpswox.com.gpswoxclientv3.startTestServer
import android.gpswox.com.gpswoxclientv3.waitUntil
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.FrameLayout
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.checkAllItems
import com.afollestad.materialdialogs.list.checkItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class AddAlertActivityTest {

    private lateinit var server: StandInServer
    private lateinit var activity: AddAlertActivity
    private lateinit var viewModel: AddAlertViewModel

    @Before
    fun start() {
        server = startTestServer()
        activity = Robolectric.buildActivity(AddAlertActivity::class.java).setup().get()
        viewModel = ViewModelProvider(activity)[AddAlertViewModel::class.java]
        // The type chooser has nothing to list until this LiveData holds the server's types.
        waitUntil { viewModel.observeAlertTypes().value != null }
    }

    @After
    fun stop() = server.stop()

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /** Picks the type at [index] and returns its first attribute row. */
    private fun pickType(index: Int): View {
        view<View>(R.id.cvBtnTypes).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
        shadowOf(getMainLooper()).idle()
        return view<RecyclerView>(R.id.rcTypeAttribute).getChildAt(0)
    }

    @Test
    fun titleFollowsAlertPostBothWays() {
        val title = view<EditText>(R.id.etTaskTitle)
        title.setText("Speeding")
        // The title's watcher writes straight into the current AlertPost's name.
        assertEquals("Speeding", viewModel.alertPost.value.name)
        // Changed in place nothing is emitted; picking a type emits a new AlertPost keeping the name.
        viewModel.alertPost.value.name = "Fuel"
        pickType(0)
        assertEquals("Fuel", title.text.toString())
        assertEquals("Overspeed", view<TextView>(R.id.tvSelectedTypeValue).text.toString())
    }

    @Test
    fun integerAttributeReportsTextOnEachChange() {
        // Each change reports the field's whole text, so "90" replaces "9" rather than being added
        // to it.
        val field = pickType(0).findViewById<EditText>(R.id.editText)
        field.setText("9")
        assertEquals("9", viewModel.alertPost.value.value)
        field.setText("90")
        assertEquals("90", viewModel.alertPost.value.value)
    }

    @Test
    fun reboundHolderShowsOnlyItsOwnControlAndOneWatcher() {
        val reported = ArrayList<String>()
        val rows = listOf(Attribute("Limit", "integer", "overspeed", null), Attribute("Stop", "select", "stop", listOf(OptionX(5, "5 min"))))
        val adapter = AttributeAdapter(rows, activity, object : OnTypeValueListener {
            override fun onItemSelected(value: String) { reported += value }
        }, activity)
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 1)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.GONE, holder.selectButton.visibility)
        holder.editText.setText("7")
        assertEquals(listOf("7"), reported)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.editText.visibility)
        holder.editText.setText("8")
        assertEquals(listOf("7"), reported)
    }

    @Test
    fun selectReportsTheChoiceOncePicked() {
        // Picking option index 1 of the second type's select must report "15".
        pickType(1).findViewById<View>(R.id.selectButton).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.checkItem(1)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("15", viewModel.alertPost.value.value)
    }

    @Test
    fun multiselectConfirmReportsNumericIdsAndSaveSendsThem() {
        view<EditText>(R.id.etTaskTitle).setText("New driver")
        // Checking both choices of the third type must report the numeric ids [1, 2] and the name
        // "drivers".
        pickType(2).findViewById<View>(R.id.multiSelectButton).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.checkAllItems()
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("drivers", viewModel.alertPost.value.multipleName)
        assertEquals(listOf(1, 2), viewModel.alertPost.value.multipleIds)

        view<View>(R.id.fabSave).performClick()
        waitUntil { activity.isFinishing }
        // The server keeps each alert it accepts, so exactly one alert must be stored.
        val alert = server.array("alerts").single().asJsonObject
        assertEquals("New driver", alert["name"].asString)
        assertEquals("driver", alert["type"].asString)
        assertEquals("drivers", alert["multiple_name"].asString)
        // The ids arrive as repeated multiple_ids[] fields, and the server stores them as a JSON
        // array.
        assertEquals("[1,2]", alert["multiple_ids"].toString())
    }

    @Test
    fun saveWithoutTypeShowsServerErrorAndStays() {
        // With no type picked, the type field is left out of the request, the server's message
        // appears as a toast, and the activity stays open.
        view<View>(R.id.fabSave).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("type is required", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
