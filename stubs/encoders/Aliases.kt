package encoders

/** firebase-encoders' EncodingException under the name that the merged class imports. */
typealias EncodingException = com.google.firebase.encoders.EncodingException
