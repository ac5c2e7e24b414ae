package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model

/**
 * The alert being added. The inputs only ever hold the last values AttributeAdapter reported: one
 * typed or chosen value, and one multiselect attribute's name with its numeric option ids.
 */
data class AlertPost(
    var name: String? = null,
    var type: String? = null,
    var value: String? = null,
    var multipleName: String? = null,
    var multipleIds: List<Int>? = null,
)
