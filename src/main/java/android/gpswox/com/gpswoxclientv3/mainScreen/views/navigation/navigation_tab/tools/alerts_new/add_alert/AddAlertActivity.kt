/*
 * The screen for adding an alert: it asks the view model for the alert types, lets the user pick
 * one from a list dialog, shows that type's attributes in a list and saves through the view model.
 * Values entered in the attribute list come back through the two listener methods, which write
 * them into the view model's current AlertPost. The type button gets its click handler only once a
 * type list has arrived. The save result arrives through a LiveData: true closes the screen with a
 * toast, false only shows a toast.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.FragmentAddAlertBinding
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.adapter.AttributeAdapter
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.adapter.MultipleTypeValueListener
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.adapter.OnTypeValueListener
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.AlertType
import android.gpswox.com.gpswoxclientv3.utils.simpleSelector
import android.gpswox.com.gpswoxclientv3.utils.toast
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

class AddAlertActivity : AppCompatActivity(), OnTypeValueListener, MultipleTypeValueListener {

    private lateinit var binding: FragmentAddAlertBinding
    private val viewModel: AddAlertViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentAddAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        binding.rcTypeAttribute.layoutManager = LinearLayoutManager(this)

        // Each new type list replaces the click handler, so the dialog shows the latest list, and
        // the index it returns points into that same list.
        viewModel.observeAlertTypes().observe(this) { types ->
            binding.cvBtnTypes.setOnClickListener {
                simpleSelector(this, getString(R.string.alert_type), types.map { it.title }) { selectType(types[it]) }
            }
        }
        viewModel.observeErrorMessage().observe(this) { toast(it) }
        viewModel.observeSaved().observe(this) { success ->
            if (success) {
                toast(R.string.alertSaved)
                finish()
            } else {
                toast(R.string.something_wrong)
            }
        }
        binding.activityBar.fabClose.setOnClickListener { finish() }
        binding.activityBar.fabSave.setOnClickListener { viewModel.saveAlert() }
        // Runs on every onCreate, so the types are requested again after a rotation even though
        // the view model survives it.
        viewModel.getAlertTypes()
    }

    private fun selectType(type: AlertType) {
        // The view model is reset before the new adapter is set, so values reported for the
        // previous type's attributes are dropped.
        viewModel.selectType(type.type)
        binding.tvSelectedTypeValue.text = type.title
        binding.rcTypeAttribute.adapter = AttributeAdapter(type.attributes, this, this, this)
    }

    override fun onItemSelected(value: String) {
        // Changes the AlertPost held by the StateFlow in place, so the flow emits nothing;
        // saveAlert picks the value up later when it reads the current post.
        viewModel.alertPost.value.value = value
    }

    /**
     * Both fields are overwritten together, so only the last multiselect attribute reported is
     * kept.
     */
    override fun onItemsSelected(name: String?, ids: List<Int>?) {
        viewModel.alertPost.value.apply {
            multipleName = name
            multipleIds = ids
        }
    }
}
