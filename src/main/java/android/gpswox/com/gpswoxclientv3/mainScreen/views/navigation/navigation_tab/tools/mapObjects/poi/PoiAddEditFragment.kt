/*
 * Shows a bottom sheet for creating or editing a point of interest, with all form state kept in
 * the activity-scoped PoisSharedViewModel. When a POI is selected in the ViewModel, the sheet
 * copies it into savingObject and fills the form from it. Text watchers and the icon and location
 * picker results then write each edit into that same savingObject. Save checks its fields before
 * calling savePoi, and delete asks for confirmation first. The sheet closes when dissmissNeeded
 * turns true, and onDismiss resets the shared state so the next sheet starts blank.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.poi

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.FragmentPoiAddEditBinding
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.poi.activitysForResults.PoiIconSelectActivity
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.poi.activitysForResults.PoiLocationActivity
import android.gpswox.com.gpswoxclientv3.models.poi.icons.PoiIcon
import android.gpswox.com.gpswoxclientv3.models.poi.userPois.MapIcon
import android.gpswox.com.gpswoxclientv3.utils.showConfirmationDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

class PoiAddEditFragment : BottomSheetDialogFragment() {

    private val TAG = "PoiAddEditFragment"
    private var _binding: FragmentPoiAddEditBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, because _binding
     * is only non-null there.
     */
    private val binding get() = _binding!!

    // Shared ViewModel
    private val sharedViewModel: PoisSharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog attaches the returned root itself.
        _binding = FragmentPoiAddEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
        setListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // LiveData replays its last value to new observers, so a stale true would make the next
        // sheet dismiss as soon as it observes. Clearing the selection and savingObject makes the
        // next open start as a new, empty POI.
        sharedViewModel.dissmissNeeded.value = false
        sharedViewModel.setSelectedPoi(null)
        sharedViewModel.setSavingObject(null)
    }


    private fun setObservers() {
        // Data observer
        sharedViewModel.observeSelectedItem().observe(viewLifecycleOwner) {
            // A non-null value is a freshly chosen existing POI. setSavingObject copies its fields
            // and turns its coordinates into actualPositionJson.
            if (it != null) {
                sharedViewModel.setSavingObject(it)
                prepareView(it)
                // The selection is consumed so that re-observing after a view recreation does not
                // reload it over the user's edits; the existing POI's view is prepared from
                // savingObject instead.
                sharedViewModel.setSelectedPoi(null)
            } else if (sharedViewModel.savingObject.id.isNotEmpty()) {
                // A non-empty id with no pending selection means an existing POI is already being
                // edited, so the form is refilled from savingObject.
                prepareView(sharedViewModel.savingObject)
            }
        }
        // Dismiss observer
        sharedViewModel.dissmissNeeded.observe(viewLifecycleOwner) {
            // Set to true by the ViewModel after a save or delete updates the list.
            if (it) closeDialog()
        }
    }

    private fun setListeners() {
        // Clicks
        binding.fabClose.setOnClickListener {
            closeDialog()
        }

        binding.fabSave.setOnClickListener {
            // Validate item datas
            if (sharedViewModel.savingObject.name.isEmpty()) {
                sharedViewModel.setGlobalActivityError(getString(R.string.nameMustBeSet))
            } else if (sharedViewModel.savingObject.description.isEmpty()) {
                sharedViewModel.setGlobalActivityError("Description is required!")
            } else if (sharedViewModel.savingObject.coordinates.isEmpty()) {
                sharedViewModel.setGlobalActivityError("POI Location is required!")
            } else if (sharedViewModel.savingObject.mapIconId.isEmpty()) {
                sharedViewModel.setGlobalActivityError("POI Icon is required!")
            } else {
                // savePoi updates when savingObject has an id and creates a new POI otherwise.
                sharedViewModel.savePoi()
            }
        }

        binding.fabDelete.setOnClickListener {
            // deletePoi does nothing unless savingObject has an id. In this file fabDelete is only
            // made visible in prepareView, which runs for existing POIs.
            requireContext().showConfirmationDialog(
                    "Are you sure want to delete this Point of Interest?",
                    { sharedViewModel.deletePoi() }
                )
        }

        // Pick icon button click
        binding.cvButtonPoiIcon.setOnClickListener {
            Log.d(TAG, "🖼 User Clicked 'Pick Icon' Button ✅")

            // Retrieve Map Icon ID
            val mapIconId = sharedViewModel.savingObject.mapIconId.toIntOrNull() ?: 0
            Log.d(TAG, "📩 Passing Icon ID to PoiIconSelectActivity: $mapIconId")

            // Prepare activity
            val intent = Intent(requireContext(), PoiIconSelectActivity::class.java)
            intent.putExtra(KEY_ICON, mapIconId)
            poiIconActivityLauncher.launch(intent)
        }

        // Pick location button click
        binding.cvButtonPoiLocation.setOnClickListener {
            Log.d(TAG, "User Clicked 'Pick Location' Button ✅")

            // Retrieve actual latitude/longitude JSON
            val locationJson = sharedViewModel.savingObject.actualPositionJson
            Log.d(TAG, "Passing location to PoiLocationActivity: $locationJson")

            // Prepare intent
            val intent = Intent(requireContext(), PoiLocationActivity::class.java)
            intent.putExtra(KEY_LOCATION, locationJson)
            poiLocationActivityLauncher.launch(intent)
        }

        // Watchers
        binding.etPoiName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every keystroke and also when prepareView calls setText, so savingObject
                // always matches the field that save validates.
                sharedViewModel.savingObject.name = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etPoiDescription.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                sharedViewModel.savingObject.description = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Only writes to the views. Both labels get the selected colour because an existing POI
     * already has an icon and a location.
     */
    private fun prepareView(mapIcon: MapIcon) {
        binding.etPoiName.setText(mapIcon.name)
        binding.etPoiDescription.setText(mapIcon.description)

        // Icon and Location set colors
        binding.tvIcon.setTextColor(getSelectedColor())
        binding.tvLocation.setTextColor(getSelectedColor())

        binding.fabDelete.show()
    }

    // Icon
    private val poiIconActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            Log.d(TAG, "🎨 New ActivityResult API Triggered for Icon Selection!")

            if (result?.resultCode == RESULT_OK) {
                // The picker returns the chosen icon as a JSON string under the same key that
                // carried the numeric id in.
                val iconJson = result.data?.getStringExtra(KEY_ICON)
                
                if (!iconJson.isNullOrEmpty()) {
                    Log.d(TAG, "✅ Retrieved icon -> $iconJson")
                    
                    // Parse JSON to PoiIcon
                    val mapIcon = Gson().fromJson(iconJson, PoiIcon::class.java)

                    // Update ViewModel with selected icon ID
                    sharedViewModel.savingObject.mapIconId = mapIcon.id

                    // Update ViewModel
                    sharedViewModel.savingObject.mapIcon = mapIcon

                    // Set UI text color
                    binding.tvIcon.setTextColor(getSelectedColor())

                } else {
                    Log.e(TAG, "⛔ Icon data is NULL or Empty!")
                    sharedViewModel.setGlobalActivityError("Something went wrong while getting icon data")
                }
            } else {
                // A cancelled picker lands here and is only logged, so savingObject keeps its
                // previous icon.
                Log.w(TAG, "⚠️ Unexpected resultCode (${result?.resultCode})")
            }
        }

    // Location
    private val poiLocationActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        Log.d(TAG, "New ActivityResult API Triggered!")

        if (result?.resultCode == RESULT_OK) {
            // The result is JSON with latitude/longitude keys.
            val locationData = result.data?.getStringExtra(KEY_LOCATION)
            if (!locationData.isNullOrEmpty()) {
                Log.d(TAG, "✅ Retrieved location -> $locationData")
                // Stores the JSON as actualPositionJson and a lat/lng-keyed copy as coordinates,
                // which the save check requires.
                sharedViewModel.setSavingObjectLatLng(locationData)
                binding.tvLocation.setTextColor(getSelectedColor())
            } else {
                Log.e(TAG, "⛔ Location data is NULL or Empty!")
                sharedViewModel.setGlobalActivityError("Something went wrong while getting location data")
            }
        } else {
            // Cancelling leaves the earlier location untouched.
            Log.w(TAG, "⚠️ Unexpected resultCode (${result?.resultCode})")
        }
    }


    // Utils
    private fun getSelectedColor(): Int {
        // The primary colour marks the icon or location label as already chosen.
        return ContextCompat.getColor(requireContext(), R.color.primary)
    }

    private fun closeDialog() {
        dismiss()
    }

    //old
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles results sent back for request codes 98 and 99, with the same extras and
        // ViewModel updates as the launchers above.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_ICON_CODE -> {
                    val iconData = data?.getStringExtra(KEY_ICON)
                    // Both a missing and an empty icon extra are treated as errors.
                    if (iconData != null && iconData.isNotEmpty()) {

                        val mapIcon = Gson().fromJson(iconData, PoiIcon::class.java)
                        // Update ViewModel with selected icon ID
                        sharedViewModel.savingObject.mapIconId = mapIcon.id

                        // Update ViewModel
                        sharedViewModel.savingObject.mapIcon = mapIcon

                        // Set UI text color
                        binding.tvIcon.setTextColor(getSelectedColor())

                    } else {
                        Log.e("addIcon", "icon id was 0")
                        sharedViewModel.setGlobalActivityError("Error while getting icon id")
                    }
                }
                REQUEST_LOCATION_CODE -> {
                    val loc = data?.getStringExtra(KEY_LOCATION)
                    // Only a missing extra is rejected here, whereas the icon branch also rejects
                    // an empty one.
                    if (loc != null) {
                        Log.e("loc", loc)
                        // Update ViewModel with new coordinates
                        sharedViewModel.setSavingObjectLatLng(loc)

                        // Set UI text color
                        binding.tvLocation.setTextColor(getSelectedColor())
                    } else {
                        Log.e("addLocation", "location was null")
                        sharedViewModel.setGlobalActivityError("Error while getting location info")
                    }
                }
            }
        }
    }

    companion object {
        const val REQUEST_LOCATION_CODE = 99
        /**
         * Used as the extra name both when launching PoiLocationActivity and when reading its
         * result.
         */
        const val KEY_LOCATION = "key_location"

        const val REQUEST_ICON_CODE = 98
        /**
         * Carries an Int icon id into PoiIconSelectActivity and a JSON string back out.
         */
        const val KEY_ICON = "key_icon"

        /**
         * Takes no arguments, because the POI being edited comes from the shared ViewModel.
         */
        fun newInstance() = PoiAddEditFragment()
    }
}
