/*
 * Holds an alert option whose id may be any type; intId turns Int, other numbers and numeric
 * strings into Int, otherwise null.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data

data class OptionX(
    val id: Any?,
    val title: String,
    val customId: Int = (0..Int.MAX_VALUE).random()
) {
    val intId: Int?
        get() = when (id) {
            is Int -> id
            is Number -> id.toInt()
            is String -> id.toIntOrNull()
            else -> null
        }
}
