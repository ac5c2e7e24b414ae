package android.gpswox.com.gpswoxclientv3.models.commands.gprsCommands.deviceCommands

/**
 * A command a device understands; type is what the server is sent when the command is chosen.
 */
data class DeviceCommandsResponse(val type: String, val title: String, val attributes: List<Attribute>)

/**
 * default and description may be null. options is never null but may be empty.
 */
data class Attribute(
    val type: String,
    val name: String,
    val title: String,
    val default: String?,
    val description: String?,
    val options: List<Option>
)

data class Option(val title: String, val value: String)
