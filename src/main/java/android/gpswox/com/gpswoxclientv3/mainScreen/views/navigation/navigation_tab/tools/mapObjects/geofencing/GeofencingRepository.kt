/*
 * Sends geofence requests (list, toggle active, create, update, delete) asynchronously through the
 * Retrofit service from NetworkingManager and reports each outcome to GeofencingSharedViewModel.
 * Every method enqueues its call and returns at once, so results reach the app only through the
 * view model's setters, never as return values. Each callback splits three ways: a successful
 * response with a body, a response with an error body decoded by NetworkingHelper, or anything
 * else, which gets the generic errorHappened string. Transport failures and rejected requests
 * alike end in setGlobalActivityError. Create and update rename the coordinate keys before
 * sending.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.geofencing

import android.app.Application
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.models.SuccessResponse
import android.gpswox.com.gpswoxclientv3.models.geofences.Geofence
import android.gpswox.com.gpswoxclientv3.models.geofences.GeofencesGetResult
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingHelper
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingManager
import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps no state beyond the two constructor references; callers must observe the view model, not
 * this class, to learn what happened.
 */
class GeofencingRepository (
    private val viewModel: GeofencingSharedViewModel,
    private val app: Application
) {

    private val TAG = "GeofencingRepository"

    fun fetchGeofences() {
        Log.d(TAG, "Fetching geofences...")
        NetworkingManager.invoke()
            .getGeofences()
            .enqueue(object : Callback<GeofencesGetResult> {
                override fun onFailure(call: Call<GeofencesGetResult>, t: Throwable) {
                    // localizedMessage can be null, so the resource string stands in to make sure
                    // the view model always receives some text.
                    val error = t.localizedMessage ?: app.getString(R.string.errorHappened)
                    Log.e(TAG, "Failed to fetch geofences: $error", t)
                    viewModel.setGlobalActivityError(error)
                }

                override fun onResponse(
                    call: Call<GeofencesGetResult>,
                    response: Response<GeofencesGetResult>
                ) {
                    // A successful status with a null body fails this test; since Retrofit gives
                    // no errorBody for successful responses, that case falls through to the
                    // generic error branch.
                    if (response.isSuccessful && response.body() != null) {
                        val geofences = response.body()!!.items.geofences
                        // An empty list is not passed to setGeofences; the literal text "empty"
                        // goes through the error setter instead, so whatever list the view model
                        // already holds is left as it was.
                        if (geofences.isEmpty()) {
                            Log.d(TAG, "No geofences found.")
                            viewModel.setGlobalActivityError("empty")
                        } else {
                            Log.d(TAG, "Fetched ${geofences.size} geofences successfully.")
                            viewModel.setGeofences(geofences)
                        }
                    } else if (response.errorBody() != null) {
                        // The server's error body is turned into the message string passed on; the
                        // same helper is used by every method here.
                        val error = NetworkingHelper.handleErrorBody(response.errorBody()!!)
                        Log.e(TAG, "Error fetching geofences: $error")
                        viewModel.setGlobalActivityError(error)
                    } else {
                        Log.e(TAG, "Unexpected error while fetching geofences")
                        viewModel.setGlobalActivityError(app.getString(R.string.errorHappened))
                    }
                }
            })
    }

    /**
     * Only the id is sent, not the new flag value. With a null id no request is made and the
     * message "Geofence ID was null" is reported instead.
     */
    fun changeGeofenceActiveStatus(onActiveChangedItem: Geofence) {
        val geofenceId = onActiveChangedItem.id
        if (geofenceId != null) {
            Log.d(TAG, "Changing active status for geofence ID: $geofenceId")

            NetworkingManager.invoke()
                .changeGeofenceActiveStatus(geofenceId)
                .enqueue(object : Callback<SuccessResponse> {
                    override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
                        val error = t.localizedMessage ?: app.getString(R.string.errorHappened)
                        Log.e(TAG, "Failed to change active status for geofence ID: $geofenceId", t)
                        viewModel.setGlobalActivityError(error)
                    }

                    override fun onResponse(
                        call: Call<SuccessResponse>,
                        response: Response<SuccessResponse>
                    ) {
                        // Success only logs; the view model is not told, so the local active state
                        // stays as the caller left it.
                        if (response.isSuccessful && response.body() != null) {
                            Log.d(TAG, "Successfully changed active status for geofence ID: $geofenceId")
                        } else if (response.errorBody() != null) {
                            val error = NetworkingHelper.handleErrorBody(response.errorBody()!!)
                            Log.e(TAG, "Error changing active status for geofence ID: $geofenceId - $error")
                            viewModel.setGlobalActivityError(error)
                        } else {
                            Log.e(TAG, "Unexpected error changing geofence active status")
                            viewModel.setGlobalActivityError(app.getString(R.string.errorHappened))
                        }
                    }
                })
        } else {
            Log.e(TAG, "Geofence ID was null")
            viewModel.setGlobalActivityError("Geofence ID was null")
        }
    }

    /**
     * The id and timestamps are only logged, not sent. Type is fixed to "polygon", and a null
     * name, colour or coordinate string becomes an empty string rather than stopping the request.
     */
    fun createNewGeofence(geofenceForSave: Geofence) {
        Log.d(TAG, "Creating new geofence:")
        Log.d(TAG, "ID: ${geofenceForSave.id}")
        Log.d(TAG, "Name: ${geofenceForSave.name}")
        Log.d(TAG, "Active: ${geofenceForSave.active}")
        Log.d(TAG, "Center: ${geofenceForSave.center}")
        Log.d(TAG, "Coordinates: ${geofenceForSave.coordinates}")
        Log.d(TAG, "Created At: ${geofenceForSave.createdAt}")
        Log.d(TAG, "Group ID: ${geofenceForSave.groupId}")
        Log.d(TAG, "Polygon Color: ${geofenceForSave.polygonColor}")
        Log.d(TAG, "Radius: ${geofenceForSave.radius}")
        Log.d(TAG, "Type: ${geofenceForSave.type}")
        Log.d(TAG, "Updated At: ${geofenceForSave.updatedAt}")
        Log.d(TAG, "User ID: ${geofenceForSave.userId}")

        // The API expects "lat"/"lng" keys in the coordinate JSON
        val polygonCoordinates = geofenceForSave.coordinates
            ?.replace("latitude", "lat")
            ?.replace("longitude", "lng")

        Log.d(TAG, "Final POLYGON COORDINATES: $polygonCoordinates")

        NetworkingManager.invoke()
            .addGeofence(
                name = geofenceForSave.name ?: "",
                polygonColor = geofenceForSave.polygonColor ?: "",
                type = "polygon",
                coordinates = polygonCoordinates ?: ""
            )
            .enqueue(object : Callback<SuccessResponse> {

                override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
                    val error = t.localizedMessage ?: app.getString(R.string.errorHappened)
                    Log.e(TAG, "Failed to create geofence: $error", t)
                    viewModel.setGlobalActivityError(error)
                }

                override fun onResponse(
                    call: Call<SuccessResponse>,
                    response: Response<SuccessResponse>
                ) {
                    // The object handed to updateAfterGeofenceOperation is the one that was sent,
                    // not data from the response, so it holds none of the values the server may
                    // have set for the new geofence.
                    if (response.isSuccessful && response.body() != null) {
                        Log.d(TAG, "Successfully created geofence: ${geofenceForSave.name}")
                        viewModel.updateAfterGeofenceOperation(geofenceForSave)
                    } else if (response.errorBody() != null) {
                        val error = NetworkingHelper.handleErrorBody(response.errorBody()!!)
                        Log.e(TAG, "Error response while creating geofence: $error")
                        viewModel.setGlobalActivityError(error)
                    } else {
                        Log.e(TAG, "Unexpected error while creating geofence")
                        viewModel.setGlobalActivityError(app.getString(R.string.errorHappened))
                    }
                }
            })
    }

    /**
     * Unlike create, id, name, polygonColor and coordinates are all force-unwrapped, so a null in
     * any of them throws NullPointerException on the calling thread before anything is enqueued.
     */
    fun updateGeofence(geofenceForSave: Geofence) {
        Log.d(TAG, "Updating geofence: $geofenceForSave")

        // This is a plain substring replace, the same as in create:
        // {"latitude":54.6,"longitude":25.2} becomes {"lat":54.6,"lng":25.2}, and any other
        // occurrence of those words in the string would be renamed too.
        val polygonCoordinates = geofenceForSave.coordinates
            ?.replace("latitude", "lat")
            ?.replace("longitude", "lng")

        NetworkingManager.invoke()
            .updateGeofence(
                id = geofenceForSave.id!!,
                name = geofenceForSave.name!!,
                polygonColor = geofenceForSave.polygonColor!!,
                type = "polygon",
                coordinates = polygonCoordinates!!
            ).enqueue(object : Callback<SuccessResponse> {

                override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
                    val error = t.localizedMessage ?: app.getString(R.string.errorHappened)
                    Log.e(TAG, "Failed to update geofence: ${geofenceForSave.name}", t)
                    viewModel.setGlobalActivityError(error)
                }

                override fun onResponse(
                    call: Call<SuccessResponse>,
                    response: Response<SuccessResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        Log.d(TAG, "Successfully updated geofence: ${geofenceForSave.name}")
                        // As with create, the view model is updated from the local copy that was
                        // sent.
                        viewModel.updateAfterGeofenceOperation(geofenceForSave)
                    } else if (response.errorBody() != null) {
                        val error = NetworkingHelper.handleErrorBody(response.errorBody()!!)
                        Log.e(TAG, "Error updating geofence: $error")
                        viewModel.setGlobalActivityError(error)
                    } else {
                        Log.e(TAG, "Unexpected error while updating geofence")
                        viewModel.setGlobalActivityError(app.getString(R.string.errorHappened))
                    }
                }
            })
    }


    /**
     * A null id throws before the call is built, so nothing reaches the error setter in that case.
     */
    fun deleteGeofence(geofenceForSave: Geofence) {
        Log.d(TAG, "Deleting geofence: ${geofenceForSave.name}")

        NetworkingManager.invoke()
            .deleteGeofence(geofenceForSave.id!!)
            .enqueue(object : Callback<SuccessResponse> {

                override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
                    val error = t.localizedMessage ?: app.getString(R.string.errorHappened)
                    Log.e(TAG, "Failed to delete geofence: ${geofenceForSave.name}", t)
                    viewModel.setGlobalActivityError(error)
                }

                override fun onResponse(
                    call: Call<SuccessResponse>,
                    response: Response<SuccessResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        Log.d(TAG, "Successfully deleted geofence: ${geofenceForSave.name}")
                        // The view model drops the geofence using the local object the caller
                        // passed in.
                        viewModel.updateAfterDelete(geofenceForSave)
                    } else if (response.errorBody() != null) {
                        val error = NetworkingHelper.handleErrorBody(response.errorBody()!!)
                        Log.e(TAG, "Error deleting geofence: $error")
                        viewModel.setGlobalActivityError(error)
                    } else {
                        Log.e(TAG, "Unexpected error while deleting geofence")
                        viewModel.setGlobalActivityError(app.getString(R.string.errorHappened))
                    }
                }
            })
    }

}
