/*
 * Reply shapes for GPRS commands: device ids with values, and a send result's errors or message.
 */
package android.gpswox.com.gpswoxclientv3.models.commands.gprsCommands

data class SendCommandDataResponse(val devicesGprs: List<DevicesGpr>)

data class DevicesGpr(val id: Int, val value: String)

data class SendGprsCommandResponse(val error: List<String>?, val message: String?)
