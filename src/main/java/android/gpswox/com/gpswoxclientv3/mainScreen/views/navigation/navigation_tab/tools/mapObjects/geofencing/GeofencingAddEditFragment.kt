/*
 * Bottom sheet that builds or edits one geofence held as geofenceForSave in an activity-scoped
 * shared view model. The name field, the color picker and the drawing activity's result each write
 * straight into that object, and the save button fills in a color if none is set before calling
 * saveGeofence. A non-null selected geofence, seen by the observer, switches the sheet into edit
 * mode by filling the name and color. geofenceForSave is replaced with a blank Geofence on close
 * and in onDestroy, so the next sheet starts empty.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.geofencing

import android.app.Activity
import android.content.Intent
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.FragmentGeofencingAddEditBinding
import android.gpswox.com.gpswoxclientv3.models.geofences.Geofence
import android.gpswox.com.gpswoxclientv3.utils.showConfirmationDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorListener

class GeofencingAddEditFragment : BottomSheetDialogFragment() {

    companion object {
        const val DRAW_REQUEST_CODE = 69

        fun newInstance(): GeofencingAddEditFragment {
            return GeofencingAddEditFragment()
        }
    }

    private var _binding: FragmentGeofencingAddEditBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val TAG = "GeofencingAddEditFragment"

    /**
     * Scoped to the activity, so the same instance, and its geofenceForSave, is shared with
     * whatever else uses it in that activity.
     */
    private val sharedViewModel: GeofencingSharedViewModel by lazy {
        ViewModelProviders.of(requireActivity())[GeofencingSharedViewModel::class.java]
    }

    /**
     * ARGB color int; stays 0 until init loads the primary color resource.
     */
    private var primaryColor: Int = 0

    /**
     * Registered when the fragment is constructed, because the Activity Result API requires
     * registration before the fragment is started. Coordinates are stored only with RESULT_OK and
     * a non-empty "key_coordinates" string; any other result code is only logged.
     */
    private val drawGeofenceActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Log.d(TAG, "‼️ New ActivityResult API Triggered!")

        if (result.resultCode == Activity.RESULT_OK) {
            val coordinates = result.data?.getStringExtra("key_coordinates")

            if (!coordinates.isNullOrEmpty()) {
                Log.d(TAG, "✅ Retrieved coordinates -> $coordinates")
                sharedViewModel.geofenceForSave.coordinates = coordinates
                Log.d(TAG, "✅ Stored coordinates in ViewModel -> ${sharedViewModel.geofenceForSave.coordinates}")
            } else {
                Log.e(TAG, "⛔ Coordinates data is NULL or Empty!")
                sharedViewModel.setGlobalActivityError("Something went wrong while getting coordinates data")
            }
        } else {
            Log.w(TAG, "⚠️ Unexpected resultCode (${result.resultCode})")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGeofencingAddEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setListeners()
        // Listeners are set before observers, so the setText call in edit mode already fires the
        // name watcher and copies the name into geofenceForSave.
        setObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        sharedViewModel.geofenceForSave = Geofence()
    }

    private fun init() {
        primaryColor = ContextCompat.getColor(requireContext(), R.color.primary)
    }

    private fun saveColor() {
        // Drops alpha: 0xFF336699 formats as "#FF336699", substring(3) leaves "336699" and the
        // result is "#336699". Negative ints format as their 32-bit two's-complement hex, so this
        // works for any opaque color.
        sharedViewModel.geofenceForSave.polygonColor = String.format("#%08X", primaryColor).substring(3).let { "#$it" }
    }

    private fun setListeners() {
        binding.apply {
            fabClose.setOnClickListener { closeDialog() }

            fabSave.setOnClickListener {
                // Only fills a missing color, so a color picked or already on the geofence is
                // kept; otherwise primaryColor supplies the theme color.
                if (sharedViewModel.geofenceForSave.polygonColor.isNullOrEmpty()) { saveColor() }
                // saveGeofence runs before closeDialog replaces geofenceForSave with a blank
                // object.
                sharedViewModel.saveGeofence()
                closeDialog()
            }

            etGeofenceName.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Writes the whole current text on every change, so geofenceForSave always
                    // holds the latest name.
                    sharedViewModel.geofenceForSave.name = s.toString()
                }
                override fun afterTextChanged(s: Editable?) {}
            })

            cvButtonPickColor.setOnClickListener {

                ColorPickerDialog.Builder(requireContext())
                    .setTitle(getString(R.string.geofence_color))
                    .setPreferenceName("MyColorPicker")
                    .setPositiveButton(getString(R.string.accept), object : ColorListener {
                        override fun onColorSelected(color: Int, fromUser: Boolean) {
                            Log.i("ColorPicker", "Selected Color: " + String.format("#%08X", color))

                            // Alpha is ignored and not set while polygon creating
                            primaryColor = color
                            // The color is written to the geofence right away, not just at save
                            // time.
                            binding.tvColorView.setBackgroundColor(primaryColor)
                            saveColor()
                        }
                    })
                    .setNegativeButton(getString(R.string.decline)) { dialogInterface, _ -> dialogInterface.dismiss() }
                    .attachAlphaSlideBar(true)
                    .attachBrightnessSlideBar(true)
                    .setBottomSpace(12) // set a bottom space between the last slidebar and buttons.
                    .show()
            }

            cvButtonDrawGeofence.setOnClickListener {
                // An existing geofence is serialized only once it has coordinates; otherwise the
                // drawing activity gets an empty string rather than a missing extra.
                val existingGeofenceJson = if (sharedViewModel.geofenceForSave.coordinates != null ) {
                    Gson().toJson(sharedViewModel.geofenceForSave)
                } else null
                val json = existingGeofenceJson ?: ""
                val intent = Intent(requireContext(), GeofencingDrawActivityForResult::class.java)
                intent.putExtra("key_existing_geofence", json)
                drawGeofenceActivityLauncher.launch(intent)
            }

            fabDelete.setOnClickListener {
                // deleteGeofence runs only after the user confirms the dialog.
                requireContext().showConfirmationDialog(getString(R.string.delete_geofence), {
                    sharedViewModel.deleteGeofence()
                })
            }
        }
    }

    private fun closeDialog() {
        // Reset before dismiss so a cancelled edit leaves no data for the next sheet.
        sharedViewModel.geofenceForSave = Geofence()
        dismiss()
    }

    private fun setObservers() {
        // Null selections are ignored, so without a selection the sheet stays in create mode.
        sharedViewModel.observeSelectedGeofence().observe(viewLifecycleOwner) { geofence ->
            geofence?.let {
                Log.d(TAG, "Observed geofence change: ${it.name}")
                setExistingData(geofence)   // edit mode
            }
        }
        sharedViewModel.updateCreateDismissNeeded.observe(viewLifecycleOwner) { isNeeded ->
            if (isNeeded == true) {
                // Cleared before dismiss because LiveData replays its last value to new observers,
                // and a stale true would close the next sheet as soon as it opened.
                sharedViewModel.updateCreateDismissNeeded.value = false
                dismiss()
            }
        }
    }

    private fun setExistingData(geofence: Geofence) {
        binding.apply {
            etGeofenceName.setText(geofence.name)
            fabDelete.show()
            geofence.polygonColor?.let {
                // Color.parseColor throws IllegalArgumentException on a malformed string; the
                // "#RRGGBB" form written by saveColor parses.
                primaryColor = Color.parseColor(it)
                tvColorView.setBackgroundColor(primaryColor)
            }
        }
    }

}
