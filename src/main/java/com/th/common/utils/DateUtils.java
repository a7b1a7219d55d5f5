/*
 * Static and instance helpers that read the current time, format millisecond values and Date
 * objects as strings, parse date strings back, shift dates by days, weeks or months, and build
 * relative-time, duration, age, zodiac and random ID strings. Most static methods create a fresh
 * SimpleDateFormat or Calendar per call, but many also reassign the shared static formatter, so it
 * holds whichever pattern ran last. Several parsing helpers catch ParseException and fall back to
 * the current time or to zero, so bad input yields a result rather than an error. The instance
 * methods need an object from getInstance.
 */
package com.th.common.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.th.common.CaiApplication;
import com.th.common.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

@SuppressLint("SimpleDateFormat")
public class DateUtils {
	public static DateUtils instance;
	/**
	 * Reassigned by many static methods just before they format or parse with it; each call sets
	 * its own pattern first, so its value only reflects the last pattern set.
	 */
	public static SimpleDateFormat formatter = null;
	/**
	 * Created once when the class loads; nothing in this class updates it.
	 */
	public static Calendar calendar = Calendar.getInstance(Locale.CHINA);
	/**
	 * Indexed 0 to 6 starting at Sunday, so a Calendar.DAY_OF_WEEK value of 1 to 7 maps to its
	 * name by subtracting one.
	 */
	public static String[] weekNames = new String[] { "星期日", "星期一", "星期二", "星期三", "星期四",
			"星期五", "星期六" };

	/**
	 * Creates the instance on the first call and returns the same object on later calls; the
	 * instance methods below are reached through it.
	 */
	public static DateUtils getInstance() {
		if (instance == null) {
			instance = new DateUtils();
		}
		return instance;
	}

    /**
     * 获取今日
     * @return
     */
    public static String getToday() {
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        String str = "";
        str = formatter.format(curDate);
        return str;
    }

    /**
     * 获取昨日
     * @return String 昨日
     */
    public static String getYesterday() {// 获取当前时间的前一天
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Subtracting a day through Calendar rolls back the month and year when today is the first
        // of a month or of a year.
        calendar.add(Calendar.DATE, -1);
        String yesterdayDate = dateFormat.format(calendar.getTime());
        return yesterdayDate;
    }

    public static String getNowTimeMinute() {
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String str = "";
        str = formatter.format(curDate);
        return str;
    }

    public static String getNowTime() {
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(curDate);
    }

    /**
     * 获取今日日期及星期
     */
    public static String getTodayWithWeek() {
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        // With Locale.CHINA the EEEE field prints the full Chinese weekday name after the date.
        formatter = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA);
        return formatter.format(curDate);
    }

	/**
	 * 时间毫秒转成正常时间字符串
	 */
	public static String formatDateTime(long timeMills) {
		// timeMills is epoch milliseconds and is shown as the clock time in the default time zone;
		// the same holds for the other formatters that take millis.
		Date d = new Date(timeMills);
		formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateStr = formatter.format(d);
		return dateStr;
	}

	/**
	 * 时间毫秒转成正常时间字符串
	 */
	public static String formatDate(long timeMills) {
		Date d = new Date(timeMills);
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = formatter.format(d);
		return dateStr;
	}

	/**
	 * 时间毫秒转成正常时间字符串
	 */
	public static String formatYearMonth(long timeMills) {
		Date d = new Date(timeMills);
		formatter = new SimpleDateFormat("yyyy-MM");
		String dateStr = formatter.format(d);
		return dateStr;
	}
	
	
	/**
	 * Builds a 32-character hex name from a random UUID with its dashes removed and keeps the
	 * extension of fileName from its last dot, dot included, so "a.b.png" gives the hex string
	 * plus ".png". A name without a dot makes lastIndexOf return -1 and substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public static String randomFileName(String fileName) {
    	String uuId = UUID.randomUUID().toString().replace("-", "");
    	int index = fileName.lastIndexOf(".");
    	String extName = fileName.substring(index);
    	uuId += extName;
    	
    	return uuId;
    }
	
	public static final int getIsoWeekday() {
        Calendar todayCal = Calendar.getInstance();
        int weekNumber = todayCal.get(Calendar.WEEK_OF_MONTH);
        int dayNumber = todayCal.get(Calendar.DAY_OF_WEEK); // Sunday = 1, etc.

        // Converts Calendar's Sunday-first numbering to Monday=1 through Sunday=7: Monday (2)
        // gives 1, Saturday (7) gives 6 and Sunday (1) gives 7.
        return dayNumber == Calendar.SUNDAY ? 7 : dayNumber - 1;
    }

	public static String getFirstDayOfMonth() {
	    String str = "yyyy-MM-dd";
	    SimpleDateFormat sdf = new SimpleDateFormat(str);
	    Calendar calendar = Calendar.getInstance();
	    calendar.add(Calendar.MONTH, 0);
	    // Setting the day to 1 on today's calendar keeps the month and year, so the result is the
	    // first of the current month.
	    calendar.set(Calendar.DAY_OF_MONTH, 1);
	    return sdf.format(calendar.getTime());
	}

	public static String getLastDayOfMonth() {
	    String str = "yyyy-MM-dd";
	    SimpleDateFormat sdf = new SimpleDateFormat(str);
	    Calendar calendar = Calendar.getInstance();
	    // getActualMaximum gives the length of the current month, so February ends on 28 or 29
	    // depending on the year.
	    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	    return sdf.format(calendar.getTime());
	}

	public static String getFirstDayOfLastMonth() {
	    String str = "yyyy-MM-dd";
	    SimpleDateFormat sdf = new SimpleDateFormat(str);
	    Calendar calendar = Calendar.getInstance();
	    // The month is moved back before the day is set; if today is the 31st and the previous
	    // month is shorter, add clamps the day, and the next line resets it to 1 in any case.
	    calendar.add(Calendar.MONTH, -1);
	    calendar.set(Calendar.DAY_OF_MONTH, 1);
	    return sdf.format(calendar.getTime());
	}

	public static String getLastDayOfLastMonth() {
	    String str = "yyyy-MM-dd";
	    SimpleDateFormat sdf = new SimpleDateFormat(str);
	    Calendar calendar = Calendar.getInstance();
	    calendar.add(Calendar.MONTH, -1);
	    // The maximum is read after moving back a month, so it is the previous month's length, not
	    // the current one's.
	    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	    return sdf.format(calendar.getTime());
	}

	public static String getMondayOfThisWeek() {
	     String str = "yyyy-MM-dd";
	     SimpleDateFormat sdf = new SimpleDateFormat(str);
	     Calendar calendar = Calendar.getInstance();
	     calendar.add(Calendar.WEEK_OF_MONTH, 0);
	     // Setting DAY_OF_WEEK keeps the calendar within its current week, whose first day comes
	     // from the default locale, so the Monday returned depends on that locale's week start.
	     calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
	     return sdf.format(calendar.getTime());
	}
	
	public static String getMondayOfLastWeek() {
	     String str = "yyyy-MM-dd";
	     SimpleDateFormat sdf = new SimpleDateFormat(str);
	     Calendar calendar = Calendar.getInstance();
	     // Moves back one week first, then picks Monday of that week under the same locale week
	     // rule.
	     calendar.add(Calendar.WEEK_OF_MONTH, -1);
	     calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
	     return sdf.format(calendar.getTime());
	}

	public static String getThisTuesday() {
	     String str = "yyyy-MM-dd";
	     SimpleDateFormat sdf = new SimpleDateFormat(str);
	     Calendar calendar = Calendar.getInstance();
	     // Returns the Tuesday of the current locale week, which may fall before or after today.
	     calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
	     return sdf.format(calendar.getTime());
	}
	
	public static String getNextSunday() {
	     String str = "yyyy-MM-dd";
	     SimpleDateFormat sdf = new SimpleDateFormat(str);
	     Calendar calendar = Calendar.getInstance();
	     // Moves one week forward, then picks Sunday within that week as the default locale
	     // defines it.
	     calendar.add(Calendar.WEEK_OF_MONTH, 1);
	     calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
	     return sdf.format(calendar.getTime());
	}
	
	/** 根据日期 返回偏移后月份的第一天日期 */
	public static String getMonthStartOffset(String date, String formatStr, String resultDateFormat, int monthOffset) {	
		SimpleDateFormat dateFormat = new SimpleDateFormat(resultDateFormat, Locale.CHINA);
		formatter = new SimpleDateFormat(formatStr, Locale.CHINA);
		// This Date stays at the current time if parsing fails, so an unparseable date is shifted
		// from the current month instead.
		Date d = new Date();
		try {
			d = formatter.parse(date);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		//使用默认时区和语言环境获得一个日历。
		Calendar c = Calendar.getInstance();
		//使用给定的时间设置此 Calendar 的时间。
		c.setTime(d);
		// Example: a date in mid-March with monthOffset -2 ends up on the first of January,
		// written in resultDateFormat.
		c.add(Calendar.MONTH, monthOffset);
		c.set(Calendar.DAY_OF_MONTH, 1);
		date = dateFormat.format(c.getTime());
		return date;
	}

	/** 根据日期 返回偏移后月份的最后一天日期 */
	public static String getMonthEndOffset(String date, String formatStr, String resultDateFormat, int monthOffset) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(resultDateFormat, Locale.CHINA);
		formatter = new SimpleDateFormat(formatStr, Locale.CHINA);
		Date d = new Date();
		try {
			d = formatter.parse(date);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		//使用默认时区和语言环境获得一个日历。
		Calendar c = Calendar.getInstance();
		//使用给定的时间设置此 Calendar 的时间。
		c.setTime(d);
		c.add(Calendar.MONTH, monthOffset);
		// The maximum is taken after the month shift so it matches the target month; an offset of
		// 1 from any day in January sets the day to 28 or 29 of February.
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		date = dateFormat.format(c.getTime());
		return date;
	}
	
	/** 日期 天数偏移 */
	public static String addDays(String date, int days) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Date d = new Date();
		try {
			// date must match yyyy-MM-dd; on a parse failure d stays at now, so the result is
			// today shifted by days. Negative days move backward across month and year boundaries.
			d = sdf.parse(date);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.add(Calendar.DATE, days);
		date = sdf.format(c.getTime());
		return date;
	}

	/** 获得下一天（星期） */
	public static String getNextDay(String date,String formatStr, String resultDateFormat) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(resultDateFormat, Locale.CHINA);
		formatter = new SimpleDateFormat(formatStr, Locale.CHINA);
		Date d = new Date();
		try {
			// The input is read with formatStr and the output written with resultDateFormat; on a
			// parse failure the current time is used, so the result is tomorrow.
			d = formatter.parse(date);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		calendar.add(Calendar.DATE, 1);
		date = dateFormat.format(calendar.getTime());
		return date;
	}
	
	/** 获得前一天（星期） */
	public static String getPreviousDay(String date,String formatStr, String resultDateFormat) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(resultDateFormat, Locale.CHINA);
		formatter = new SimpleDateFormat(formatStr, Locale.CHINA);
		Date d = new Date();
		try {
			// On a parse failure the current time is used, so the result is yesterday in
			// resultDateFormat.
			d = formatter.parse(date);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		calendar.add(Calendar.DATE, -1);
		date = dateFormat.format(calendar.getTime());
		return date;
	}

	/**
	 * 毫秒时间
	 * @param date
	 * @return
	 */
	public static long toMillis(Date date) {
		return date.getTime();
	}
	
	/**
	 * Returns epoch milliseconds of dateStr read with formatStr in the default time zone; a parse
	 * failure returns the current time's milliseconds instead.
	 */
	public static long parseToMillis(String dateStr, String formatStr) {
		formatter = new SimpleDateFormat(formatStr, Locale.CHINA);
		Date d = new Date();
		try {
			d = formatter.parse(dateStr);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		
		return toMillis(d);
	}
	
	
	/**
	 * Returns Calendar's 1 (Sunday) to 7 (Saturday); unlike the catching helpers, a parse failure
	 * propagates as ParseException.
	 */
	public static int getDayOfWeek(String date, String formatStr) throws Exception {
		SimpleDateFormat formatter = new SimpleDateFormat(formatStr, Locale.CHINA);
		Date d = formatter.parse(date);
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTime(d);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}
	
	public static int getWeekdayIndex(String date) throws Exception {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date d = formatter.parse(date);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
		// Maps Sunday (1) to 0 and other days to DAY_OF_WEEK minus one, giving 0 to 6 starting at
		// Sunday, the same order as weekNames.
		return weekDay == 1 ? 0 : weekDay - 1;
	}
	
	public static long toDayMillis(Long currentMillis) {
		Date d = new Date(currentMillis);
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = formatter.format(d);
		// Formatting to a date string and parsing it back drops the time of day, so the result is
		// the start of that day in the default time zone.
		return parseToMillis(dateStr, "yyy-MM-dd");
	}
	
	/**
	 * 时分时差
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static String getTimeDiffDesc(String startTime, String endTime) {
		// Either time missing yields "0分钟" without parsing; otherwise both must be yyyy-MM-dd
		// HH:mm:ss, and a parse failure leaves diff at 0, which then reports "1分钟".
		if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime))
			return "0分钟";
		
		String pattern = "yyyy-MM-dd HH:mm:ss";
		long diff = 0;
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		try {
			Date d1 = df.parse(endTime);
			Date d2 = df.parse(startTime);
			diff = d1.getTime() - d2.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Splits the difference into whole days, hours and minutes, dropping seconds; 90061000 ms
		// (1 day, 1 h, 1 min, 1 s) gives 1, 1 and 1 and returns "1天1小时1分钟".
		long days = diff / (1000 * 60 * 60 * 24);

		long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours
				* (1000 * 60 * 60))
				/ (1000 * 60);
		// A larger unit is shown only when non-zero, but once it is shown the smaller units follow
		// even when zero, e.g. "2小时0分钟".
		if (days != 0) {
			return days + "天" + hours + "小时" + minutes + "分钟";
		} else if (hours != 0) {
			return hours + "小时" + minutes + "分钟";
		} else if (minutes != 0) {
			return minutes + "分钟";
		} else {
			// A difference under one minute, zero included, is reported as one minute.
			return "1分钟";
		}
	}

	/** 其中的unit，可以是Calendar的如下几个属性
	 * public final static int YEAR = 1;public final static int MONTH = 2;
	 public final static int DATE = 5;public final static int DAY_OF_MONTH = 5;
	 public final static int DAY_OF_YEAR = 6;public final static int DAY_OF_WEEK_IN_MONTH = 8;
	 public final static int WEEK_OF_YEAR = 3;public final static int WEEK_OF_MONTH = 4;
	 public final static int AM_PM = 9;public final static int HOUR = 10;
	 public final static int HOUR_OF_DAY = 11;public final static int MINUTE = 12;
	 public final static int SECOND = 13;public final static int MILLISECOND = 14;
	 */
	public Object[] addAndGetDay(String date, int unit, int amount, String formatStr) throws Exception {
		// Parses date with formatStr, adds amount of the given Calendar field, and returns the
		// result in the same pattern together with its day of month; adding 3 DATE to the 30th of
		// a 31-day month returns the 2nd of the next month and 2. A ParseException is wrapped in a
		// plain Exception.
		SimpleDateFormat formatter = new SimpleDateFormat(formatStr, Locale.CHINA);
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		try {
			calendar.setTime(formatter.parse(date));
			calendar.add(unit, amount);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			return new Object[] {formatter.format(calendar.getTime()), day};
		} catch (ParseException e) {
			throw new Exception(e);
		}
	}

	/**
	 * Same shift as addAndGetDay, but returns only the formatted string.
	 */
	public String addToDate(String date, int unit, int amount, String formatStr) throws Exception {
		SimpleDateFormat formatter = new SimpleDateFormat(formatStr, Locale.CHINA);
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		try {
			calendar.setTime(formatter.parse(date));
			calendar.add(unit, amount);
			return formatter.format(calendar.getTime());
		} catch (ParseException e) {
			throw new Exception(e);
		}
	}
	
	public int getCurrentMonth() {
		// Calendar.MONTH is zero-based, so January returns 0 and December 11; getMonth below uses
		// the same numbering.
		return Calendar.getInstance(Locale.CHINA).get(Calendar.MONTH);
	}

	public int getCurrentYear() {
		return Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
	}

	public String formatMillis(String formatStr, long millis) {
		Date date = new Date(millis);
		return new SimpleDateFormat(formatStr, Locale.CHINA).format(date);
	}

	public String formatDay(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	public String formatDateMinute(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}

	public int getHour12(Date date) {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTime(date);
		// Calendar.HOUR is the 12-hour field, 0 to 11, so both midnight and noon give 0.
		return calendar.get(Calendar.HOUR);
	}

	public int getMinute(Date date) {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTime(date);
		return calendar.get(Calendar.MINUTE);
	}

	public int getMonth(Date date) {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTime(date);
		return calendar.get(Calendar.MONTH);
	}

	public int getWeekday(Date date) {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	public String getWeekdayName(int index) {
		// index must be 0 to 6 with 0 for Sunday; any other value throws
		// ArrayIndexOutOfBoundsException.
		return weekNames[index];
	}

	public int getYear(Date date) {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTime(date);
		return calendar.get(Calendar.YEAR);
	}

	public int getSecond(Date date) {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTime(date);
		return calendar.get(Calendar.SECOND);
	}
	
	public int getCurrentDay() {
		return Calendar.getInstance(Locale.CHINA).get(Calendar.DATE);
	}
	
	public static String currentHourMinute() {
		return new SimpleDateFormat("HH:mm").format(new Date());
	}
	
	public static String getTodayWeekdayName() {
		// DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting one indexes weekNames directly.
		return weekNames[getTodayWeekday() - 1];
	}

	public static int getTodayWeekday() {
		return Calendar.getInstance(Locale.CHINA).get(Calendar.DAY_OF_WEEK);
	}
	/**
	 * Returns 1 to 31; a date not matching formatStr propagates a ParseException.
	 */
	public int getDayOfMonth(String date, String formatStr) throws Exception {
		SimpleDateFormat formatter = new SimpleDateFormat(formatStr, Locale.CHINA);
		Date d = formatter.parse(date);
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTime(d);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	public int getDaysInMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// month is 1-based here and converted to Calendar's zero-based value; the day is set to 1
		// first so that a current day such as the 31st cannot roll the date into the next month.
		// Month 2 of a leap year returns 29.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Parses date with fromPattern and reformats it with toPattern, both in Locale.CHINA; a parse
	 * failure propagates.
	 */
	public String convertPattern(String date, String fromPattern, String toPattern) throws Exception {
		Locale locale = Locale.CHINA;
		SimpleDateFormat parser = new SimpleDateFormat(fromPattern, locale);
		SimpleDateFormat formatter = new SimpleDateFormat(toPattern, locale);
		return formatter.format(parser.parse(date));
	}

	public String formatNow(String pattern) {
		Date date = new Date();
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public Date parseWithPattern(String date, String pattern) throws Exception {
		try {
			// Both catch clauses wrap the cause in a plain Exception, so callers see Exception
			// whatever failed.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
		} catch (ParseException e) {
			throw new Exception(e);
		} catch (Exception e) {
			throw new Exception(e);
		}
  }
	
	public String getHourString(Date date) {
		return new SimpleDateFormat("HH").format(date);
	}

	public String getMinuteString(Date date) {
		return new SimpleDateFormat("mm").format(date);
	}
	
	public static Date parseDate(String pattern, String date) {
		// An empty pattern or date, or a date that does not parse, returns the current time rather
		// than null.
		if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(date)){
			return new Date();
		}
		SimpleDateFormat sFormat = new SimpleDateFormat(pattern);
        try {
            return sFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
		return new Date();
	}
	
	public static String normalizeDate(String timestamp) {
		// parse reads only the leading yyyy-MM-dd part, so a full timestamp is cut to its date;
		// empty or unparseable input yields today's date.
		Date d = parseDate("yyyy-MM-dd", timestamp);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = sf.format(d);
		return dateStr;
	}
	
	public static String normalizeMinute(String timestamp) {
		// Reads a yyyy-MM-dd HH:mm:ss timestamp and shows it as month, day, hour and minute
		// without the year; empty or unparseable input shows the current time.
		Date d = parseDate("yyyy-MM-dd HH:mm:ss", timestamp);
		SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
		String dateStr = sf.format(d);
		return dateStr;
	}
	
	public static String formatHms(long timeMills) {
		Date d = new Date(timeMills);
		// The pattern comes from a string resource through the application instance, so this needs
		// CaiApplication to be initialized.
		formatter = new SimpleDateFormat(CaiApplication.getInstance().getString(R.string.format_time_hms));
		String dateStr = formatter.format(d);
		return dateStr;
	}
	
	public static long parseTimeOfDay(String timeOfDay) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		Date d = new Date();
		try {
			d = formatter.parse(timeOfDay);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		// Only time fields are parsed, so the date part is the epoch day and the result is the
		// time-of-day offset from the epoch in the default time zone: with a UTC default zone,
		// "01:00:00" gives 3600000. A parse failure returns the current epoch milliseconds.
		return d.getTime();
	}

    public static String formatHourMinuteSecond(long timeMills) {
        Date d = new Date(timeMills);
        // timeMills is formatted as an instant in the default time zone, so the hours, minutes and
        // seconds are its local clock time.
        formatter = new SimpleDateFormat("HH小时mm分钟ss秒");
        String dateStr = formatter.format(d);
        return dateStr;
    }

    public static String formatMonthDayTime(long timeMills) {
        Date d = new Date(timeMills);
        formatter = new SimpleDateFormat("MM-dd HH:mm");
        String dateStr = formatter.format(d);
        return dateStr;
    }

    public static String formatWithPattern(long timeMills, String pattern) {
        Date d = new Date(timeMills);
        formatter = new SimpleDateFormat(pattern, Locale.CHINA);
        String dateStr = formatter.format(d);
        return dateStr;
    }

    public static String formatTimeHms(Date time) {
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
        String dateStr = sf.format(time);
        return dateStr;
    }

    public static long daysBetween(String start, String end) {
        long nDay = 0;
        long hms = 24 * 3600 * 1000;// 一天取毫秒数

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dBegin = format.parse(start);
            Date dEnd = format.parse(end);

            // Both dates parse to local midnight and the day count is truncated toward zero; an
            // end one day after start gives 1, an earlier end gives a negative count, and a parse
            // failure returns 0.
            nDay = (dEnd.getTime() - dBegin.getTime()) / hms;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return nDay;
    }

    public static long daysSinceDate(String start) {
        long nDay = 0;
        long hms = 24 * 3600 * 1000;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dBegin = format.parse(start);
            // Today is turned into a yyyy-MM-dd string and parsed back to get its midnight, so
            // only calendar days are counted.
            Date dEnd = format.parse(DateUtils.getToday());

            nDay = (dEnd.getTime() - dBegin.getTime()) / hms;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return nDay;
    }

    /**
     * 时间差 分钟
     * @param start format: yyyy-MM-dd HH:mm:ss
     * @param end format: yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String minutesBetween(String start, String end) {
        long nMinutes = 0;
        long hms = 60 * 1000;// 毫秒数

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dBegin = format.parse(start);
            Date dEnd = format.parse(end);

            // Whole minutes, truncated toward zero, returned as a string; a parse failure returns
            // "0".
            nMinutes = (dEnd.getTime() - dBegin.getTime()) / hms;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return String.valueOf(nMinutes);
    }

    /**
     * 获取新的formatDate
     *
     * @param dateStr
     * @param fromFormat
     * @param toFormat
     * @return
     */
    public static String reformatDate(String dateStr, String fromFormat, String toFormat) {
        Date date = new Date();
        try {
            // If parsing fails the current time stays in date, so the result is now written in
            // toFormat.
            date = new SimpleDateFormat(fromFormat).parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdf = new SimpleDateFormat(toFormat);

        return sdf.format(date);
    }

    public static String formatDuration(int hour, int minute) {
        // Returns an empty string for a zero duration and leaves out a zero hour or minute part;
        // each number is followed by a tab and its unit label from resources, and the two parts
        // are joined by a space.
        if(hour == 0 && minute == 0) {
            return "";

        }else if(hour == 0) {
            return minute + "\t" + AppUtils.INSTANCE.getAppContext().getString(R.string.minute_lowercase);

        }else if(minute == 0) {
            return hour + "\t" + AppUtils.INSTANCE.getAppContext().getString(R.string.hour_lowercase);

        }else {
            return hour + "\t" + AppUtils.INSTANCE.getAppContext().getString(R.string.hour_lowercase) + " " + minute + "\t" +
                    AppUtils.INSTANCE.getAppContext().getString(R.string.minute_lowercase);
        }
    }

    /**
     * Compares timeMills with the current time field by field in the default time zone and picks
     * the first matching case below.
     */
    public static String formatRelativeTime(long timeMills) {
        Calendar cur = Calendar.getInstance();
        int curY = cur.get(Calendar.YEAR);
        int curM = cur.get(Calendar.MONTH) + 1;
        int curD = cur.get(Calendar.DAY_OF_MONTH);
        int curH = cur.get(Calendar.HOUR_OF_DAY);
        int curMin = cur.get(Calendar.MINUTE);
        int curS = cur.get(Calendar.SECOND);
        int curWN = cur.get(Calendar.DAY_OF_WEEK);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMills);
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        int wN = calendar.get(Calendar.DAY_OF_WEEK);
        // Same calendar day shows only zero-padded hour and minute, so 9:05 becomes "09:05".
        if (curY == y && curM == m && curD == d) {// 今天
            String hms = "";
            if (h < 10) {
                hms += "0" + h + ":";
            } else {
                hms += h + ":";
            }
            if (min < 10) {
                hms += "0" + min;
            } else {
                hms += min;
            }
            return hms;
        } else if (curY == y && curM == m && curD == d + 1) {// 昨天
            String hms = "";
            if (h < 10) {
                hms += "0" + h + ":";
            } else {
                hms += h + ":";
            }
            if (min < 10) {
                hms += "0" + min;
            } else {
                hms += min;
            }
            return "昨天 " + hms;
        } else if (curY == y && curM == m && curD > d + 6) {// 同月内超过6天
            return (curD - d) + "天前";
        } else {
            return y + "-" + m + "-" + d;
        }
    }
    /**
     * Counts days from the birth date to today plus one, divides by 365 and keeps the integer part
     * of the two-decimal string; 3650 days plus 1 is 10.0027, formatted "10.00", giving "10".
     */
    public static String getAge(long birthTimeMills) {
        String age = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dBegin = format.parse(formatDate(birthTimeMills));
            Date dEnd = format.parse(DateUtils.getToday());
            long days = (dEnd.getTime() - dBegin.getTime()) / (3600 * 24 * 1000);
            days = days + 1;
            DecimalFormat df = new DecimalFormat("#.00");
            age = df.format((float)days/365);
            if(age != null && age.contains(".")){
                age = age.split("\\.")[0];
                age = age.replace("","");
                // "#.00" prints values under 1 without a leading zero, such as ".50", so the part
                // before the dot is empty and becomes "0".
                if(age.length() < 1){
                    age = "0";
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Stays an empty string if either date fails to parse.
        return age;
    }

    public static String getZodiacSign(long birthDayMills) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // SimpleDateFormat.format accepts the Long millis as a Number; month and day are then read
        // back from the split parts.
        String birthday = format.format(birthDayMills);

        String astro = "";
        // arr[m-1] is the last day of month m that still belongs to the sign before it.
        int[] arr = new int[] { 20, 18, 20, 20, 20, 21, 22, 22, 22, 22, 21, 21 };// 两个星座分割日

        String[] constellationArr = new String[] { "魔羯座", "水瓶座", "双鱼座",// 星座名称
                "牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
                "射手座", "魔羯座" };

        String[] split = birthday.split("-");
        int month = Integer.valueOf(split[1]);
        int day = Integer.valueOf(split[2]);

        int value = month;
        // A day on or before the cutoff picks the previous sign index, later days the index equal
        // to the month: month 1 day 15 gives 0 and month 1 day 25 gives 1; December after its
        // cutoff reaches index 12, the repeated last name.
        if (day <= arr[month - 1]) {
            value = month - 1;
        }

        if (value >= 0) {
            astro = constellationArr[value];
        } else {
            astro = constellationArr[11];
        }
        return astro;
    }

    public static String generateUniqueId() {
        int idInt = new Random().nextInt();
        // Negative random values are negated before being appended.
        if (idInt <= 0) {
            idInt = idInt * -1;
        }
        Calendar instance = Calendar.getInstance();
        int day = instance.get(Calendar.DATE);
        int month = instance.get(Calendar.MONTH) + 1;
        int year = instance.get(Calendar.YEAR);
        int second = instance.get(Calendar.SECOND);
        // The prefix is year_month_day_second with a 1-based month and no zero padding, and the
        // random digits follow the second with no separator, so IDs vary in length.
        String date = String.valueOf(year) + "_" + String.valueOf(month) + "_" + String.valueOf(day) + "_" + second;
        String id = date+String.valueOf(idInt);
        return id;
    }
}
