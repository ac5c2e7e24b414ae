/*
 * Declares the tracking server's endpoints as a Retrofit interface, each returning a Call parsed
 * by Gson into a model type. GET endpoints send their arguments as query parameters and POST
 * endpoints send them as form-encoded fields. The companion's invoke builds the implementation.
 * Each invoke reads the saved server address again, so a changed server_address only reaches
 * managers created afterwards, while an existing instance keeps the base URL it was built with.
 * Callbacks are delivered on the main thread's executor, so a callback can touch views and
 * LiveData directly.
 */
package android.gpswox.com.gpswoxclientv3.utils.networking

import android.content.Context
import android.gpswox.com.gpswoxclientv3.App
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.AlertType
import android.gpswox.com.gpswoxclientv3.models.SuccessResponse
import android.gpswox.com.gpswoxclientv3.models.commands.gprsCommands.SendCommandDataResponse
import android.gpswox.com.gpswoxclientv3.models.commands.gprsCommands.SendGprsCommandResponse
import android.gpswox.com.gpswoxclientv3.models.commands.gprsCommands.deviceCommands.DeviceCommandsResponse
import android.gpswox.com.gpswoxclientv3.models.commands.smsCommands.SmsTemplatesResponse
import android.gpswox.com.gpswoxclientv3.models.devices.DevicesCallResult
import android.gpswox.com.gpswoxclientv3.models.geofences.GeofencesGetResult
import android.gpswox.com.gpswoxclientv3.models.poi.icons.GetPoiIconsResponse
import android.gpswox.com.gpswoxclientv3.models.poi.userPois.AddPoiResponse
import android.gpswox.com.gpswoxclientv3.models.poi.userPois.GetUserPoisResponse
import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.EditSetupDataResponse
import androidx.core.content.ContextCompat
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The tracking server's API. The address is a setting: "server_address" (host:port) in the
 * "settings" preferences, else R.string.server_address.
 */
interface NetworkingManager {

    // Devices
    @GET("get_devices")
    fun getDevices(): Call<List<DevicesCallResult>>

    /**
     * The active flag goes to the server as an integer form field. MainActivityTest expects
     * ticking a row to make the server store 1.
     */
    @FormUrlEncoded
    @POST("change_active_device")
    fun changeDeviceActiveStatus(@Field("id") id: Int, @Field("active") active: Int): Call<SuccessResponse>

    // Commands
    @GET("send_command_data")
    fun getSendCommandData(): Call<SendCommandDataResponse>

    @GET("get_device_commands")
    fun getDeviceCommands(
        @Query("device_id[]") ids: List<@JvmSuppressWildcards Int?>,
        @Query("connection") connection: String
    ): Call<List<DeviceCommandsResponse>>

    /**
     * Each entry in params becomes an extra form field beside device_id and type, and Retrofit
     * turns each value into text with toString. GprsCommandsActivityTest expects the server to
     * receive frequency and unit this way.
     */
    @FormUrlEncoded
    @POST("send_gprs_command")
    fun sendGprsCommand(
        @Field("device_id") deviceId: Int,
        @Field("type") type: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>?
    ): Call<SendGprsCommandResponse>

    /**
     * Templates come back one page at a time, and the page number is sent as a query parameter.
     */
    @GET("get_user_sms_templates")
    fun getSmsTemplates(@Query("page") page: Int): Call<SmsTemplatesResponse>

    /**
     * devices[] is repeated once for each id in the list, so one message goes to several devices
     * in a single request.
     */
    @FormUrlEncoded
    @POST("send_sms_command")
    fun sendSmsCommand(
        @Field("message") message: String,
        @Field("devices[]") deviceIds: List<@JvmSuppressWildcards Int?>
    ): Call<SuccessResponse>

    // POIs
    @GET("get_map_icons")
    fun getAllIcons(): Call<GetPoiIconsResponse>

    @GET("get_user_map_icons")
    fun getUserPois(): Call<GetUserPoisResponse>

    /**
     * Both the id and the active flag are sent as strings here, unlike the integer flag used for
     * devices.
     */
    @FormUrlEncoded
    @POST("change_active_map_icon")
    fun changePoiActiveStatus(@Field("id") id: String, @Field("active") active: String): Call<SuccessResponse>

    /**
     * The coordinates travel as a single text field, in whatever format the caller builds.
     */
    @FormUrlEncoded
    @POST("add_map_icon")
    fun addPoi(
        @Field("name") name: String,
        @Field("description") description: String,
        @Field("map_icon_id") mapIconId: String,
        @Field("coordinates") coordinates: String
    ): Call<AddPoiResponse>

    /**
     * The fields are the same as in addPoi plus the id of the icon being edited.
     */
    @FormUrlEncoded
    @POST("edit_map_icon")
    fun updatePoi(
        @Field("id") id: String,
        @Field("name") name: String,
        @Field("description") description: String,
        @Field("map_icon_id") mapIconId: String,
        @Field("coordinates") coordinates: String
    ): Call<SuccessResponse>

    @FormUrlEncoded
    @POST("destroy_map_icon")
    fun deletePoi(@Field("id") id: String): Call<SuccessResponse>

    // Geofences
    @GET("get_geofences")
    fun getGeofences(): Call<GeofencesGetResult>

    /**
     * Only the id is sent, and the request carries no target state.
     */
    @FormUrlEncoded
    @POST("change_active_geofence")
    fun changeGeofenceActiveStatus(@Field("id") id: Int): Call<SuccessResponse>

    /**
     * The polygon's coordinates are sent as one text field named polygon.
     */
    @FormUrlEncoded
    @POST("add_geofence")
    fun addGeofence(
        @Field("name") name: String,
        @Field("polygon_color") polygonColor: String,
        @Field("type") type: String,
        @Field("polygon") coordinates: String
    ): Call<SuccessResponse>

    /**
     * The fields are the same as in addGeofence plus the numeric id of the geofence being edited.
     */
    @FormUrlEncoded
    @POST("edit_geofence")
    fun updateGeofence(
        @Field("id") id: Int,
        @Field("name") name: String,
        @Field("polygon_color") polygonColor: String,
        @Field("type") type: String,
        @Field("polygon") coordinates: String
    ): Call<SuccessResponse>

    @FormUrlEncoded
    @POST("destroy_geofence")
    fun deleteGeofence(@Field("id") id: Int): Call<SuccessResponse>

    // Setup
    @GET("edit_setup_data")
    fun getSetupData(): Call<EditSetupDataResponse>

    /** fields: SetupSaveObject's non-null fields by name. */
    @FormUrlEncoded
    @POST("edit_setup_data")
    fun saveSetupData(@FieldMap fields: Map<String, String>): Call<SuccessResponse>

    // Alerts
    @GET("get_alert_types")
    fun getAlertTypes(): Call<List<AlertType>>

    @FormUrlEncoded
    @POST("add_alert")
    fun addAlert(
        @Field("name") name: String?,
        @Field("type") type: String?,
        @Field("value") value: String?,
        @Field("multiple_name") multipleName: String?,
        @Field("multiple_ids[]") multipleIds: List<@JvmSuppressWildcards Int>?
    ): Call<SuccessResponse>

    companion object {
        // This lets callers write NetworkingManager() to get a freshly configured implementation.
        operator fun invoke(): NetworkingManager {
            val app = App.instance
            // Tests point this preference at a local port before the activity first calls the
            // server.
            val address = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("server_address", null) ?: app.getString(R.string.server_address)
            // The scheme is chosen by the R.bool.server_https flag, not by the saved address.
            val prefix = NetworkingHelper.getCorrectUrlPrefix(app.resources.getBoolean(R.bool.server_https))
            // Retrofit requires a base URL that ends in a slash, which is why it ends in "/api/".
            // Relative paths such as "get_devices" then resolve beneath it, so "localhost:8080" as
            // the address yields localhost:8080/api/get_devices after the prefix.
            return Retrofit.Builder()
                .baseUrl("$prefix$address/api/")
                .addConverterFactory(GsonConverterFactory.create())
                // Callers update LiveData: Retrofit picks the main thread only when it detects Android
                .callbackExecutor(ContextCompat.getMainExecutor(app))
                .build()
                .create(NetworkingManager::class.java)
        }
    }
}
