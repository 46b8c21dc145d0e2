/* Stand-in for the client framework (not the real one): a date, or a date and time, shown as yyyy-MM-dd[ HH:mm:ss]. */
package so.util.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateValue extends Date {

    private static final long serialVersionUID = 1L;

    public DateValue(long time) {
        super(time);
    }

    /** Today at midnight. */
    public static DateValue today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return new DateValue(c.getTimeInMillis());
    }

    public static DateValue now() {
        return new DateValue(System.currentTimeMillis() / 1000 * 1000);
    }

    /** yyyy-MM-dd or yyyy-MM-dd HH:mm[:ss]; null when the text is no date. */
    public static DateValue read(String s) {
        String t = s.trim();
        String[] forms = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String form : forms) {
            SimpleDateFormat f = new SimpleDateFormat(form);
            f.setLenient(false);
            if (t.length() == form.length()) {
                try {
                    return new DateValue(f.parse(t).getTime());
                } catch (ParseException ex) {
                    return null;
                }
            }
        }
        return null;
    }

    public String toString() {
        Calendar c = Calendar.getInstance();
        c.setTime(this);
        boolean midnight = c.get(Calendar.HOUR_OF_DAY) == 0 && c.get(Calendar.MINUTE) == 0 && c.get(Calendar.SECOND) == 0;
        return new SimpleDateFormat(midnight ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").format(this);
    }
}
