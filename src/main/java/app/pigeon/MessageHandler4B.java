/*
 * A singleton ae.ObjectEncoder whose static initializer registers four bindings for annotation
 * type w_2. Each binding is made by Bindings.createBinding from w_2 and an s_2 built from an index
 * and v_2.DEFAULT.
 */
package app.pigeon;

import app.pigeon.s_2;
import app.pigeon.v_2;
import app.pigeon.w_2;
import encoding.Bindings;

public final class MessageHandler4B implements ae.ObjectEncoder {
   /**
    * Static initializers run in textual order, so this instance exists before the registrations
    * below run once at class initialization.
    */
   public static final MessageHandler4B INSTANCE = new MessageHandler4B();

   static {
      // The indices run 1 to 4 in order. Only the index changes between the calls, because the
      // type and encoding are reset to the same values each time.
      Class<w_2> annotationType = w_2.class;
      v_2 intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(1, intEncoding)));
      annotationType = w_2.class;
      intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(2, intEncoding)));
      annotationType = w_2.class;
      intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(3, intEncoding)));
      annotationType = w_2.class;
      intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(4, intEncoding)));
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
