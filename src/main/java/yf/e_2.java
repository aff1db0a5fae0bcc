package yf;

/** What a reported SDK error concerns. */
public enum e_2 {
    DEVICE_ID_ERROR,
    TOKEN_INVALIDATED,
    MESSAGE_RECEIVED
}
