/*
 * A singleton ae.ObjectEncoder whose static initializer registers a single binding for annotation
 * type w_2, built from an s_2 with index 1 and v_2.DEFAULT.
 */
package app.pigeon;

import app.pigeon.s_2;
import app.pigeon.v_2;
import app.pigeon.w_2;
import encoding.Bindings;

public final class MessageHandler6 implements ae.ObjectEncoder {
   /**
    * This is set before the registration runs, because static initializers run in textual order.
    */
   public static final MessageHandler6 INSTANCE = new MessageHandler6();

   static {
      Class<w_2> annotationType = w_2.class;
      v_2 intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(1, intEncoding)));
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
