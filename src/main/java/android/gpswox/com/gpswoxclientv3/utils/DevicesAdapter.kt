/*
 * Shows a list of devices in a RecyclerView and reports row taps, more-button taps and selection
 * toggles to three callbacks given at construction. Submitted lists are diffed by DIFF_CALLBACK,
 * so unchanged rows are not rebound. Each bind fills the row's text and shows or hides status
 * views by the online value. It also colours the status strip from icon_color and wires the
 * listeners to the bound device. Toggling the radio button changes device_data.active on the
 * listed Device object itself before the check callback runs.
 */
package android.gpswox.com.gpswoxclientv3.utils

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.ItemDeviceBinding
import android.gpswox.com.gpswoxclientv3.mainScreen.views.deviceInfo.services.setGone
import android.gpswox.com.gpswoxclientv3.mainScreen.views.deviceInfo.services.setVisible
import android.gpswox.com.gpswoxclientv3.models.devices.Device
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class DevicesAdapter(
    private val clickListener: (Device) -> Unit,
    private val moreClickListener: (Device) -> Unit,
    private val checkClickListener: (Device) -> Unit
) : ListAdapter<Device, DevicesAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items match by id alone, so a device whose name or position changes keeps its row and is
         * rebound rather than removed and reinserted.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Device>() {
            override fun areItemsTheSame(oldItem: Device, newItem: Device): Boolean {
                return oldItem.id == newItem.id
            }

            // Every field the row shows is compared, so a change to any of them rebinds the row.
            override fun areContentsTheSame(oldItem: Device, newItem: Device): Boolean {
                return oldItem.name == newItem.name &&
                        oldItem.online == newItem.online &&
                        oldItem.icon_color == newItem.icon_color &&
                        oldItem.engine_status == newItem.engine_status &&
                        oldItem.speed == newItem.speed &&
                        oldItem.time == newItem.time &&
                        oldItem.distance_unit_hour == newItem.distance_unit_hour &&
                        oldItem.stop_duration == newItem.stop_duration &&
                        oldItem.device_data == newItem.device_data
            }
        }
    }

    inner class ViewHolder(private val binding: ItemDeviceBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            device: Device,
            clickListener: (Device) -> Unit,
            moreClickListener: (Device) -> Unit,
            checkClickListener: (Device) -> Unit
        ) {
            with(binding) {

                // Field to display device speed with units
                val deviceSpeed = device.speed
                val deviceUnit = device.distance_unit_hour
                Log.i("DevicesAdapter", "${device.name} ${device.distance_unit_hour} ${device.speed}")
                // The branches return a String or a Double, so formattedSpeed is typed Any and
                // turned into text by the template below. For the listed road units the speed is
                // truncated toward zero, e.g. 57.9 with "kph" becomes "57 kph". Knots and every
                // other unit keep the Double text, e.g. 12.0 with "knots" becomes "12.0 knots".
                val formattedSpeed = when (deviceUnit) {
                    "Km", "km", "kph", "MP", "mph", "mp" -> {
                        val intSpeed = deviceSpeed.toInt()
                        Log.i("DevicesAdapter", "Converted Speed to Int: ${intSpeed} for Unit=$deviceUnit")
                        intSpeed.toString()
                    }
                    "knots" -> {
                        // Keep original format
                        Log.i("DevicesAdapter", "Keeping original speed format for knots: ${deviceSpeed}")
                        deviceSpeed
                    }
                    else -> {
                        // Keep original format for any other units
                        Log.w("DevicesAdapter", "Unexpected unit: ${deviceUnit}, using original speed format")
                        deviceSpeed
                    }
                }

                val deviceSpeedWithUnit = "$formattedSpeed $deviceUnit"
                Log.i("DevicesAdapter", "Final Device Speed Display: $deviceSpeedWithUnit")
                tvDeviceName.text = device.name
                tvCreationDate.text = device.time

                tvDeviceSpeed.text = deviceSpeedWithUnit
                tvStopDuration.text = device.stop_duration

                // Show or hide engine status, speed and stop duration by online state; rows are
                // recycled, so all three are shown first, as in a freshly inflated row.
                ivEngineStatus.setVisible()
                tvDeviceSpeed.setVisible()
                tvStopDuration.setVisible()
                // Result by state: "online" shows the engine icon and speed and hides stop
                // duration; "offline" and "engine" hide the engine icon and speed and leave stop
                // duration shown. "ack" hides the engine icon, and when stop_duration has text it
                // also hides speed and stop duration. Any other value, including null, leaves all
                // three shown.
                when (device.online) {
                    "online" -> {
                        // deviceSpeedWithUnit always contains the separating space, so this check
                        // passes and the icon stays shown as set above.
                        if (deviceSpeedWithUnit.isNotEmpty()) {
                            ivEngineStatus.setVisible()
                        }
                        tvStopDuration.setGone()
                    }

                    "offline" -> {
                        ivEngineStatus.setGone()
                        tvDeviceSpeed.setGone()
                    }

                    "engine" -> {
                        ivEngineStatus.setGone()
                        tvDeviceSpeed.setGone()
                    }

                    "ack" -> {
                        ivEngineStatus.setGone()
                        // When stop_duration is null or empty, speed and stop duration stay shown.
                        if (!device.stop_duration.isNullOrEmpty()) {
                            tvStopDuration.setGone()
                            tvDeviceSpeed.setGone()
                        }
                    }
                }

                // Field to display the status color from the icon color
                when (device.icon_color) {
                    "green" -> {
                        llStatusColor.setBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.green
                            )
                        )
                    }

                    "orange" -> {
                        llStatusColor.setBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.orange
                            )
                        )
                    }

                    "yellow" -> {
                        llStatusColor.setBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.yellow
                            )
                        )
                    }

                    "red" -> {
                        llStatusColor.setBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.red
                            )
                        )
                    }

                    "blue" -> {
                        llStatusColor.setBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.blue
                            )
                        )
                    }

                    "black" -> {
                        llStatusColor.setBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.material_black
                            )
                        )
                    }
                }

                // Field to set radio button active or inactive
                rbDeviceSelect.isChecked = device.device_data?.active == 1

                // Listeners are set again on every bind, replacing those of the row's previous
                // device, so each closure acts on the device bound now.
                ivDeviceMore.setOnClickListener { moreClickListener.invoke(device) }

                // Sets active to 0 when it is 1 and to 1 for any other value, on the same Device
                // object the list holds, then re-reads it for the button. With null device_data
                // nothing changes and the button stays unchecked, yet checkClickListener still
                // fires.
                rbDeviceSelect.setOnClickListener {
                    if (device.device_data?.active == 1) {
                        device.device_data?.active = 0
                    } else {
                        device.device_data?.active = 1
                    }

                    rbDeviceSelect.isChecked = device.device_data?.active == 1
                    checkClickListener.invoke(device)
                }
                root.setOnClickListener { clickListener.invoke(device) }
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view to itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemDeviceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem reads from the list last submitted to this ListAdapter.
        holder.bind(getItem(position), clickListener, moreClickListener, checkClickListener)
    }
}
