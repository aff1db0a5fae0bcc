/*
 * A singleton ae.ObjectEncoder whose static initializer registers three bindings for annotation
 * type w_2. Each binding is built from an s_2 holding an index and v_2.DEFAULT.
 */
package app.pigeon;

import app.pigeon.s_2;
import app.pigeon.v_2;
import app.pigeon.w_2;
import encoding.Bindings;

public final class MessageHandler3B implements ae.ObjectEncoder {
   /**
    * This is created before the static block, since static initializers run in textual order. The
    * block runs once, when the class is first initialized.
    */
   public static final MessageHandler3B INSTANCE = new MessageHandler3B();

   static {
      // The indices are 1, 2 and 3, registered in that order, and the encoding is v_2.DEFAULT each
      // time.
      Class<w_2> annotationType = w_2.class;
      v_2 intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(1, intEncoding)));
      annotationType = w_2.class;
      intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(2, intEncoding)));
      annotationType = w_2.class;
      intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(3, intEncoding)));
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
