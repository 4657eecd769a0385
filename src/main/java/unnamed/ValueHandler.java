/*
 * One-argument function whose behavior is chosen by a byte code fixed at construction. Depending
 * on the code it decodes bytes, transforms strings, builds objects from its input, passes the
 * value to registered listeners, prunes a map of string sets, or logs. Many codes only check or
 * cast the input and return Unit or true. Codes not matched, including negative ones, test for a
 * '-' character.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

/**
 * Handles a value in the way selected by {@link #kind}.
 */
public final class ValueHandler implements Function1 {
  /**
   * The input must have the type its branch casts to; otherwise invoke throws ClassCastException.
   */
  public final byte kind;

  @Override
  public final Object invoke(Object obj) {
    byte b = this.kind;
    if (b == 0) {
      byte[] bArr = (byte[]) obj;
      bArr.getClass();
      // Decodes as UTF-8; malformed byte sequences become replacement characters rather than
      // errors.
      return new String(bArr, Charsets.UTF_8);
    } else if (b == 1) {
      Signal outcome = (Signal) obj;
      return (Boolean) true;
    } else if (b == 2) {
      Progress progress = (Progress) obj;
      return Unit.INSTANCE;
    } else if (b == 3) {
      Match match = (Match) obj;
      match.getClass();
      String matchResult = match.matcher.group();
      matchResult.getClass();
      return matchResult;
    } else if (b == 4) {
      File file = (File) obj;
      file.getClass();
      String absolutePath;
      try {
        // Canonicalizing resolves ".", ".." and symbolic links, so different spellings of one file
        // give the same path string. An IOException is rethrown unchecked.
        absolutePath = file.getCanonicalFile().getAbsolutePath();
      } catch (IOException e) {
        throw rethrow(e);
      }
      absolutePath.getClass();
      return new SequencedLock(absolutePath);
    } else if (b == 5) {
      Events.apply((Event) obj, 0);
      return Unit.INSTANCE;
    } else if (b == 6) {
      Event event = (Event) obj;
      return Unit.INSTANCE;
    } else if (b == 7) {
      return obj;
    } else if (b == 8) {
      Frame frame = (Frame) obj;
      return Unit.INSTANCE;
    } else if (b == 9) {
      Frame frame2 = (Frame) obj;
      return Unit.INSTANCE;
    } else if (b == 10) {
      String value = (String) obj;
      value.getClass();
      // Locale.ROOT keeps the result independent of the device locale; "TITLE" gives "title" even
      // under a Turkish locale.
      String lowercase = value.toLowerCase(Locale.ROOT);
      lowercase.getClass();
      return lowercase;
    } else if (b == 11) {
      Byte value = (Byte) obj;
      // Formats one byte as two lowercase hex digits: 10 gives "0a", and a negative byte prints in
      // unsigned form, so -1 gives "ff".
      return String.format("%02x", Arrays.copyOf(new Object[]{value}, 1));
    } else if (b == 12) {
      // Listeners run in list order while the shared lock is held, so code that changes the list
      // under the same lock waits until delivery ends.
      synchronized (Listeners.LOCK) {
        List list = Listeners.listeners;
        int size = list.size();
        for (int i = 0; i < size; i++) {
          ((Function1) list.get(i)).invoke(obj);
        }
      }
      return Unit.INSTANCE;
    } else if (b == 13) {
      MapEditor mapEditor = (MapEditor) obj;
      Key countKey = KeyUtil.DEFAULT_KEY;
      long count = 0;
      // A set-valued entry is kept only if it contains the string KeyUtil.format gives for the
      // current time, and it is then reduced to just that string. Other set entries are removed
      // and non-set entries are skipped. The kept count goes under the default key, which is
      // removed when the count is zero.
      for (Map.Entry entry : (Set<Map.Entry>) mapEditor.entries().entrySet()) {
        Object value = entry.getValue();
        if (!(value instanceof Set)) {
          continue;
        }
        Key key = (Key) entry.getKey();
        Set set = (Set) value;
        String today = KeyUtil.format(System.currentTimeMillis());
        if (!set.contains(today)) {
          mapEditor.remove(key);
        } else {
          Object[] elements = {today};
          HashSet updated = new HashSet<>(1);
          Object element = elements[0];
          Objects.requireNonNull(element);
          if (!updated.add(element)) {
            Failures.report(element, "duplicate element: ");
            return null;
          }
          mapEditor.put(key, Collections.unmodifiableSet(updated));
          count++;
        }
      }
      if (count == 0) {
        mapEditor.remove(countKey);
      } else {
        mapEditor.put(countKey, count);
      }
      return null;
    } else if (b == 14) {
      Tag tag = (Tag) obj;
      tag.getClass();
      return Unit.INSTANCE;
    } else if (b == 15) {
      String part = (String) obj;
      part.getClass();
      return Unit.INSTANCE;
    } else if (b == 16) {
      String text = (String) obj;
      return Unit.INSTANCE;
    } else if (b == 17) {
      Marker marker = (Marker) obj;
      marker.getClass();
      return (Boolean) true;
    } else if (b == 18) {
      Config config = (Config) obj;
      config.getClass();
      // Sets both flags, so the config is marked started and ready in one step.
      config.started = true;
      config.ready = true;
      return Unit.INSTANCE;
    } else if (b == 19) {
      Noop noop = (Noop) obj;
      noop.getClass();
      return Unit.INSTANCE;
    } else if (b == 20) {
      Noop noop2 = (Noop) obj;
      noop2.getClass();
      return Unit.INSTANCE;
    } else if (b == 21) {
      int intValue = (Integer) obj;
      Duration ofSeconds = Duration.ofSeconds(30);
      ofSeconds.getClass();
      return new HttpClient(BundleFetcher.buildClient(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", intValue)), new IndexMapper(ofSeconds, (byte) 4)).client);
    } else if (b == 22) {
      // Logs the string input at info level under the "I2P" tag.
      Log.i("I2P", (String) obj);
      return Unit.INSTANCE;
    } else if (b == 23) {
      I2pNetwork reseedTarget = (I2pNetwork) obj;
      reseedTarget.getClass();
      String value = reseedTarget.id;
      return value;
    } else if (b == 24) {
      Progress progress2 = (Progress) obj;
      return Unit.INSTANCE;
    } else if (b == 25 || b == 26 || b == 27) {
      ((String) obj).getClass();
      return Unit.INSTANCE;
    } else {
      // True only when the input character is '-'.
      return ((Character) obj).charValue() == '-';
    }
  }

  public ValueHandler(byte b) {
    this.kind = b;
  }

  public ValueHandler(Object obj, byte b) {
    this.kind = b;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets a checked exception escape without a throws clause. The method never
    // returns normally, and its RuntimeException return type lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
