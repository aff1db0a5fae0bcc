/*
 * A singleton ae.ObjectEncoder whose static initializer registers five bindings for annotation
 * type w_2. Each binding is made by Bindings.createBinding from w_2 and an s_2 that combines an
 * index with v_2.DEFAULT.
 */
package app.pigeon;

import app.pigeon.s_2;
import app.pigeon.v_2;
import app.pigeon.w_2;
import encoding.Bindings;

public final class MessageHandler2 implements ae.ObjectEncoder {
   /**
    * This is created first, because static initializers run in textual order. The registrations
    * below then run once, when the class is first initialized.
    */
   public static final MessageHandler2 INSTANCE = new MessageHandler2();

   static {
      // The indices run 1 to 5 in order. Only the index changes between calls, and the encoding is
      // always v_2.DEFAULT.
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
      annotationType = w_2.class;
      intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(5, intEncoding)));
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
