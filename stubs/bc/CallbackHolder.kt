// Stand-in for the VK push SDK's success and error callback holder (not
// served): a sets either side when it is not null.
package bc

class CallbackHolder {
    @JvmField var onSuccess: Any? = null
    @JvmField var onError: Any? = null

    fun a(success: Any?, error: Any?) {
        if (success != null) onSuccess = success
        if (error != null) onError = error
    }
}
