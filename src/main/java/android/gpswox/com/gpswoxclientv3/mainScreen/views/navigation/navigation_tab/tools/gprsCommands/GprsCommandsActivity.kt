/*
 * Lets the user pick a device and a GPRS command, builds input rows for the command's attributes,
 * and sends the collected values through GprsCommandsViewModel. onCreate either loads commands for
 * a device id passed in the intent, or loads the device list first. Observers then fill the device
 * and command selectors. Each attribute row stores its current value as a ParameterToSend tag
 * under R.id.VIEW_TAG, and sendCommand gathers those tags into a map. Tags are set only in edit
 * and selection callbacks, so a row the user never touched contributes nothing.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.gprsCommands

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.ActivityGprsCommandsBinding
import android.gpswox.com.gpswoxclientv3.models.commands.gprsCommands.DevicesGpr
import android.gpswox.com.gpswoxclientv3.models.commands.gprsCommands.deviceCommands.DeviceCommandsResponse
import android.gpswox.com.gpswoxclientv3.utils.selectorWithItem
import android.gpswox.com.gpswoxclientv3.utils.toast
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class GprsCommandsActivity : Hilt_GprsCommandsActivity() {

    lateinit var binding: ActivityGprsCommandsBinding
    /**
     * Scoped to this activity, so it outlives rotation, yet onCreate requests data again every
     * time it runs.
     */
    val viewModel: GprsCommandsViewModel by viewModels()

    companion object {
        // Key of the Int extra holding the device id; callers must put an Int, since onCreate
        // reads it with getInt.
        const val DEVICE_ID = "device_id_incoming"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGprsCommandsBinding.inflate(layoutInflater)
        setContentView(binding.root)


        //check if incoming data is presented
        val deviceIdIncoming = intent?.extras?.getInt(DEVICE_ID) ?: 0

        // getInt yields 0 for a missing key, so 0 means no device was passed. A passed id hides
        // the device picker and loads that device's commands directly; otherwise the device list
        // is fetched first.
        if (deviceIdIncoming != 0) {
            binding.llDeviceSelectContainer.visibility = View.GONE
            viewModel.getSelectedDeviceCommands(deviceIdIncoming.toString())
        } else {
            getData()
        }

        setNavigation()
        setObservers()
    }

    private fun setObservers() {

        viewModel.observeErrorMessage().observe(this) {
            toast(message = it)
        }

        // Only a true status shows the confirmation toast; false is ignored.
        viewModel.observeSuccessStatus().observe(this){
            if (it) toast(R.string.gprsCommandSent)
        }

        viewModel.observerCommandsData().observe(this) {
            setDeviceSelector(it.devicesGprs)
        }

        viewModel.observeDeviceCommands().observe(this) {
            setCommandsSelector(it)
        }
    }

    /**
     * The click listener captures this list, and each new emission replaces the listener, so a
     * picked index always points into the latest commands. The container is revealed only once
     * commands arrive.
     */
    private fun setCommandsSelector(commands: List<DeviceCommandsResponse>) {
        val commandsText = commands.map { it.title }
        binding.cvButtonSelectCommand.setOnClickListener {

            selectorWithItem(
                this,
                getString(R.string.select_command),
                commandsText
            ) { _, index ->
                prepareViewBySelectedCommand(commands[index])
            }
        }
        binding.llCommandsSelectorContainer.visibility = View.VISIBLE
    }

    /**
     * Old rows are removed first so sendCommand reads only the current command's inputs.
     * Attributes whose type is not text, string or select get no row.
     */
    fun prepareViewBySelectedCommand(selectedCommand: DeviceCommandsResponse) {
        viewModel.selectedCommand = selectedCommand
        binding.llDynamicLayoutContainer.removeAllViews()
        selectedCommand.attributes?.takeIf { it.isNotEmpty() }?.forEach { attribute ->
            when (attribute.type) {
                "text" -> {
                    // Inflating with attachToRoot false returns the row itself, which is then
                    // added and searched for its child views.
                    val view = layoutInflater.inflate(
                        R.layout.dynamic_text,
                        binding.llDynamicLayoutContainer, false
                    )
                    binding.llDynamicLayoutContainer.addView(view)

                    //set hint and title
                    view.findViewById<TextInputLayout>(R.id.tilContainer).hint = attribute.title
                    val editText = view.findViewById<TextInputEditText>(R.id.etInput)
                    // The default is set before the listener is attached, so it stores no tag;
                    // this row sends a value only after the user edits it.
                    editText.setText(attribute.default)
                    editText.onTextChange { text ->
                        view.setTag(R.id.VIEW_TAG, ParameterToSend(attribute.name, text))
                    }

                    //set description
                    view.findViewById<TextView>(R.id.tvHint).text = attribute.description
                }

                "string" -> {
                    val view = layoutInflater.inflate(
                        R.layout.dynamic_input_single_line,
                        binding.llDynamicLayoutContainer, false
                    )
                    binding.llDynamicLayoutContainer.addView(view)

                    //set hint and title
                    view.findViewById<TextInputLayout>(R.id.tilSingleLine).hint = attribute.title
                    val editText = view.findViewById<TextInputEditText>(R.id.tilEtSingleLine)
                    editText.setText(attribute.default)

                    editText.onTextChange { text ->
                        view.setTag(R.id.VIEW_TAG, ParameterToSend(attribute.name, text))
                    }
                }

                "select" -> {
                    val view = layoutInflater.inflate(
                        R.layout.dynamic_selector,
                        binding.llDynamicLayoutContainer, false
                    )
                    binding.llDynamicLayoutContainer.addView(view)

                    //set placeholder
                    view.findViewById<TextView>(R.id.tvSelectorText).text = attribute.title

                    // Titles are built from attribute.options on each click, and the picked index
                    // is used on that same list, so the title shown and the value tagged come from
                    // one entry.
                    view.findViewById<CardView>(R.id.cvSelectorButton).setOnClickListener {
                        val options = attribute.options.map { it.title }
                        selectorWithItem(
                            this,
                            getString(R.string.select) + " " + attribute.title,
                            options
                        ) { _, index ->
                            val option = attribute.options[index]
                            view.findViewById<TextView>(R.id.tvSelectorText).text = option.title
                            view.setTag(R.id.VIEW_TAG, ParameterToSend(attribute.name, option.value))
                        }
                    }
                }
            }
        }
    }

    private fun setDeviceSelector(devicesGpr: List<DevicesGpr>) {

        binding.tvDevicesCount.text = devicesGpr.size.toString()
        val devicesText = devicesGpr.map { it.value }

        //set cvListener
        binding.cvButtonSelectDevices.setOnClickListener {
            selectorWithItem(
                this,
                getString(R.string.selectDevices),
                devicesText
            ) { _, index ->
                viewModel.getSelectedDeviceCommands(devicesGpr[index].id.toString())
            }
        }
    }

    private fun getData() {
        viewModel.getData()
    }

    /**
     * Sets up Navigation
     */
    private fun setNavigation() {
        // Back closes the screen without sending anything.
        binding.fabBack.setOnClickListener {
            finish()
        }

        binding.fabSend.setOnClickListener {
            sendCommand()
        }
    }

    private fun sendCommand() {
        // Each child tagged with a ParameterToSend adds its name and value, and untagged children
        // are skipped. If two attributes share a name, the later one wins: rows tagged x=1 then
        // x=2 send x=2.
        val data = mutableMapOf<String, Any>()

        val container = binding.llDynamicLayoutContainer
        for (i in 0 until container.childCount) {
            val currentView = container.getChildAt(i)
            val viewTag = currentView.getTag(R.id.VIEW_TAG)

            if (viewTag != null) {
                val parameterData = viewTag as ParameterToSend
                data[parameterData.parameter] = parameterData.value
            }
        }
        viewModel.sendCommand(data)
    }
}

// Reports the edited text after every change
fun EditText.onTextChange(onChange: (String) -> Unit) {
    doAfterTextChanged { onChange(it.toString()) }
}
