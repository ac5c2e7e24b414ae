package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.geofencing

import android.gpswox.com.gpswoxclientv3.databinding.ActivityGeofencesBinding
import android.gpswox.com.gpswoxclientv3.databinding.ItemGeofenceBinding
import android.gpswox.com.gpswoxclientv3.models.geofences.Geofence
import android.gpswox.com.gpswoxclientv3.utils.toast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the user's geofences: a tap opens the sheet to edit one, the add button opens it empty and
 * the check box turns a geofence on or off.
 */
class GeofencesActivity : AppCompatActivity() {

    private val viewModel: GeofencingSharedViewModel by viewModels()
    private lateinit var binding: ActivityGeofencesBinding
    private val adapter = GeofencesAdapter({ openSheet(it) }, { viewModel.changeActiveStatus(it) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeofencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvGeofences.adapter = adapter
        binding.fabAdd.setOnClickListener { openSheet(null) }

        viewModel.observeGeofences().observe(this) { adapter.items = it }
        // The repository reports an empty list as the error "empty"
        viewModel.observeGlobalErrorMessage().observe(this) {
            if (it == "empty") viewModel.setGeofences(emptyList()) else toast(it)
        }
        viewModel.fetchGeofences()
    }

    private fun openSheet(geofence: Geofence?) {
        viewModel.setSelectedGeofence(geofence)
        GeofencingAddEditFragment.newInstance().show(supportFragmentManager, "geofence")
    }

    private class GeofencesAdapter(
        private val onClick: (Geofence) -> Unit,
        private val onActiveChanged: (Geofence) -> Unit
    ) : RecyclerView.Adapter<GeofencesAdapter.Holder>() {

        var items: List<Geofence> = emptyList()
            set(value) { field = value; notifyDataSetChanged() }

        class Holder(val binding: ItemGeofenceBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemGeofenceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.apply {
                tvGeofenceName.text = item.name
                cbActive.isChecked = item.active == 1
                cbActive.setOnClickListener {
                    item.active = if (cbActive.isChecked) 1 else 0
                    onActiveChanged(item)
                }
                root.setOnClickListener { onClick(item) }
            }
        }
    }
}
