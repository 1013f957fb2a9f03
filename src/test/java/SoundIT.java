/*
 * The option switches: sound starts and stops the menu track, vibration vibrates when switched on,
 * hints and extras flip.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

public class SoundIT extends Phone {

    @Test
    public void optionsSwitchSoundAndVibration() throws Exception {
        // The menu track is the player field of App's sound object.
        Player track = (Player) get(app("sound"), "player");
        assertEquals("sound is on from the start", Player.STARTED, track.getState());
        press(DOWN, DOWN, FIRE, FIRE);
        assertEquals(false, app("soundOn"));
        assertNotEquals(Player.STARTED, track.getState());
        // LEFT turns sound on, and the field is read again, so the check also passes if a new
        // Player is stored there.
        press(LEFT);
        assertEquals(Player.STARTED, ((Player) get(app("sound"), "player")).getState());

        // The phone's vibrator, watched for the length of this part.
        Field field = DeviceFactory.class.getDeclaredField("device");
        field.setAccessible(true);
        Device phone = DeviceFactory.getDevice();
        List<Object> vibrations = new ArrayList<>();
        // The proxy records the first argument of each vibrate call and forwards every call to the
        // real device.
        field.set(null, Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] { Device.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("vibrate"))
                        vibrations.add(args[0]);
                    return method.invoke(phone, args);
                }));
        try {
            // DOWN FIRE on the next row switches vibration off.
            press(DOWN, FIRE);
            assertEquals(false, app("vibrationOn"));
            assertTrue("switching it off does not vibrate", vibrations.isEmpty());
            press(RIGHT);
            assertEquals(true, app("vibrationOn"));
            // Exactly one vibrate call, with 150.
            assertEquals(Arrays.asList(150), vibrations);
        } finally {
            // The real device goes back even when an assertion fails, because one emulator serves
            // every later test.
            field.set(null, phone);
        }
        // Two more rows: hints go off and extras go on.
        press(DOWN, FIRE, DOWN, FIRE);
        assertEquals(false, app("hintsOn"));
        assertEquals(true, app("extraOn"));
    }
}
