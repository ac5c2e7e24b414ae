/*
 * Lets the user pick a command template and one or more devices, then sends the message text as an
 * SMS command through SmsCommandsViewModel. onCreate inflates the layout, may preselect a device
 * from the intent, asks the view model to load data, wires the buttons and subscribes to its
 * LiveData. A device-list emission builds the multi-choice dialog, and a template-list emission
 * fills the template selector and the message field. A true success status closes the screen, and
 * the selected-device count is refreshed after preselection and after each dialog accept.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.smsCommand

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.ActivitySmsCommandsBinding
import android.gpswox.com.gpswoxclientv3.models.commands.gprsCommands.deviceCommands.DeviceCommandsResponse
import android.gpswox.com.gpswoxclientv3.models.commands.smsCommands.Data
import android.gpswox.com.gpswoxclientv3.models.devices.Device
import android.gpswox.com.gpswoxclientv3.utils.selectorWithItem
import android.gpswox.com.gpswoxclientv3.utils.toast
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class SmsCommandsActivity : Hilt_SmsCommandsActivity() {

    lateinit var binding: ActivitySmsCommandsBinding
    private val viewModel: SmsCommandsViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySmsCommandsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // -1 is the fallback when the extra is absent, so a device is preselected only when a real
        // id was passed.
        val deviceId = intent.getIntExtra("device_id_key", -1)
        if (deviceId != -1) {
            viewModel.setSelectedDevice(deviceId)
        }
        getData()
        setNavigation()
        setObservers()
        // Read after preselection, so it shows 1 when a device id came with the intent.
        binding.tvSelectedDevicesNumber.text = viewModel.selectedDevicesIds.size.toString()
    }

    private fun setObservers() {
        viewModel.observeErrorMessage().observe(this) { toast(message = it) }
        viewModel.observeSuccessStatus().observe(this) { isSuccess ->
            if (isSuccess) {
                Toast.makeText(this, getString(R.string.smsCommandSent), Toast.LENGTH_LONG).show()
                finish()
            } else {
                viewModel.setGlobalError(getString(R.string.something_wrong))
            }
        }
        viewModel.observeDevicesList().observe(this) {
            it?.let { setDeviceSelector(it) }
        }
        viewModel.observeAllTemplatesNew().observe(this) {
            it?.let {
                // Prefer the first template that has a non-empty default value; an empty list
                // changes nothing
                val firstWithDefault = it.firstOrNull { item ->
                    item.attributes.any { attr -> !attr.default.isNullOrEmpty() }
                } ?: it.firstOrNull() ?: return@observe

                binding.tvButtonTemplate.text = firstWithDefault.title
                // mapNotNull drops null defaults but keeps empty ones, so defaults "10", null, ""
                // and "on" become "10, , on" in the message field.
                val defaults = firstWithDefault.attributes.mapNotNull { it.default }
                Log.d("SmsCommandsActivity", "Default values: $defaults")
                val defaultValues = defaults.joinToString(", ")
                binding.etSmsMessage.setText(defaultValues)
                // Each new template list installs a fresh click listener that replaces the
                // previous one.
                setTemplatesSelectorNew(it)
            }
        }

    }

    /**
     * Picking a template replaces the whole message text with that template's joined default
     * values, so any manual edits are lost.
     */
    private fun setTemplatesSelectorNew(templates: List<DeviceCommandsResponse>) {
        val namesArray = templates.map { it.title }
        binding.cvButtonSelectTemplate.setOnClickListener {
            selectorWithItem(
                this,
                getString(R.string.templates),
                namesArray,
            ) { _, position ->
                val selectedTemplate = templates[position]
                // position indexes templates directly because namesArray is mapped from the same
                // list in the same order.
                binding.tvButtonTemplate.text = selectedTemplate.title
                val defaults = selectedTemplate.attributes.mapNotNull { it.default }
                Log.d("SmsCommandsActivity", "Selected default values: $defaults")
                val defaultValues = defaults.joinToString(", ")
                binding.etSmsMessage.setText(defaultValues)
            }
        }
    }

    /**
     * Unlike the newer selector, this one fills the message with the template's title, and null
     * titles appear as empty strings.
     */
    private fun setTemplatesSelector(templates: List<Data>) {
        val namesArray = templates.map { it.title ?: "" }
        binding.cvButtonSelectTemplate.setOnClickListener {
            selectorWithItem(
                this,
                getString(R.string.templates),
                namesArray,
            ) { _, position ->
                binding.tvButtonTemplate.text = templates[position].title
                binding.etSmsMessage.setText(templates[position].title ?: "")
            }
        }
    }

    private fun setDeviceSelector(devices: List<Device>) {
        devices.forEach {
            Log.i("SmsCommandsActivity", "${it.id}${it.name}")
        }
        val namesArray = devices.map { it.name ?: "" }.toTypedArray()
        // Holds the check state shared by the dialog and the accept callback, and its indices
        // match both namesArray and devices.
        val selectedDevices = BooleanArray(namesArray.size)

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(getString(R.string.selectDevices))
        alertDialogBuilder.setMultiChoiceItems(namesArray, selectedDevices) { dialog, which, isChecked ->
            selectedDevices[which] = isChecked
        }
        // Only checked indices are turned into devices, so checking the first and third of three
        // devices passes devices[0] and devices[2]; cancel leaves the view model's selection
        // unchanged.
        alertDialogBuilder.setPositiveButton(getString(R.string.accept)) { dialog, _ ->
            viewModel.setSelectedDevices(selectedDevices.indices
                .filter { selectedDevices[it] }
                .map { devices[it] }.toMutableList())
            binding.tvSelectedDevicesNumber.text = viewModel.selectedDevicesIds.size.toString()
        }
        alertDialogBuilder.setNegativeButton(getString(R.string.cancel), null)
        // The dialog is built once per device list and reused by the button, so checks stay in
        // place when it is reopened.
        val dialog = alertDialogBuilder.create()

        binding.cvButtonSelectDevices.setOnClickListener {
            dialog.show()
        }
    }

    private fun getData() {
       viewModel.getData()
    }

    private fun setNavigation() {
        binding.fabBack.setOnClickListener {
            finish()
        }
        binding.fabSend.setOnClickListener {
            // Sends whatever the field holds when pressed, including edits made after a template
            // filled it.
            viewModel.sendSmsCommand(binding.etSmsMessage.text.toString())
        }
    }
}
