package plugin.camera

/** Error a camerax pigeon call reports back to Dart as code, message and details. */
class ChannelError(
    val code: String,
    override val message: String? = null,
    val details: Any? = null
) : Throwable()
