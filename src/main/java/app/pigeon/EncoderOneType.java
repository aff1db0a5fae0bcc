package app.pigeon;

import annotations.Bindings;
import app.schema.ChannelMessage;
import encoding.PayloadEncoder;

/**
 * Stateless; the single INSTANCE is shared.
 */
public final class EncoderOneType implements PayloadEncoder {
	public static final EncoderOneType INSTANCE = new EncoderOneType();

	// the field tag is built but not kept
	static {
		Bindings.freeze(Bindings.entry(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
	}

	// no value can be encoded: null fails, any other object is rejected
	@Override
	public final void encode(Object obj, Object dataEncoder) {
		if (obj == null) {
			dataEncoder = (ChannelMessage) dataEncoder;
			// The cast above runs first, so a wrong encoder type throws ClassCastException before
			// this NullPointerException.
			throw null;
		}
		throw new ClassCastException();
	}
}
