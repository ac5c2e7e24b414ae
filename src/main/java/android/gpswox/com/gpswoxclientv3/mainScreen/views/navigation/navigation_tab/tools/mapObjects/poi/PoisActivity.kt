/*
 * Connects the shared POI view model to the generic active-items list. The activity tells the
 * adapter how to read a POI's name and how to read and write its active flag. Tapping a row or the
 * add button stores the chosen POI, or null, in the view model before the sheet opens.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.poi

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.ActivityListBinding
import android.gpswox.com.gpswoxclientv3.models.poi.userPois.MapIcon
import android.gpswox.com.gpswoxclientv3.utils.adapters.ActiveItemsAdapter
import android.gpswox.com.gpswoxclientv3.utils.toast
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

/**
 * Lists the user's POIs (name and active check box); a tap opens the add/edit sheet for that POI,
 * the add button opens it empty.
 */
class PoisActivity : AppCompatActivity() {

    private lateinit var binding: ActivityListBinding
    private val viewModel: PoisSharedViewModel by viewModels()
    /**
     * The flag is the string "1" or "0", and any other value shows as unchecked. Ticking writes
     * the new flag into the item itself before the view model is told.
     */
    private val adapter = ActiveItemsAdapter<MapIcon>({ it.name }, { it.active == "1" },
        { poi, on -> poi.active = if (on) "1" else "0" }, ::openPoi) { viewModel.changeActiveStatus(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rvList.adapter = adapter
        binding.fabAdd.contentDescription = getString(R.string.add_poi)
        binding.fabAdd.setOnClickListener { openPoi(null) }

        // Each list the view model publishes replaces the adapter's items and redraws every row.
        viewModel.observeUserPoisList().observe(this) { adapter.items = it }
        viewModel.observeGlobalErrorMessage().observe(this) { toast(it) }
        viewModel.fetchUserPois()
    }

    private fun openPoi(poi: MapIcon?) {
        // The selection goes into the activity-scoped view model before the sheet is shown, so it
        // is in place when the sheet opens.
        viewModel.setSelectedPoi(poi)
        PoiAddEditFragment.newInstance().show(supportFragmentManager, "PoiAddEditFragment")
    }
}
