package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data

/** One input of an alert type; type is "integer", "select" or "multiselect". */
data class Attribute(
    val title: String?,
    val type: String?,
    val name: String?,
    val options: List<OptionX>?,
)
