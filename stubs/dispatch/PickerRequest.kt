package dispatch

/** Stand-in for the contacts plugin's picker request: the request code that its activity result comes back with. */
interface PickerRequest {
    val requestCode: Int
}
