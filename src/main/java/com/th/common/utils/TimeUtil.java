/*
 * Holds a date and time copied field by field from a Calendar, plus static helpers that format
 * instants, read the default zone's hour offset, expand weekday bit masks and convert hours
 * between 12- and 24-hour forms. Weekdays share one Monday-based index from 0 to 6:
 * getWeekdayValue turns the stored Calendar weekday into it, and toDayOfWeekArray reads it as bit
 * positions of a mask.
 */
package com.th.common.utils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

	public static final String TAG = "TimeUtil";

	/**
	 * Each constant carries its Monday-based index, so Monday is 0 and Sunday is 6, unlike
	 * Calendar's Sunday-first numbering.
	 */
	public static enum DayOfWeek {
		SUNDAY(6),
		MONDAY(0),
		TUESDAY(1),
		WEDNESDAY(2),
		THURSDAY(3),
		FRIDAY(4),
		SATURDAY(5);

		private int value;

		DayOfWeek(int val) {
			value = val;
		}
		

		/**
		 * Inverse of getValue; an index outside 0 to 6 falls back to MONDAY.
		 */
		public static DayOfWeek valueof (int index) {
			switch (index) {
			case 0:
				return MONDAY;
			case 1:
				return TUESDAY;
			case 2:
				return WEDNESDAY;
			case 3:
				return THURSDAY;
			case 4:
				return FRIDAY;
			case 5:
				return SATURDAY;
			case 6:
				return SUNDAY;
			default:
				return MONDAY;
			}
		}

		public int getValue() {
			return value;
		}
	}

	public int	year;
	/**
	 * Stored one-based, because the constructor adds 1 to Calendar's zero-based month.
	 */
	public int	month;
	public int	dayOfMonth;
	public int	hour;
	public int	minute;
	public int	second;
	/**
	 * Kept in Calendar numbering, 1 for Sunday to 7 for Saturday.
	 */
	public int	dayOfWeek;

	public static final int	INDEX_0	= 0;
	public static final int	INDEX_1	= 1;
	public static final int	INDEX_2	= 2;
	public static final int	INDEX_3	= 3;
	public static final int	INDEX_4	= 4;
	public static final int	INDEX_5	= 5;
	public static final int	INDEX_6	= 6;

	/**
	 * If reading the Calendar throws, for example when it is null, the exception is swallowed and
	 * every field not yet set stays 0.
	 */
	public TimeUtil(Calendar c) {
		super();
		try {
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH) + 1;
			dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
			hour = c.get(Calendar.HOUR_OF_DAY);
			minute = c.get(Calendar.MINUTE);
			second = c.get(Calendar.SECOND);
			dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		} catch (Exception e) {
		}
	}

	public int getDayOfMonth() {
		return dayOfMonth;
	}

	public int getWeekdayValue() {
		DayOfWeek w;
		// Maps the Calendar weekday through the enum, so 1 (Sunday) yields 6 and 2 (Monday) yields
		// 0.
		switch (dayOfWeek) {
		case 1:
			w = DayOfWeek.SUNDAY;
			break;
		case 2:
			w = DayOfWeek.MONDAY;
			break;
		case 3:
			w = DayOfWeek.TUESDAY;
			break;
		case 4:
			w = DayOfWeek.WEDNESDAY;
			break;
		case 5:
			w = DayOfWeek.THURSDAY;
			break;
		case 6:
			w = DayOfWeek.FRIDAY;
			break;
		case 7:
			w = DayOfWeek.SATURDAY;
			break;
		// A value outside 1 to 7, such as the 0 left by a failed constructor, yields 0, the same
		// as Monday.
		default:
			w = null;
		}
		return w == null ? 0 : w.getValue();
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public int getMonth() {
		return month;
	}

	public int getSecond() {
		return second;
	}

	public int getYear() {
		return year;
	}

	public void setDayOfMonth(int dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	public void setDayOfWeek(int dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public static String formatTime(long time) {
		// Formats in the JVM default time zone, since no zone is set on the formatter.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.US);
		Date curDate = new Date(time);
		return formatter.format(curDate);
	}

	public static String[] formatDateAndTime(int position, long time) {
		Date date = new Date(time);
		// A position of 8 builds "GMT+8:00" and -5 builds "GMT-5:00", the minus sign coming from
		// the number itself.
		String gmt = "GMT" + (position < 0 ? position : "+" + position) + ":00";
		TimeZone timeZone = TimeZone.getTimeZone(gmt);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.setTimeZone(timeZone);
		// The formatters need the zone themselves; the Calendar's zone does not affect how they
		// render the millisecond value.
		Format dateFormatter = new SimpleDateFormat("yyyy/MM/dd");
		Format timeFormatter = new SimpleDateFormat("HH:mm:ss");
		((SimpleDateFormat) dateFormatter).setTimeZone(timeZone);
		((SimpleDateFormat) timeFormatter).setTimeZone(timeZone);
		String[] dateTime = { "", "" };
		dateTime[0] = dateFormatter.format(calendar.getTimeInMillis());
		dateTime[1] = timeFormatter.format(calendar.getTimeInMillis());
		return dateTime;
	}

	public static int getTimeZoneOffsetHours() {
		// The raw offset leaves out daylight saving, and integer division truncates toward zero,
		// so +5:30 (19,800,000 ms) gives 5.
		int zoneOffset = TimeZone.getDefault().getRawOffset();
		int zoneOffsetHours = zoneOffset / (60 * 60 * 1000);
		return zoneOffsetHours;
	}

	public static byte getTimeZoneOffsetByte() {
		return (byte) getTimeZoneOffsetHours();
	}

	public static String getTimeZoneOffsetHex() {
		// A negative byte prints in two's-complement form, so -5 becomes FB.
		return String.format("%02X", getTimeZoneOffsetByte());
	}

	/**
	 * Bit i selects the day with index i, so 0x41 (bits 0 and 6) gives [MONDAY, SUNDAY]; bit 7 is
	 * ignored and days come out Monday first.
	 */
	public static DayOfWeek[] toDayOfWeekArray(byte repeatTime) {
		List<DayOfWeek> dayOfWeeks = new ArrayList<TimeUtil.DayOfWeek>();
		for (int i = 0; i < 7; i++) {
			if ((repeatTime & (1 << i)) != 0) {
				dayOfWeeks.add(DayOfWeek.valueof(i));
			}
		}
		DayOfWeek[] d = new DayOfWeek[dayOfWeeks.size()];
		for (int i = 0, j = d.length; i < j; i++) {
			d[i] = dayOfWeeks.get(i);
		}
		return d;
	}

	/**
	 * 获取上午/下午标志：immediately 为 true 时返回 -1，上午返回 0，下午返回 1
	 * 
	 * @param hourOfDay
	 *            小时,24小时制
	 */
	public static int getAmPmFlag(int hourOfDay, boolean immediately) {
		return immediately ? -1 : hourOfDay >= 0 && hourOfDay <= 11 ? 0 : 1;
	}

	public static int convertHour(boolean twelveHourFormat, int hourOfDay, boolean pm) {
		return twelveHourFormat ? toTwelveHour(hourOfDay) : toTwentyFourHour(hourOfDay, pm);
	}

	public static int toTwentyFourHour(int hourOfDay, boolean pm) {
		return pm ? hourOfDay % 12 : hourOfDay % 12 + 12;
	}

	/**
	 * 0, 12 and 24 map to 12; other hours take the remainder, so 15 gives 3.
	 */
	public static int toTwelveHour(int hourOfDay) {
		return (hourOfDay == 24 || hourOfDay == 0 || hourOfDay == 12) ? 12 : hourOfDay % 12;
	}
}
