package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.Attribute
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.OptionX
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.afollestad.materialdialogs.list.listItemsSingleChoice

class AttributeAdapter(
    private val attributes: List<Attribute>,
    private val context: Context,
    private val listener: OnTypeValueListener,
    private val multipleTypeValueListener: MultipleTypeValueListener,
) :
    RecyclerView.Adapter<AttributeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_attribute, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attribute = attributes[position]
        holder.titleTextView.text = attribute.title

        // A recycled holder may still show an earlier row's control and hold its watcher, so all
        // three inputs start hidden and the watcher is dropped; each branch shows its own control.
        holder.editText.visibility = View.GONE
        holder.selectButton.visibility = View.GONE
        holder.multiSelectButton.visibility = View.GONE
        holder.editText.removeTextChangedListener(holder.textWatcher)

        when (attribute.type) {
            "integer" -> {
                holder.editText.visibility = View.VISIBLE
                holder.editText.inputType = InputType.TYPE_CLASS_NUMBER
                holder.editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Every keystroke clears any multiselect value and then passes the whole
                        // current text, so the last one reported always matches the field.
                        multipleTypeValueListener.onItemsSelected(null, null)
                        listener.onItemSelected(s.toString())
                    }

                    override fun afterTextChanged(s: Editable) {

                    }

                }.also { holder.textWatcher = it })
            }
            "select" -> {
                holder.selectButton.visibility = View.VISIBLE

                // customId holds the option's position in the list; the picked option's id is
                // what is reported. Null options leave items null, and the cast to
                // List<CharSequence> on click then throws.
                val items = attribute.options?.mapIndexed { index, it ->
                    it.copy(customId = index)
                }

                // The first option's title is shown before anything is chosen, even though
                // selectedId stays null. An empty options list makes get(0) throw.
                holder.selectButton.text = items?.get(0)?.title ?: context.getString(R.string.select)

                var selectedId: Int? = null

                holder.selectButton.setOnClickListener {
                    val dialog = MaterialDialog(context)
                    dialog.listItemsSingleChoice(items = items?.map { it.title } as List<CharSequence>,
                        selection = { dialog, index, text ->
                            holder.selectButton.text =
                                items?.get(index)?.title ?: dialog.context.getString(R.string.select)

                            val item = items?.get(index)

                            selectedId = item?.intId
                            // The choice is reported once picked. The null multiselect call is
                            // made first, so listeners always get it before the new value.
                            multipleTypeValueListener.onItemsSelected(null, null)
                            listener.onItemSelected("${selectedId ?: -1}")

                            item?.id
                        })

                    dialog.positiveButton(R.string.text_select)
                    dialog.negativeButton(R.string.close, click = { it.dismiss() })
                    dialog.show()
                }
            }
            "multiselect" -> {
                holder.multiSelectButton.visibility = View.VISIBLE
                holder.multiSelectButton.text = "Multi select"

                // A null name is sent as "", so the listener always gets a non-null key.
                val value = attribute.name ?: ""
                val items: List<OptionX> = attribute.options ?: emptyList()

                // selectedItems and realId belong to this bind call alone, so a rebound holder
                // starts with no preselection. realId is cleared and refilled on each confirm, so
                // it never holds ids from an earlier choice.
                val selectedItems = ArrayList<Int>()
                val realId = ArrayList<Int>()

                holder.multiSelectButton.setOnClickListener {
                    MaterialDialog(context).show {
                        listItemsMultiChoice(
                            items = items.map { it.title!! },
                            initialSelection = selectedItems.toIntArray()
                        ) { dialog, indices, item ->
                            selectedItems.clear()
                            realId.clear()
                            indices.forEach {
                                selectedItems.add(it)
                                // Options with a null intId are still shown as selected, but add
                                // nothing to realId. The list passed on can therefore be shorter
                                // than the selection.
                                items[it].intId?.let { id -> realId.add(id) }
                            }
                            multipleTypeValueListener.onItemsSelected(value, realId)
                        }
                        positiveButton(R.string.text_select)
                        negativeButton(R.string.close, click = { it.dismiss() })
                    }

                }

            }
            else -> {
                // Types that are not handled keep all three inputs hidden.
            }
        }
    }

    override fun getItemCount(): Int {
        return attributes.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.titleTextView)
        val editText: EditText = view.findViewById(R.id.editText)
        val selectButton: Button = view.findViewById(R.id.selectButton)
        val multiSelectButton: Button = view.findViewById(R.id.multiSelectButton)
        var textWatcher: TextWatcher? = null
    }
}
