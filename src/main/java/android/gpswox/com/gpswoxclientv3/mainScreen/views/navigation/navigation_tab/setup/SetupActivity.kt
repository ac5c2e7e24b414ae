/*
 * Drives the setup screen from SetupSharedViewModel's LiveData. Incoming setup data is sorted in a
 * background coroutine. The resulting lists fill two choice buttons whose picks are written
 * straight into the shared save object. Save sends that object, and a successful save shows a
 * message and closes the screen.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.setup

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.ActivitySetupBinding
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.setup.main.dst.DstDialog
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.setup.sms.sms_gateway.SmsGatewayFragmentDialog
import android.gpswox.com.gpswoxclientv3.utils.selectorWithItem
import android.gpswox.com.gpswoxclientv3.utils.toast
import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The user's setup: timezone, week start, DST and SMS gateway, saved together.
 */
class SetupActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySetupBinding
    private val viewModel: SetupSharedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each setupData emission launches a new sort. toMutableList copies the response lists so
        // the response itself is not reordered, and lifecycleScope cancels the work when the
        // activity is destroyed.
        viewModel.setupData.observe(this) { data ->
            // Sorted off the main thread; the sort functions publish the lists on it.
            lifecycleScope.launch(Dispatchers.Default) {
                sortTimezones(viewModel, data.timezones.toMutableList())
                sortStartWeekdays(viewModel, data.weekStartDays.toMutableList())
            }
        }
        // This is the same object every picker writes to and saveSetupData later sends, so picks
        // take effect without a copy step.
        val save = viewModel.setupSaveObject
        viewModel.timezones.observe(this) { list ->
            showChoices(binding.btnTimezone, R.string.timezone, list.map { it.id }, list.map { it.title }, save.timezone_id) { save.timezone_id = it }
        }
        viewModel.weekStartDays.observe(this) { list ->
            showChoices(binding.btnWeekStart, R.string.week_start_day, list.map { it.id }, list.map { it.title }, save.week_start_day) { save.week_start_day = it }
        }
        viewModel.errorMessage.observe(this) { toast(it) }
        viewModel.saved.observe(this) {
            toast(R.string.setup_saved)
            finish()
        }

        binding.btnDst.setOnClickListener { DstDialog.newInstance().show(supportFragmentManager, "dst") }
        binding.btnSmsGateway.setOnClickListener { SmsGatewayFragmentDialog.newInstance().show(supportFragmentManager, "sms_gateway") }
        binding.fabClose.setOnClickListener { finish() }
        binding.fabSave.setOnClickListener { viewModel.saveSetupData() }

        // Data is fetched only on a fresh start. After a configuration change the view model is
        // kept, and its LiveData replays the last values to the new observers.
        if (savedInstanceState == null) viewModel.getData()
    }

    /** Shows the chosen item's title on the button; a tap lists all titles to pick another. */
    private fun showChoices(button: Button, @StringRes title: Int, ids: List<Int>, titles: List<String>, chosen: Int?, onPick: (Int) -> Unit) {
        // Example: with ids [5, 9, 12] and chosen 9, indexOf gives 1 and the button shows
        // titles[1]. A null or unknown chosen gives -1, getOrNull returns null and the select
        // string is shown.
        button.text = titles.getOrNull(ids.indexOf(chosen)) ?: getString(R.string.select)
        button.setOnClickListener {
            // The picked index is mapped back through ids, so ids and titles must have the same
            // order and length.
            selectorWithItem(this, getString(title), titles) { text, index ->
                onPick(ids[index])
                button.text = text
            }
        }
    }
}
