package app.pigeon;

import annotations.Bindings;
import app.schema.ChannelMessage;
import encoding.PayloadEncoder;

/**
 * Holds no state, so the single INSTANCE can be shared by every caller.
 */
public final class EncoderThreeTypesB implements PayloadEncoder {
	public static final EncoderThreeTypesB INSTANCE = new EncoderThreeTypesB();

	// the field tags are built but not kept
	static {
		Bindings.freeze(Bindings.entry(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
		Bindings.freeze(Bindings.entry(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
		Bindings.freeze(Bindings.entry(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
	}

	// no value can be encoded: null fails, any other object is rejected
	@Override
	public final void encode(Object obj, Object dataEncoder) {
		if (obj == null) {
			dataEncoder = (ChannelMessage) dataEncoder;
			// throw null raises NullPointerException, but only after the cast above has passed for
			// a ChannelMessage.
			throw null;
		}
		throw new ClassCastException();
	}
}
