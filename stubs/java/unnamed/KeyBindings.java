// Stand-in for Compose's Key constants (an Android key code in the high 32 bits) and Key equality.
package unnamed;

import android.view.KeyEvent;

public final class KeyBindings {
    public static final long BACKSLASH = KeyUtil.keyOf(KeyEvent.KEYCODE_BACKSLASH);
    public static final long BACKSPACE = KeyUtil.keyOf(KeyEvent.KEYCODE_DEL);
    public static final long CENTER = KeyUtil.keyOf(KeyEvent.KEYCODE_DPAD_CENTER);
    public static final long COPY = KeyUtil.keyOf(KeyEvent.KEYCODE_COPY);
    public static final long CUT = KeyUtil.keyOf(KeyEvent.KEYCODE_CUT);
    public static final long DELETE = KeyUtil.keyOf(KeyEvent.KEYCODE_FORWARD_DEL);
    public static final long DOWN = KeyUtil.keyOf(KeyEvent.KEYCODE_DPAD_DOWN);
    public static final long END = KeyUtil.keyOf(KeyEvent.KEYCODE_MOVE_END);
    public static final long ENTER = KeyUtil.keyOf(KeyEvent.KEYCODE_ENTER);
    public static final long HOME = KeyUtil.keyOf(KeyEvent.KEYCODE_MOVE_HOME);
    public static final long INSERT = KeyUtil.keyOf(KeyEvent.KEYCODE_INSERT);
    public static final long LEFT = KeyUtil.keyOf(KeyEvent.KEYCODE_DPAD_LEFT);
    public static final long LETTER_A = KeyUtil.keyOf(KeyEvent.KEYCODE_A);
    public static final long LETTER_C = KeyUtil.keyOf(KeyEvent.KEYCODE_C);
    public static final long LETTER_H = KeyUtil.keyOf(KeyEvent.KEYCODE_H);
    public static final long LETTER_V = KeyUtil.keyOf(KeyEvent.KEYCODE_V);
    public static final long LETTER_X = KeyUtil.keyOf(KeyEvent.KEYCODE_X);
    public static final long LETTER_Y = KeyUtil.keyOf(KeyEvent.KEYCODE_Y);
    public static final long LETTER_Z = KeyUtil.keyOf(KeyEvent.KEYCODE_Z);
    public static final long NUMPAD_DOWN = KeyUtil.keyOf(KeyEvent.KEYCODE_NUMPAD_2);
    public static final long NUMPAD_END = KeyUtil.keyOf(KeyEvent.KEYCODE_NUMPAD_1);
    public static final long NUMPAD_ENTER = KeyUtil.keyOf(KeyEvent.KEYCODE_NUMPAD_ENTER);
    public static final long NUMPAD_HOME = KeyUtil.keyOf(KeyEvent.KEYCODE_NUMPAD_7);
    public static final long NUMPAD_INSERT = KeyUtil.keyOf(KeyEvent.KEYCODE_NUMPAD_0);
    public static final long NUMPAD_LEFT = KeyUtil.keyOf(KeyEvent.KEYCODE_NUMPAD_4);
    public static final long NUMPAD_PAGE_DOWN = KeyUtil.keyOf(KeyEvent.KEYCODE_NUMPAD_3);
    public static final long NUMPAD_PAGE_UP = KeyUtil.keyOf(KeyEvent.KEYCODE_NUMPAD_9);
    public static final long NUMPAD_RIGHT = KeyUtil.keyOf(KeyEvent.KEYCODE_NUMPAD_6);
    public static final long NUMPAD_UP = KeyUtil.keyOf(KeyEvent.KEYCODE_NUMPAD_8);
    public static final long PAGE_DOWN = KeyUtil.keyOf(KeyEvent.KEYCODE_PAGE_DOWN);
    public static final long PAGE_UP = KeyUtil.keyOf(KeyEvent.KEYCODE_PAGE_UP);
    public static final long PASTE = KeyUtil.keyOf(KeyEvent.KEYCODE_PASTE);
    public static final long RIGHT = KeyUtil.keyOf(KeyEvent.KEYCODE_DPAD_RIGHT);
    public static final long TAB = KeyUtil.keyOf(KeyEvent.KEYCODE_TAB);
    public static final long UP = KeyUtil.keyOf(KeyEvent.KEYCODE_DPAD_UP);

    public static boolean matches(long a, long b) {
        return a == b;
    }
}
