package android.gpswox.com.gpswoxclientv3.models.devices

/**
 * One group of devices as the server lists them.
 */
data class DevicesCallResult(val id: Int, val title: String?, val items: List<Device>)

/**
 * active is an Int here, unlike MapIcon's "1"/"0" string.
 */
data class DeviceData(var active: Int)

class Driver

class IconColors

class Sensor

class ServiceItem

class TailItem
