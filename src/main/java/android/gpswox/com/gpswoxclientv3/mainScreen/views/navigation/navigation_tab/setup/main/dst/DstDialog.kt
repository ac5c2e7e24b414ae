/*
 * Full-screen dialog where the user picks a DST mode (none, automatic by country, or exact dates)
 * and stores it in the shared view model's setupSaveObject. Each emission of the view model's DST
 * data sets the radio titles and click listeners, then restores a selection: a pending dst_type in
 * setupSaveObject takes priority over the server's userDst. Picking a mode rebuilds the dynamic
 * container with either a country radio group or two date fields and rebinds the save button, so
 * only the latest handler runs. setupSaveObject is written only inside save handlers; the close
 * button just dismisses.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.setup.main.dst

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.FragmentDstDialogBinding
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.setup.SetupSharedViewModel
import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.DSTData
import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.DstCountry
import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.DstType
import android.gpswox.com.gpswoxclientv3.models.setup.sms_template.UserDst
import android.gpswox.com.gpswoxclientv3.utils.toast
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputEditText

class DstDialog: DialogFragment(R.layout.fragment_dst_dialog) {

    companion object {
        fun newInstance(): DstDialog {
            return DstDialog()
        }
    }

    /**
     * Non-null only between onViewCreated and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentDstDialogBinding? = null
    private val binding get() = _binding!!

    private val sharedViewModel: SetupSharedViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentDstDialogBinding.bind(view)

        // Default before any data arrives; the observer may switch it.
        binding.rbNone.isChecked = true

        setupObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getTheme(): Int = R.style.FullScreenDialogStyle

    override fun onStart() {
        super.onStart()
        // Both dialog and window may be null, in which case nothing is resized.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun setupObservers() {
        val dstData = sharedViewModel.observeDstData()

        // Every emission re-registers listeners with the new data and re-applies the selection;
        // observation ends with the view lifecycle.
        dstData.observe(viewLifecycleOwner) {
            setListeners(it)
            prepareDataIfExistSelection(it)
        }
    }

    /**
     * Copies a pending local type onto the observed userDst so setExistingDstParams then builds
     * that panel; with no userDst the panel is built directly here.
     */
    private fun prepareDataIfExistSelection(dstData: DSTData) {

        sharedViewModel.setupSaveObject.dst_type?.let {
            when (it) {
                "none" -> {
                    binding.rbNone.isChecked = true
                    // The return skips setExistingDstParams, so a server userDst of another type
                    // cannot override a local None.
                    return
                }

                "exact" -> {
                    binding.rbExact.isChecked = true
                    dstData.userDst?.type = "exact"
                    // The country id falls back to 0 when none is pending.
                    dstData.userDst?.countryId = sharedViewModel.setupSaveObject.dst_country_id ?: 0
                    // With no server userDst, setExistingDstParams below shows nothing
                    if (dstData.userDst == null) prepareExact(null)
                }

                "automatic" -> {
                    binding.rbAutomatic.isChecked = true
                    dstData.userDst?.type = "automatic"
                    if (dstData.userDst == null) prepareAutoSelect(null, dstData.dstCountries)
                }
            }
        } ?: dstData.userDst?.let {
            Log.e("select", "user dst exist, type ${it.type}")
        }

        // Reached unless the pending type is none, and redraws the panel for userDst's now-updated
        // type.
        setExistingDstParams(dstData)
    }

    /**
     * Does nothing when userDst is null or its type is none or unrecognized.
     */
    private fun setExistingDstParams(dstData: DSTData) {
        dstData.userDst?.let {
            when (it.type) {
                "none" -> {
                    //Nothing changed
                }

                "exact" -> {
                    binding.rbExact.isChecked = true
                    prepareExact(it)
                }

                "automatic" -> {
                    binding.rbAutomatic.isChecked = true
                    prepareAutoSelect(it, dstData.dstCountries)
                }
            }
        }
    }

    private fun setListeners(dstData: DSTData) {

        // Buttons keep their layout text when the server sends no matching type id.
        setButtonsTexts(dstData.dstTypes)

        // Leaves setupSaveObject untouched.
        binding.fabCloseDstDialog.setOnClickListener {
            dismiss()
        }

        binding.rbNone.setOnClickListener {
            // Listeners capture this emission's dstData, and the next emission replaces them.
            onRbSelected("rbNone", dstData)
        }

        binding.rbAutomatic.setOnClickListener {
            onRbSelected("rbAutomatic", dstData)
        }

        binding.rbExact.setOnClickListener {
            onRbSelected("rbExact", dstData)
        }
    }

    private fun setButtonsTexts(dstTypes: List<DstType>) {
        for (item in dstTypes) {
            when (item.id) {
                "none" -> binding.rbNone.text = item.title
                "exact" -> binding.rbExact.text = item.title
                "automatic" -> binding.rbAutomatic.text = item.title
            }
        }
    }

    private fun onRbSelected(selectedId: String, dstData: DSTData) {
        // Save stays hidden until the mode can be saved: None shows it here, Exact in
        // prepareExact, Automatic only after a country is tapped.
        binding.fabDstSave.hide()
        when (selectedId) {
            "rbNone" -> {
                binding.llDstDynamicContainer.removeAllViews() //Remove all views from previous rb selected like Automatic RG, and Exact user inputs layout

                binding.fabDstSave.show()
                // Replaces any earlier save handler; it sets only dst_type, leaving stored dates
                // and country id as they were.
                binding.fabDstSave.setOnClickListener {
                    sharedViewModel.setupSaveObject.dst_type = "none"
                    dismiss()
                }
            }

            "rbAutomatic" -> prepareAutoSelect(null, dstData.dstCountries)

            "rbExact" -> prepareExact(null)
        }
    }

    /**
     * Fields start from userDst, then non-empty pending dates in setupSaveObject overwrite them,
     * so a local edit wins over server values.
     */
    private fun prepareExact(userDst: UserDst?) {
        binding.llDstDynamicContainer.removeAllViews()

        binding.fabDstSave.show()

        // Not attached yet: the view gets the container's layout params and is added at the end,
        // after the save handler is bound.
        val exactInputsLayout: View = layoutInflater.inflate(R.layout.dst_exact_date, binding.llDstDynamicContainer, false)

        val etDateFrom = exactInputsLayout.findViewById<TextInputEditText>(R.id.etDateFrom)
        val etDateTo = exactInputsLayout.findViewById<TextInputEditText>(R.id.etDateTo)

        etDateFrom.setText(userDst?.dateFrom)
        etDateTo.setText(userDst?.dateTo)

        //Use existing saved data
        sharedViewModel.setupSaveObject.date_from?.let {
            if (it.isNotEmpty())
                etDateFrom.setText(it)
        }

        sharedViewModel.setupSaveObject.date_to?.let {
            if (it.isNotEmpty())
                etDateTo.setText(it)
        }

        binding.fabDstSave.setOnClickListener {
            // Only emptiness is checked; the text is stored as typed, with no date format
            // validation.
            if (etDateFrom.text.isNullOrEmpty() || etDateTo.text.isNullOrEmpty()) {
                toast(getString(R.string.error_not_all_fields_entered))
            } else {
                sharedViewModel.setupSaveObject.apply {
                    dst_type = "exact"
                    date_from = etDateFrom.text.toString()
                    date_to = etDateTo.text.toString()
                }
                dismiss()
            }
        }

        binding.llDstDynamicContainer.addView(exactInputsLayout)
    }

    /**
     * Builds one radio button per country; unlike Exact it leaves the save button's visibility and
     * handler as they are.
     */
    private fun prepareAutoSelect(userDst: UserDst?, allCountries: List<DstCountry>) {
        binding.llDstDynamicContainer.removeAllViews()

        val autoSelectLayout: View = layoutInflater.inflate(R.layout.dst_automatic, binding.llDstDynamicContainer, false)

        val radioGroup = autoSelectLayout.findViewById<RadioGroup>(R.id.rgAutomaticGroup)

        for (country in allCountries) {
            val radioButton = RadioButton(requireContext()).apply {
                // RadioGroup tracks its checked button by id, so each dynamically created button
                // needs its own.
                id = View.generateViewId()
                text = country.title
                buttonTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.primary)


                // The pending local choice is checked when there is one, else the server value.
                isChecked = country.id == (sharedViewModel.setupSaveObject.dst_country_id ?: userDst?.countryId)

                // A pre-checked button does not arm save by itself; a tap is needed to reach
                // onAutomaticSelected.
                setOnClickListener {
                    onAutomaticSelected(country)
                }
            }
            radioGroup.addView(radioButton)
        }

        binding.llDstDynamicContainer.addView(autoSelectLayout)
    }

    /**
     * The save handler captures the tapped country, and each tap replaces it, so the last tapped
     * country is saved.
     */
    private fun onAutomaticSelected(country: DstCountry) {
        binding.fabDstSave.show()

        binding.fabDstSave.setOnClickListener {
            sharedViewModel.setupSaveObject.apply {
                dst_country_id = country.id
                dst_type = "automatic"
            }

            dismiss()
        }

        // Confirms the tap only; nothing is stored until save is pressed.
        toast("Selected ${country.title}")
    }

}
