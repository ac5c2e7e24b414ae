package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.adapter

/** Gets a multiselect attribute's name and chosen ids, or two nulls when that value is cleared. */
interface MultipleTypeValueListener {
    /**
     * Both values are stored together and replace the previous pair.
     */
    fun onItemsSelected(name: String?, ids: List<Int>?)
}
