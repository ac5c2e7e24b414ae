package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.poi

import android.gpswox.com.gpswoxclientv3.databinding.ActivityPoisBinding
import android.gpswox.com.gpswoxclientv3.databinding.ItemPoiBinding
import android.gpswox.com.gpswoxclientv3.models.poi.userPois.MapIcon
import android.gpswox.com.gpswoxclientv3.utils.toast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the user's POIs (name and active check box); a tap opens the add/edit sheet for that POI,
 * the add button opens it empty.
 */
class PoisActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPoisBinding
    private val viewModel: PoisSharedViewModel by viewModels()
    private val adapter = PoisAdapter(::openPoi) { viewModel.changeActiveStatus(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPoisBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rvPois.layoutManager = LinearLayoutManager(this)
        binding.rvPois.adapter = adapter
        binding.fabAddPoi.setOnClickListener { openPoi(null) }

        viewModel.observeUserPoisList().observe(this) { adapter.submitList(it) }
        viewModel.observeGlobalErrorMessage().observe(this) { toast(it) }
        viewModel.fetchUserPois()
    }

    private fun openPoi(poi: MapIcon?) {
        viewModel.setSelectedPoi(poi)
        PoiAddEditFragment.newInstance().show(supportFragmentManager, "PoiAddEditFragment")
    }
}

private class PoisAdapter(
    private val clickListener: (MapIcon) -> Unit,
    private val checkClickListener: (MapIcon) -> Unit
) : ListAdapter<MapIcon, PoisAdapter.ViewHolder>(object : DiffUtil.ItemCallback<MapIcon>() {
    override fun areItemsTheSame(oldItem: MapIcon, newItem: MapIcon) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: MapIcon, newItem: MapIcon) = oldItem == newItem
}) {

    class ViewHolder(val binding: ItemPoiBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPoiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val poi = getItem(position)
        with(holder.binding) {
            tvPoiName.text = poi.name
            cbPoiActive.isChecked = poi.active == "1"
            root.setOnClickListener { clickListener(poi) }
            // The shown item takes the new state before the listener sends it.
            cbPoiActive.setOnClickListener {
                poi.active = if (cbPoiActive.isChecked) "1" else "0"
                checkClickListener(poi)
            }
        }
    }
}
