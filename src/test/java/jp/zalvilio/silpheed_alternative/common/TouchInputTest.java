/*
 * Calls TouchInput's private setters and getters through reflection, in the order the engine
 * would, and checks that each stored touch can be read back and that clearTouches empties every
 * slot. All of the touch state is static, so each set lasts until a reset.
 */
package jp.zalvilio.silpheed_alternative.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Method;

import org.junit.Test;

public class TouchInputTest {

    /** Calls a private method of TouchInput, as the engine does through JNI. */
    private static Object engine(String name, Object... args) throws Exception {
        // The first declared method whose name matches is invoked, whatever its parameter types;
        // the arguments are boxed, and invoke(null) works only on static methods.
        for (Method method : TouchInput.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        // Thrown when no method has that name.
        throw new NoSuchMethodException(name);
    }

    @Test
    public void eachTouchSetIsReadBackUntilReset() throws Exception {
        engine("setTapTouch", 5L, 1f, 2f);
        engine("setFlickTouch", 6L, 1f, 2f, 3f, 4f, 7f, 8f);
        engine("setPointTouch", 1f, 2f, 3f);
        engine("setSwipeTouch", 1f, 2f, 0.5f);
        engine("setMoveTouch", 7L, 1f, 2f);
        engine("setHoldTouch", 8L, 1f, 2f);
        engine("setDragTouch", 9L, 1f, 2f, 3f, 4f, 2);
        assertEquals(5L, ((TapTouchState) engine("getTapTouch")).timestamp);
        assertEquals(7f, ((FlickTouchState) engine("getFlickTouch")).velocityX, 0f);
        assertEquals(3f, ((PointTouchState) engine("getPointTouch")).posZ, 0f);
        assertEquals(0.5f, ((SwipeTouchState) engine("getSwipeTouch")).pressure, 0f);
        assertEquals(7L, ((MoveTouchState) engine("getMoveTouch")).timestamp);
        assertEquals(8L, ((HoldTouchState) engine("getHoldTouch")).timestamp);
        // After all the sets, the active touch is the same object as primaryTouch, not a copy.
        assertSame(TouchInput.primaryTouch, engine("getActiveTouch"));

        TouchInput.clearTouches();
        for (String getter : new String[] {"getTapTouch", "getFlickTouch", "getPointTouch", "getSwipeTouch",
                "getMoveTouch", "getHoldTouch", "getActiveTouch"}) {
            // The getter's name is the assertion message, so a failure shows which slot stayed
            // filled.
            assertNull(getter, engine(getter));
        }
    }
}
