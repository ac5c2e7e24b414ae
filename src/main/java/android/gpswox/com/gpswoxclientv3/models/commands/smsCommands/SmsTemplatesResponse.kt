/*
 * The nested reply for SMS templates: the list sits at items.userSmsTemplates.data, and every
 * template field may be null.
 */
package android.gpswox.com.gpswoxclientv3.models.commands.smsCommands

data class SmsTemplatesResponse(val items: SmsTemplatesItems)

data class SmsTemplatesItems(val userSmsTemplates: UserSmsTemplates)

data class UserSmsTemplates(val data: List<Data>)

data class Data(
    val id: String?,
    val userId: String?,
    val title: String?,
    val message: String?,
    val createdAt: String?,
    val updatedAt: String?
)
