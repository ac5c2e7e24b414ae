/*
 * Lists the user's devices and shows a button for each tool screen. onCreate adds one
 * MaterialButton per entry in screens and attaches a DevicesAdapter. The adapter's first two
 * callbacks open a chooser of command screens, and its third forwards a device to
 * changeActiveStatus. onCreate then observes the view model's list and error LiveData and asks it
 * to load. New lists reach the adapter through submitList, and errors show as toasts.
 */
package android.gpswox.com.gpswoxclientv3

import android.app.Activity
import android.content.Intent
import android.gpswox.com.gpswoxclientv3.models.devices.Device
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.setup.SetupActivity
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.AddAlertActivity
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.geofencing.GeofencesActivity
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.gprsCommands.GprsCommandsActivity
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.poi.PoisActivity
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.smsCommand.SmsCommandsActivity
import android.gpswox.com.gpswoxclientv3.utils.DevicesAdapter
import android.gpswox.com.gpswoxclientv3.utils.simpleSelector
import android.gpswox.com.gpswoxclientv3.utils.toast
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

/**
 * The app's start: the devices from the server and a button for each screen.
 */
class MainActivity : AppCompatActivity() {

    private val viewModel: DevicesViewModel by viewModels()

    /**
     * The list order is the button order, and each label is paired with the Activity class started
     * on tap.
     */
    private val screens = listOf<Pair<String, Class<out Activity>>>(
        "GPRS command" to GprsCommandsActivity::class.java,
        "SMS command" to SmsCommandsActivity::class.java,
        "Points of interest" to PoisActivity::class.java,
        "Setup" to SetupActivity::class.java,
        "Geofences" to GeofencesActivity::class.java,
        "Add alert" to AddAlertActivity::class.java,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val screenButtons = findViewById<ViewGroup>(R.id.cgScreens)
        screens.forEach { (label, screen) ->
            screenButtons.addView(MaterialButton(this).apply {
                text = label
                setOnClickListener { startActivity(Intent(this@MainActivity, screen)) }
            })
        }

        // Both of the adapter's first two callbacks lead to the same chooser.
        val adapter = DevicesAdapter(::openCommands, ::openCommands) { viewModel.changeActiveStatus(it) }
        findViewById<RecyclerView>(R.id.rvDevices).adapter = adapter

        // The observers are tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.observeDevicesList().observe(this) { adapter.submitList(it) }
        viewModel.observeErrorMessage().observe(this) { toast(it) }
        // onCreate runs again after a configuration change and starts a new fetch, even though the
        // view model survives.
        viewModel.getData()
    }

    private fun openCommands(device: Device) {
        // Index 0 is the GPRS screen and index 1 the SMS screen, matching the order of the
        // selector labels below. The picked index chooses the Intent. The GPRS screen gets the id
        // under its DEVICE_ID constant, and the SMS screen gets it under the literal key given
        // here.
        val targets = listOf(
            Intent(this, GprsCommandsActivity::class.java).putExtra(GprsCommandsActivity.DEVICE_ID, device.id),
            Intent(this, SmsCommandsActivity::class.java).putExtra("device_id_key", device.id)
        )
        simpleSelector(this, device.name ?: "", listOf("GPRS command", "SMS command")) { startActivity(targets[it]) }
    }
}
