/*
 * Puts the start weekday matching the view model's existing weekStartDay first, then applies the
 * list on the main thread.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.setup

import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.WeekStartDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sortStartWeekdays(
    model: SetupSharedViewModel, startWeekdays: MutableList<WeekStartDay>
) {
    val defaultData = model.existingDataObject.value
    val existingSelectedStartWeekday = startWeekdays.firstOrNull { it.id == defaultData?.weekStartDay }
    if(existingSelectedStartWeekday != null && startWeekdays.size > 1) {
        // Stable sort with false before true, so only the match moves to the front and the others
        // keep their order.
        startWeekdays.sortBy { it.id != existingSelectedStartWeekday.id }
    }

    withContext(Dispatchers.Main) {
        applyStartWeekdays(model, startWeekdays)
    }

}
