/*
 * Puts the timezone matching the view model's existing timezoneId first, then applies the list on
 * the main thread.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.setup

import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.Timezone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sortTimezones(
    model: SetupSharedViewModel, timezones: MutableList<Timezone>
) {
    val defaultData = model.existingDataObject.value
    val existingSelectedTimezone = timezones.firstOrNull { it.id == defaultData?.timezoneId }
    if(existingSelectedTimezone != null && timezones.size > 1) {
        // False sorts before true and sortBy is stable, so [A, B, C] with B saved becomes [B, A,
        // C].
        timezones.sortBy { it.id != existingSelectedTimezone.id }
    }

    withContext(Dispatchers.Main) {
        applyTimezones(model, timezones)
    }

}
