package app.pigeon;

import annotations.Bindings;
import app.schema.ChannelMessage;
import encoding.PayloadEncoder;

/**
 * Stateless, so one INSTANCE serves all callers.
 */
public final class EncoderFourTypes implements PayloadEncoder {
	public static final EncoderFourTypes INSTANCE = new EncoderFourTypes();

	// the field tags are built but not kept
	static {
		Bindings.freeze(Bindings.entry(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
		Bindings.freeze(Bindings.entry(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
		Bindings.freeze(Bindings.entry(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
		Bindings.freeze(Bindings.entry(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
	}

	// no value can be encoded: null fails, any other object is rejected
	@Override
	public final void encode(Object obj, Object dataEncoder) {
		if (obj == null) {
			dataEncoder = (ChannelMessage) dataEncoder;
			// throw null gives NullPointerException, unless the ChannelMessage cast above has
			// already thrown ClassCastException.
			throw null;
		}
		throw new ClassCastException();
	}
}
