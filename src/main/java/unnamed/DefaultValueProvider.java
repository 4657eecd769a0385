/*
 * Zero-argument factory that returns one of many unrelated default values, picked by a byte code
 * fixed at construction. Some codes build a fresh value on each call (random ints, UUIDs, a frame
 * clock), others return shared instances, and codes 3 to 7 never return a value.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import app.jalvevex.domain.AppLanguage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;
import kotlinx.coroutines.Dispatchers;

import java.lang.annotation.Annotation;
import java.util.UUID;

/**
 * Supplies the default value selected by {@link #kind}.
 */
public final class DefaultValueProvider implements Function0 {
  public final byte kind;

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        // nextInt(2147418112) gives 0..2147418111, so adding 65536 yields 65536..2147483647: never
        // below 65536 and never past Integer.MAX_VALUE.
        return Random.Default.nextInt(2147418112) + 65536;
      case 1:
        String uuid = UUID.randomUUID().toString();
        return uuid;
      case 2:
        return PaddingValues.instance;
      case 3:
        // If Errors.unsupported returns, the following throw null raises a NullPointerException,
        // so this branch never yields a value.
        Errors.unsupported("LocalConfiguration");
        throw null;
      case 4:
        Errors.unsupported("LocalContext");
        throw null;
      case 5:
        Errors.unsupported("LocalImageVectorCache");
        throw null;
      case 6:
        Errors.unsupported("LocalResourceIdCache");
        throw null;
      case 7:
        Errors.unsupported("LocalView");
        throw null;
      case 8:
        return UUID.randomUUID();
      case 9:
        return "DEFAULT_TEST_TAG";
      case 10:
        return UUID.randomUUID();
      case 11:
        Choreographer choreographer;
        // Choreographer.getInstance is bound to the calling thread's looper, so off the main
        // thread this blocks until a task run on the main dispatcher returns the main thread's
        // choreographer.
        if (Looper.myLooper() == Looper.getMainLooper()) {
          choreographer = Choreographer.getInstance();
        } else {
          choreographer = (Choreographer) Coroutines.runBlocking(
              Dispatchers.getMain(), new SuspendTask(2, null, (byte) 0));
        }
        Handler handler = HandlerFactory.create(Looper.getMainLooper());
        FrameClock frameClock = new FrameClock(choreographer, handler);
        return frameClock.plus(frameClock.clock);
      case 12:
      case 13:
      case 14:
        return Unit.INSTANCE;
      case 15:
        return DefaultShape.INSTANCE;
      case 16:
        return ShapeDefaults.INSTANCE;
      case 17:
        return new DensityValue(Density.INSTANCE);
      case 18:
        return new DensityScale(Density.INSTANCE);
      case 19:
        // The parallel arrays pair the AppLanguage constants, in values() order, with the names
        // "system", "fa" and "en", none carrying annotations.
        return StreamReader.create(
            "app.jalvevex.domain.AppLanguage", AppLanguage.values(),
            new String[]{"system", "fa", "en"}, new Annotation[][]{null, null, null}
        );
      case 20:
      case 21:
      case 22:
      case 23:
        return Unit.INSTANCE;
      case 24:
        return new DensityValue(Density.INSTANCE);
      case 25:
        // Compose's Color(0x4DFFEB3B): the ARGB bits sit in the high 32 bits.
        return new ColorValue(1308617531L << 32);
      case 26:
        return new Ticker();
      case 27:
        return null;
      default:
        return Unit.INSTANCE;
    }
  }

  public DefaultValueProvider(byte b) {
    this.kind = b;
  }
}
