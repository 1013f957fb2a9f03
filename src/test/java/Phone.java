/*
 * Runs the built suite in MicroEmulator's headless runner on the large device, with record stores
 * in memory, started as the README starts it, and plays it for the tests: keys go to the current
 * screen through the emulator, the current screen is painted into a Graphics that notes what is
 * drawn, and the program's own state is read back from the classes the emulator loaded. Each test
 * class extends it.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.util.MemoryRecordStoreManager;
import org.junit.Before;

public abstract class Phone {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    static final int KEY_1 = '1', KEY_2 = '2';

    /** What one paint of the current screen drew. */
    static final class Drawn extends Graphics {
        final List<String> texts = new ArrayList<>();
        final List<Image> images = new ArrayList<>();

        public void drawString(String text, int x, int y, int anchor) {
            texts.add(text);
        }

        public void drawImage(Image image, int x, int y, int anchor) {
            images.add(image);
        }

        /** True when text is drawn, whole or wrapped over lines that follow each other. */
        boolean shows(String text) {
            return String.join(" ", texts).contains(text);
        }

        public void setColor(int colour) {
        }

        public void setFont(javax.microedition.lcdui.Font font) {
        }

        public void fillRect(int x, int y, int width, int height) {
        }

        public void drawRect(int x, int y, int width, int height) {
        }

        public void drawLine(int x1, int y1, int x2, int y2) {
        }
    }

    /** Each test starts the program anew, with no saves and no options stored. */
    @Before
    public void start() throws Exception {
        if (MIDletBridge.getMicroEmulator() == null) {
            Headless.main(new String[] { "--device", "org/microemu/device/large/device.xml", "--rms", "memory",
                    "--appclasspath", System.getProperty("suite"), "--propertiesjad", System.getProperty("descriptor"), "App" });
            sync();
        } else {
            ((MemoryRecordStoreManager) MIDletBridge.getRecordStoreManager()).deleteStores();
            restart();
        }
    }

    /** Destroys the program and starts it again, on the same record stores. */
    static void restart() throws Exception {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        sync();
    }

    static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    static boolean running() {
        return midlet().getClass().getName().equals("App");
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess();
    }

    /**
     * Waits until the program has handled every event sent to it so far, or has been destroyed.
     * Showing a screen queues one more event, and hiding the last one another, so it waits three
     * rounds. A MIDlet that is still starting, such as the launcher that follows Exit, has no
     * display yet, so a round waits for it.
     */
    static void sync() throws InterruptedException {
        MIDlet target = midlet();
        for (int round = 0, waited = 0; round < 3 && midlet() == target; round++) {
            DisplayAccess display = display();
            CountDownLatch done = new CountDownLatch(1);
            if (display == null)
                round--;
            else
                display.getDisplay().callSerially(done::countDown);
            while (!done.await(50, TimeUnit.MILLISECONDS) && midlet() == target) {
                waited += 50;
                if (waited > 10000)
                    throw new AssertionError("the program does not answer");
                if (display == null)
                    break;
            }
        }
    }

    static void press(int... keys) throws InterruptedException {
        for (int key : keys) {
            DisplayAccess display = display();
            display.keyPressed(key);
            display.keyReleased(key);
            sync();
        }
    }

    static Object current() {
        return display().getCurrent();
    }

    static String screen() {
        return current().getClass().getName();
    }

    static Drawn paint() throws InterruptedException {
        Drawn drawn = new Drawn();
        CountDownLatch done = new CountDownLatch(1);
        DisplayAccess display = display();
        display.getDisplay().callSerially(() -> {
            display.paint(drawn);
            done.countDown();
        });
        done.await(10, TimeUnit.SECONDS);
        return drawn;
    }

    static Class<?> type(String name) throws ClassNotFoundException {
        return Class.forName(name, true, midlet().getClass().getClassLoader());
    }

    static Object get(Object owner, String name) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    static Object call(Object owner, String name, Object... args) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        for (Method method : type.getDeclaredMethods())
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(owner instanceof Class ? null : owner, args);
            }
        throw new NoSuchMethodException(name);
    }

    static Object app(String name) throws Exception {
        return get(type("App"), name);
    }

    static String text(int id) throws Exception {
        return (String) call(app("texts"), "get", id);
    }

    /** The GameMenu of the current screen, or null during play. */
    static Object menu() throws Exception {
        return get(current(), "menu");
    }

    static int page() throws Exception {
        return (Integer) get(menu(), "screenState");
    }

    static int row() throws Exception {
        return (Integer) get(menu(), "selection");
    }

    static boolean boxOpen() throws Exception {
        return (Boolean) get(menu(), "confirmPending");
    }

    static long progress() throws Exception {
        return (Long) call(type("Progress"), "count");
    }

    static String gameTitle() throws Exception {
        return (String) get(call(type("Progress"), "game"), "title");
    }

    static Object slot(int index) throws Exception {
        return ((Object[]) call(type("SaveManager"), "loadSlots"))[index];
    }

    /** From the main page with no progress: a new game played for entries FIRE presses. */
    static void play(int entries) throws Exception {
        press(UP, UP, UP, UP, UP, UP, FIRE, FIRE);
        for (int i = 0; i < entries; i++)
            press(FIRE);
    }

    /** From play: quits through the in-game menu to the main menu. */
    static void quit() throws Exception {
        press(SOFT_LEFT, DOWN, DOWN, DOWN, DOWN, FIRE, LEFT, FIRE);
    }
}
