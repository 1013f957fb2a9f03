/*
 * A saved game's time as HH:MM, the width of "00:00" that the slot pages leave for it.
 */
import java.util.Calendar;
import java.util.Date;

public final class TimeFormat {

    public static String format(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        return twoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + twoDigits(calendar.get(Calendar.MINUTE));
    }

    private static String twoDigits(int value) {
        return (value < 10 ? "0" : "") + value;
    }
}
