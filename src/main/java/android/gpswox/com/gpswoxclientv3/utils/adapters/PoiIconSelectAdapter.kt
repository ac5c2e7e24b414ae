package android.gpswox.com.gpswoxclientv3.utils.adapters

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.ItemPoiIconBinding
import android.gpswox.com.gpswoxclientv3.models.poi.icons.PoiIcon
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid of POI icons; the icon whose shouldBeSelected is true is shown selected, a tap hands the
 * icon to onClick.
 */
class PoiIconSelectAdapter(
    private val onClick: (PoiIcon) -> Unit
) : ListAdapter<PoiIcon, PoiIconSelectAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PoiIcon>() {
            // Icons with the same id are treated as the same cell.
            override fun areItemsTheSame(oldItem: PoiIcon, newItem: PoiIcon) = oldItem.id == newItem.id
            // Compares all fields, so a change in shouldBeSelected alone rebinds the cell.
            override fun areContentsTheSame(oldItem: PoiIcon, newItem: PoiIcon) = oldItem == newItem
        }
    }

    class ViewHolder(val binding: ItemPoiIconBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPoiIconBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val icon = getItem(position)
        with(holder.binding.root) {
            // The cell's background selector colours the selected icon.
            isSelected = icon.shouldBeSelected
            // The icons' art is a placeholder dot, coloured by the icon's id to tell them apart.
            val colors = resources.getIntArray(R.array.poi_icon_colors)
            // Example: id "7" with 5 colours gives index 2. A non-numeric id uses 0, and mod maps
            // "-3" to index 2 rather than a negative one.
            setColorFilter(colors[(icon.id.toIntOrNull() ?: 0).mod(colors.size)])
            setOnClickListener { onClick(icon) }
        }
    }
}
