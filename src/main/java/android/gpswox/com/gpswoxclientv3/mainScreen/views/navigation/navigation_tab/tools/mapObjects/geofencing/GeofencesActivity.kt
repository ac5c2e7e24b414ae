package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.geofencing

import android.gpswox.com.gpswoxclientv3.databinding.ActivityListBinding
import android.gpswox.com.gpswoxclientv3.models.geofences.Geofence
import android.gpswox.com.gpswoxclientv3.utils.adapters.ActiveItemsAdapter
import android.gpswox.com.gpswoxclientv3.utils.toast
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

/**
 * Lists the user's geofences: a tap opens the sheet to edit one, the add button opens it empty and
 * the check box turns a geofence on or off.
 */
class GeofencesActivity : AppCompatActivity() {

    private val viewModel: GeofencingSharedViewModel by viewModels()
    private lateinit var binding: ActivityListBinding
    /**
     * The adapter writes 1 or 0 into the item before changeActiveStatus sends it, so the request
     * carries the new state.
     */
    private val adapter = ActiveItemsAdapter<Geofence>({ it.name }, { it.active == 1 },
        { item, on -> item.active = if (on) 1 else 0 }, ::openSheet) { viewModel.changeActiveStatus(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvList.adapter = adapter
        binding.fabAdd.setOnClickListener { openSheet(null) }

        viewModel.observeGeofences().observe(this) { adapter.items = it }
        // The repository reports an empty list as the error "empty"
        viewModel.observeGlobalErrorMessage().observe(this) {
            if (it == "empty") viewModel.setGeofences(emptyList()) else toast(it)
        }
        viewModel.fetchGeofences()
    }

    private fun openSheet(geofence: Geofence?) {
        // The selection is set before the sheet is shown, so the sheet finds its draft ready. Null
        // means a new geofence.
        viewModel.setSelectedGeofence(geofence)
        GeofencingAddEditFragment.newInstance().show(supportFragmentManager, "geofence")
    }
}
