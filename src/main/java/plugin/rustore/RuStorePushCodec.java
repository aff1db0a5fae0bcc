/*
 * Extends Flutter's standard message codec with tagged encodings for PushMessage and
 * PushNotification, each written as a one-byte type tag followed by its toList() form. The two
 * shared instances differ only in tag layout: variant 0 reads tags 128 and 129 as PushMessage and
 * 130 as PushNotification, while any other variant maps 128 to PushMessage and 129 to
 * PushNotification. Reader and writer must use the same variant, or values decode as the wrong
 * type.
 */
package plugin.rustore;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class RuStorePushCodec extends StandardMessageCodec {
    /**
     * primary uses the three-tag layout and secondary the two-tag layout.
     */
    public static final RuStorePushCodec primary = new RuStorePushCodec(0);
    public static final RuStorePushCodec secondary = new RuStorePushCodec(1);

    /**
     * Selects the tag layout used by both readValueOfType and writeValue; 0 is one layout and
     * every other value shares the second.
     */
    public final int variant;

    public RuStorePushCodec(final int variant) {
        super();
        this.variant = variant;
    }

    /**
     * The type parameter is a signed byte, so tag 128 arrives as -128, 129 as -127 and 130 as
     * -126; for example writeValue's stream.write(130) emits 0x82, which reads back as (byte)
     * -126.
     */
    @SuppressWarnings("unchecked")
    @Override public final Object readValueOfType(byte type, ByteBuffer buffer) {
        Object value;
        switch (variant) {
            case 0:
                if (type == -128) {
                    Object common;
                    // readValue decodes the nested payload; a payload that is not a List yields
                    // null rather than an exception.
                    common = readValue(buffer);
                    List<Object> list;
                    if (common instanceof List) {
                        List<?> it = (List<?>) common;
                        list = (List<Object>) it;
                    } else {
                        list = null;
                    }
                    value = list != null ? PushMessage.fromList(list) : null;
                    break;
                }
                // In variant 0, type 129 is also decoded with PushMessage.fromList.
                if (type == -127) {
                    Object common;
                    common = readValue(buffer);
                    List<Object> list;
                    if (common instanceof List) {
                        List<?> it = (List<?>) common;
                        list = (List<Object>) it;
                    } else {
                        list = null;
                    }
                    value = list != null ? PushMessage.fromList(list) : null;
                    break;
                }
                if (type == -126) {
                    Object common;
                    common = readValue(buffer);
                    List<Object> list;
                    if (common instanceof List) {
                        List<?> it = (List<?>) common;
                        list = (List<Object>) it;
                    } else {
                        list = null;
                    }
                    Object notification;

                    if (list != null) {
                        String str;
                        String str_2;
                        String str_3;
                        String str_4;
                        String str_5;
                        String str_6;
                        String str_7;
                        // PushNotification takes the first seven elements as Strings in order; a
                        // shorter list throws IndexOutOfBoundsException, a non-String element
                        // throws ClassCastException, and extra elements are ignored.
                        str = (String) list.get(0);
                        str_2 = (String) list.get(1);
                        str_3 = (String) list.get(2);
                        str_4 = (String) list.get(3);
                        str_5 = (String) list.get(4);
                        str_6 = (String) list.get(5);
                        str_7 = (String) list.get(6);
                        notification = new PushNotification(str, str_2, str_3, str_4, str_5, str_6, str_7);
                    } else {
                        notification = null;
                    }

                    value = notification;

                    break;
                }
                // Any other tag, including the standard ones below 128, is left to
                // StandardMessageCodec.
                value = super.readValueOfType(type, buffer);
                break;
            default:
                // This branch serves every variant other than 0, including secondary's 1.
                if (type == -128) {
                    Object common;
                    common = readValue(buffer);
                    List<Object> list;
                    if (common instanceof List) {
                        List<?> it = (List<?>) common;
                        list = (List<Object>) it;
                    } else {
                        list = null;
                    }
                    value = list != null ? PushMessage.fromList(list) : null;
                    break;
                }
                // In this layout 129 means PushNotification, not PushMessage as in variant 0.
                if (type == -127) {
                    Object common;
                    common = readValue(buffer);
                    List<Object> list;
                    if (common instanceof List) {
                        List<?> it = (List<?>) common;
                        list = (List<Object>) it;
                    } else {
                        list = null;
                    }

                    Object notification;
                    if (list != null) {
                        String str;
                        String str_2;
                        String str_3;
                        String str_4;
                        String str_5;
                        String str_6;
                        String str_7;
                        str = (String) list.get(0);
                        str_2 = (String) list.get(1);
                        str_3 = (String) list.get(2);
                        str_4 = (String) list.get(3);
                        str_5 = (String) list.get(4);
                        str_6 = (String) list.get(5);
                        str_7 = (String) list.get(6);
                        notification = new PushNotification(str, str_2, str_3, str_4, str_5, str_6, str_7);
                    } else {
                        notification = null;
                    }

                    value = notification;

                    break;
                }
                value = super.readValueOfType(type, buffer);
                break;

        }
        return value;
    }

    /**
     * writeValue is also called on each toList() result, which falls through to the standard List
     * encoding and re-enters this method for every element.
     */
    @Override public final void writeValue(ByteArrayOutputStream stream, Object value) {
        // getClass() only makes a null stream throw NullPointerException up front.
        stream.getClass();
        switch (variant) {
            case 0:
                if (value instanceof PushMessage) {
                    // The tag byte must precede the payload, because the reader has already
                    // consumed it before readValueOfType calls readValue for the list.
                    stream.write(128);
                    writeValue(stream, ((PushMessage) value).toList());
                    break;
                }
                if (value instanceof PushMessage) {
                    stream.write(129);
                    writeValue(stream, ((PushMessage) value).toList());
                    break;
                }
                if (value instanceof PushNotification) {
                    stream.write(130);
                    writeValue(stream, ((PushNotification) value).toList());
                    break;
                }
                // Strings, numbers, lists, maps and other standard values keep the standard
                // encoding.
                super.writeValue(stream, value);
                break;
            default:
                if (value instanceof PushMessage) {
                    stream.write(128);
                    writeValue(stream, ((PushMessage) value).toList());
                    break;
                }
                // Must stay 129 to match the default branch of readValueOfType.
                if (value instanceof PushNotification) {
                    stream.write(129);
                    writeValue(stream, ((PushNotification) value).toList());
                    break;
                }
                super.writeValue(stream, value);
                break;

        }
    }
}
