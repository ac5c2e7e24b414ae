/*
 * Shows a full-screen dialog for choosing an SMS gateway request method and filling in its
 * settings, writing the results into the setup save object held by the activity-scoped view model.
 * When gateway data arrives, one radio button is added per request method. Picking a method clears
 * the dynamic container, inflates that method's sections and rebinds the save button. The post
 * method stacks an encoding picker, the auth fields, then the headers and URL fields. Saving
 * writes the field values first, then the request method, and closes the dialog.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.setup.sms.sms_gateway

import android.annotation.SuppressLint
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.FragmentSmsgatewayDialogBinding
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.setup.SetupSharedViewModel
import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.RequestMethodSelect
import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.SmsGatewayData
import android.gpswox.com.gpswoxclientv3.utils.simpleSelector
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

class SmsGatewayFragmentDialog : DialogFragment(R.layout.fragment_smsgateway_dialog) {

    companion object {
        fun newInstance(): SmsGatewayFragmentDialog {
            return SmsGatewayFragmentDialog()
        }
    }

    /**
     * Set only between onViewCreated and onDestroyView; reading binding outside that window throws
     * on the null assertion.
     */
    private var _binding: FragmentSmsgatewayDialogBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so edits to setupSaveObject outlive this dialog and are seen by
     * other fragments sharing the view model.
     */
    private val sharedViewModel: SetupSharedViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentSmsgatewayDialogBinding.bind(view)

        setupObservers()
        setupNavigationListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialogStyle
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so stretching it here makes the dialog fill the
        // screen along with the full-screen theme.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun setupObservers() {
        // Tied to the view lifecycle, so no callback reaches a cleared binding; a null emission
        // throws on the non-null assertion.
        sharedViewModel.observeSmsGatewayData().observe(viewLifecycleOwner) { smsGatewayData ->
            setupSelectionTypes(smsGatewayData!!)
        }
    }

    private fun setupNavigationListener() {
        binding.fabCloseSmsGatewayDialog.setOnClickListener { dismiss() }
    }

    @SuppressLint("SetTextI18n")
    private fun setupSelectionTypes(smsGatewayData: SmsGatewayData) {
        binding.fabSmsGatewaySave.show()
        smsGatewayData.requestMethodSelect.forEach { typeSelect ->
            val button = RadioButton(requireContext())
            button.text = typeSelect.title
            // A generated id lets the radio group check this button by id in the click handler.
            button.id  = View.generateViewId()
            button.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.primary)

            // A method already stored in the save object is restored: the enable box and its
            // button are checked and its section is built at once, so the save button is bound
            // without a click. Example: request_method "get" shows the auth, headers and URL
            // fields.
            sharedViewModel.setupSaveObject.request_method?.let {
                if(it == typeSelect.id){
                    binding.cbEnableSmsGateway.isChecked = true

                    button.isChecked = true
                    onTypeSelected(typeSelect, smsGatewayData)
                }
            }

            button.setOnClickListener {
                // Clearing first drops any earlier check, so only the tapped button stays checked.
                binding.rbGroupSmsGateway.clearCheck()
                binding.rbGroupSmsGateway.check(button.id)
                onTypeSelected(typeSelect, smsGatewayData)
            }
            binding.rbGroupSmsGateway.addView(button)
        }
    }

    private fun onTypeSelected(
        type: RequestMethodSelect,
        smsGatewayData: SmsGatewayData
    ) {
        // Without clearing, each new selection would stack its sections under the previous ones.
        binding.llSmsGatewayDynamicContainer.removeAllViews()

        // An id matching none of these five branches leaves the container empty and the save
        // button keeping its previous handler.
        when (type.id) {
            "plivo"  -> showPlivoLayout(smsGatewayData)
            "get"    -> showGetLayout(smsGatewayData)
            "post"   -> showPostContainer(smsGatewayData)
            "server" -> {binding.fabSmsGatewaySave.setOnClickListener { saveSelectedType("server") }}
            "app"    -> showSmsGatewayAppSection(smsGatewayData)
        }
    }

    private fun saveSelectedType(selectedType: String) {
        // With the enable box unchecked, an empty method is stored, but field values written just
        // before by the save handler stay in the save object.
        if(!binding.cbEnableSmsGateway.isChecked){
            sharedViewModel.setupSaveObject.request_method = ""
        } else {
            sharedViewModel.setupSaveObject.request_method = selectedType
        }
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun showPostContainer(smsGatewayData: SmsGatewayData) {
        // Inflated without attaching so it can be added explicitly, which puts the encoding picker
        // above the auth and URL sections.
        val encodingInclude = layoutInflater.inflate( R.layout.sms_gateway_encoding_include, binding.llSmsGatewayDynamicContainer, false )
        val cvBtnEncodingSelect = encodingInclude.findViewById<View>(R.id.cvBtnEncodingSelect)
        val tvSelectedText = encodingInclude.findViewById<TextView>(R.id.tvSelectedText)
        // The chosen encoding is shown in the label and written to the save object.
        cvBtnEncodingSelect.setOnClickListener {
            // The selector's index refers to onlyTitles, which keeps the order of allEncoding.
            // Example: choosing the second title shows encodingSelect[1].title and stores
            // encodingSelect[1].id.
            val allEncoding = smsGatewayData.encodingSelect
            val onlyTitles = allEncoding.map { it.title }
            simpleSelector(
                requireContext(),
                getString(R.string.encoding),
                onlyTitles
            ) { index ->
                tvSelectedText.text = allEncoding[index].title
                sharedViewModel.setupSaveObject.encoding = allEncoding[index].id
            }
        }

        binding.llSmsGatewayDynamicContainer.addView(encodingInclude)
        // Passing "post" reuses the get fields while saving the method as "post".
        showGetLayout(smsGatewayData, "post")
    }

    /** The auth fields, then the headers and URL fields; save stores all four with the type. */
    private fun showGetLayout(smsGatewayData: SmsGatewayData, type: String = "get") {
        val getSettingsInclude = layoutInflater.inflate( R.layout.sms_gateway_get_set_main_include, binding.llSmsGatewayDynamicContainer, false )
        val etGetSetupCustomHeaders = getSettingsInclude.findViewById<EditText>(R.id.etSmsGatewayHeaders)
        val etGetSetupUrl = getSettingsInclude.findViewById<EditText>(R.id.etSmsGatewayUrl)

        // Values already saved take precedence over the gateway's current params, each field on its own
        val savedParams  = sharedViewModel.setupSaveObject
        etGetSetupCustomHeaders.setText(savedParams.custom_headers.takeUnless { it.isNullOrEmpty() } ?: smsGatewayData.smsGatewayParams.customHeaders)
        // Example: a saved URL of "" with saved headers "X: 1" shows "X: 1" from the save object
        // and the URL from the gateway data.
        etGetSetupUrl.setText(savedParams.sms_gateway_url.takeUnless { it.isNullOrEmpty() } ?: smsGatewayData.smsGatewayUrl)

        // The lambda reads both fields when save is tapped, not now. The auth section is added
        // inside this call before the headers and URL include, so it sits above them.
        showPlivoLayout(smsGatewayData, type) {
            sharedViewModel.setupSaveObject.custom_headers = etGetSetupCustomHeaders.text.toString()
            sharedViewModel.setupSaveObject.sms_gateway_url = etGetSetupUrl.text.toString()
        }
        binding.llSmsGatewayDynamicContainer.addView(getSettingsInclude)
    }

    /** The auth fields; save stores them, then what saveMore stores, then the type. */
    private fun showPlivoLayout(smsGatewayData: SmsGatewayData, type: String = "plivo", saveMore: () -> Unit = {}) {
        val authInclude = layoutInflater.inflate( R.layout.sms_gateway_auth_include, binding.llSmsGatewayDynamicContainer, false )
        val cbEnableAuth = authInclude.findViewById<CheckBox>(R.id.cbEnableAuth)
        val llAuthFieldsContainer = authInclude.findViewById<ViewGroup>(R.id.llAuthFieldsContainer)
        val etAuthUsername = authInclude.findViewById<EditText>(R.id.etAuthUsername)
        val etAuthPassword = authInclude.findViewById<EditText>(R.id.etAuthPassword)
        // Unchecking auth hides the fields but keeps their text; it is saved only while checked.
        cbEnableAuth.setOnCheckedChangeListener { _, isChecked ->
            llAuthFieldsContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        val savedParams  = sharedViewModel.setupSaveObject
        // Prefill needs both username and password to be non-empty. A saved username alone falls
        // through to the gateway's params, and if those are incomplete too the box stays unchecked
        // with the fields hidden.
        if (!savedParams.username.isNullOrEmpty() && !savedParams.password.isNullOrEmpty()){
            // Setting the checked state fires the listener above; the explicit visibility line
            // matches it.
            cbEnableAuth.isChecked = true
            llAuthFieldsContainer.visibility = View.VISIBLE
            etAuthUsername.setText(savedParams.username)
            etAuthPassword.setText(savedParams.password)
        } else {
            if (!smsGatewayData.smsGatewayParams.username.isNullOrEmpty() && !smsGatewayData.smsGatewayParams.password.isNullOrEmpty()){
                cbEnableAuth.isChecked = true
                llAuthFieldsContainer.visibility = View.VISIBLE
                etAuthUsername.setText(smsGatewayData.smsGatewayParams.username)
                etAuthPassword.setText(smsGatewayData.smsGatewayParams.password)
            }
        }

        binding.llSmsGatewayDynamicContainer.addView(authInclude)

        // The save button is rebound on every selection, so only the most recently selected type's
        // handler runs when it is tapped.
        // Field text is written to the shared save object before the type is stored and the dialog
        // closes; empty fields overwrite earlier values with empty strings.
        binding.fabSmsGatewaySave.setOnClickListener {
            // Unchecked auth stores empty strings even though the hidden fields may still hold
            // text.
            sharedViewModel.setupSaveObject.username = if (cbEnableAuth.isChecked) etAuthUsername.text.toString() else ""
            sharedViewModel.setupSaveObject.password = if (cbEnableAuth.isChecked) etAuthPassword.text.toString() else ""
            // Runs after the auth values are written, so get and post store headers and URL before
            // the method is saved.
            saveMore()
            saveSelectedType(type)
        }
    }

    /**
     * Unlike the other sections, nothing is inflated here, so the cleared container stays empty.
     */
    private fun showSmsGatewayAppSection(smsGatewayData: SmsGatewayData) {
        // The gateway app sends the messages: nothing to enter, only the type is saved.
        binding.fabSmsGatewaySave.setOnClickListener { saveSelectedType("app") }
    }
}
