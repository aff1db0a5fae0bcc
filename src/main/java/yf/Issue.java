package yf;

/** What a reported SDK error concerns. */
public enum Issue {
    DEVICE_ID_ERROR,
    TOKEN_INVALIDATED,
    MESSAGE_RECEIVED
}
