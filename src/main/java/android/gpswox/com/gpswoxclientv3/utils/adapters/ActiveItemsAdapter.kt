/*
 * A generic list adapter: the caller passes functions that read and write its item type. That lets
 * the same adapter serve geofences with Int flags and POIs with "1"/"0" strings.
 */
package android.gpswox.com.gpswoxclientv3.utils.adapters

import android.gpswox.com.gpswoxclientv3.databinding.ItemActiveBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of name and active check box: a tap hands the item to onClick, ticking sets the item's
 * active value through setActive, then hands it to onActiveChanged.
 */
class ActiveItemsAdapter<T>(
    private val name: (T) -> String?,
    private val isActive: (T) -> Boolean,
    private val setActive: (T, Boolean) -> Unit,
    private val onClick: (T) -> Unit,
    private val onActiveChanged: (T) -> Unit
) : RecyclerView.Adapter<ActiveItemsAdapter.Holder>() {

    var items: List<T> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }

    class Holder(val binding: ItemActiveBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemActiveBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            tvName.text = name(item)
            cbActive.isChecked = isActive(item)
            // This is a click listener rather than a change listener, so setting isChecked during
            // bind never reports a change. It replaces the listener left by the row's previous
            // item.
            cbActive.setOnClickListener {
                // Reads the box after the toggle. For example, a POI at "0" that is tapped gets
                // "1" written before onActiveChanged sends it.
                setActive(item, cbActive.isChecked)
                onActiveChanged(item)
            }
            root.setOnClickListener { onClick(item) }
        }
    }
}
