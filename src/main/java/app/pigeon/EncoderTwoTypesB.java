package app.pigeon;

import annotations.Bindings;
import app.schema.ChannelMessage;
import encoding.PayloadEncoder;

/**
 * Holds no state, so the one INSTANCE is shared.
 */
public final class EncoderTwoTypesB implements PayloadEncoder {
	public static final EncoderTwoTypesB INSTANCE = new EncoderTwoTypesB();

	// the field tags are built but not kept
	static {
		Bindings.freeze(Bindings.entry(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
		Bindings.freeze(Bindings.entry(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
	}

	// no value can be encoded: null fails, any other object is rejected
	@Override
	public final void encode(Object obj, Object dataEncoder) {
		if (obj == null) {
			dataEncoder = (ChannelMessage) dataEncoder;
			// throw null raises NullPointerException once the ChannelMessage cast above has
			// succeeded.
			throw null;
		}
		throw new ClassCastException();
	}
}
