/*
 * A singleton ae.ObjectEncoder whose static initializer registers two bindings for annotation type
 * w_2. Each binding wraps an s_2 built from an index and v_2.DEFAULT.
 */
package app.pigeon;

import app.pigeon.s_2;
import app.pigeon.v_2;
import app.pigeon.w_2;
import encoding.Bindings;

public final class MessageHandler6B implements ae.ObjectEncoder {
   /**
    * Static initializers run in textual order, so this instance exists before the registrations
    * run once at class initialization.
    */
   public static final MessageHandler6B INSTANCE = new MessageHandler6B();

   static {
      // The indices are 1, then 2.
      Class<w_2> annotationType = w_2.class;
      v_2 intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(1, intEncoding)));
      annotationType = w_2.class;
      intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(2, intEncoding)));
   }

   @Override
   public final void a(Object value, Object context) {
      if (value == null) {
         ae.ObjectEncoderContext encoderContext = (ae.ObjectEncoderContext)context;
         throw null;
      }
      throw new ClassCastException();
   }
}
