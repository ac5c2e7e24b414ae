/*
 * Receives one typed or chosen attribute value as text.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.adapter

interface OnTypeValueListener {
    fun onItemSelected(value: String)
}
