package of

/** The SDK's rejected-call error, which AidlErrors names failures.RejectedError. */
typealias RejectedError = failures.RejectedError
