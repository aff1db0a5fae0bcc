// Stand-in for firebase-encoders' EncoderConfig as ML Kit's copy names it: bind = registerEncoder.
package app.encoding;

import app.schema.ObjectEncoder;

public interface BindingBuilderApi {
    BindingBuilderApi bind(Class type, ObjectEncoder encoder);
}
