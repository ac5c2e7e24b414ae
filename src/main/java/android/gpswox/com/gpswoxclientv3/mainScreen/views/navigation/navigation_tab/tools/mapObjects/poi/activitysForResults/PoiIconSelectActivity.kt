/*
 * Lets the user pick a POI icon from a grid and returns the choice to the caller as an activity
 * result. onCreate reads the current icon id from the "key_icon" extra, sizes the grid to the
 * screen width and starts makeCall. makeCall fetches every icon over the network, flags the one
 * whose id matches, and hands the list to the adapter. Tapping an icon calls sendResultBack, which
 * returns it as Gson JSON under the same "key_icon" key with RESULT_OK. The close button, a back
 * press and every load error finish with RESULT_CANCELED instead.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.poi.activitysForResults

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.ActivityPoiIconSelectBinding
import android.gpswox.com.gpswoxclientv3.models.poi.icons.GetPoiIconsResponse
import android.gpswox.com.gpswoxclientv3.models.poi.icons.PoiIcon
import android.gpswox.com.gpswoxclientv3.utils.toast
import android.gpswox.com.gpswoxclientv3.utils.adapters.PoiIconSelectAdapter
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingHelper
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint(AppCompatActivity::class)
class PoiIconSelectActivity : Hilt_PoiIconSelectActivity() {

    private lateinit var binding: ActivityPoiIconSelectBinding
    private lateinit var adapter: PoiIconSelectAdapter
    private val TAG = "PoiIconSelectActivity"
    /**
     * Id of the icon the caller already has, or 0 when the extra is missing; it is compared as a
     * string against each icon's id.
     */
    private var selectedIconID = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPoiIconSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        selectedIconID = intent.getIntExtra("key_icon", 0)
        Log.d(TAG, "🏷 Received selectedIconID: $selectedIconID")

        // At 68 dp per column, a 360 dp wide screen gives 360 / 68 = 5.29, which rounds to 5
        // columns.
        val numberOfColumns = calculateNoOfColumns(this, 68f)
        // sendResultBack is the adapter's click callback, so a single tap on an icon ends the
        // activity.
        adapter = PoiIconSelectAdapter(::sendResultBack)

        binding.rvIconSelect.apply {
            layoutManager = GridLayoutManager(context, numberOfColumns)
            adapter = this@PoiIconSelectActivity.adapter
        }

        // The request is asynchronous, so the loader stays visible until a non-empty list arrives
        // or an error closes the screen.
        makeCall()

        binding.fabClosePoiIconSelect.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Serializes the whole PoiIcon, including its shouldBeSelected flag, so the caller must parse
     * "key_icon" as JSON and not as the int it sent in.
     */
    private fun sendResultBack(it: PoiIcon) {
        val json = Gson().toJson(it)
        Log.d(TAG, "🌍 Sending selected icon back to PoiAddEditFragment -> $json")

        val returnIntent = Intent()
        returnIntent.putExtra("key_icon", json)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun calculateNoOfColumns(context: Context, columnWidthDp: Float): Int {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // Dividing pixels by density gives dp; for example, 1080 px at density 3 is 360 dp.
        val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
        // Adding 0.5 before toInt rounds to the nearest count instead of truncating, so 5.6
        // becomes 6.
        return (screenWidthDp / columnWidthDp + 0.5).toInt()
    }

    private fun makeCall() {
        NetworkingManager.invoke().getAllIcons().enqueue(object : Callback<GetPoiIconsResponse> {
            override fun onResponse(call: Call<GetPoiIconsResponse>, response: Response<GetPoiIconsResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    // A null items list becomes an empty list, which the branch below treats as an
                    // error.
                    val tempList: MutableList<PoiIcon> = response.body()?.items?.toMutableList() ?: mutableListOf()
                    if (tempList.isNotEmpty()) {
                        binding.pbLoader.visibility = View.GONE
                        tempList.forEach {
                            // Icon ids are strings, so the int id is converted before comparing; a
                            // match marks that icon as preselected in the grid.
                            if (it.id == selectedIconID.toString()) {
                                it.shouldBeSelected = true
                            }
                        }
                        adapter.submitList(tempList)
                    } else {
                        // An empty list leaves nothing to choose from, so it closes the screen
                        // like any other failure.
                        showError(getString(R.string.something_wrong))
                    }
                } else {
                    // Uses the server's error body message when one exists and falls back to a
                    // generic string otherwise.
                    response.errorBody()?.let {
                        showError(NetworkingHelper.handleErrorBody(it))
                    } ?: run {
                        showError(getString(R.string.errorHappened))
                    }
                }
            }

            override fun onFailure(call: Call<GetPoiIconsResponse>, t: Throwable) {
                showError(t.localizedMessage ?: getString(R.string.errorHappened))
            }
        })
    }

    /**
     * Each load error shows a toast and then ends the screen as cancelled, so the caller never
     * gets a half-loaded picker.
     */
    private fun showError(message: String) {
        toast(message)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
