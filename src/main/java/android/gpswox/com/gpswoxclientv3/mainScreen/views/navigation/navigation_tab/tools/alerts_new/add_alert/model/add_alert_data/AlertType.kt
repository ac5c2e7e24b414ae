/*
 * One alert kind: the code that is saved, its title and its inputs.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data

data class AlertType(val type: String, val title: String, val attributes: List<Attribute>)
