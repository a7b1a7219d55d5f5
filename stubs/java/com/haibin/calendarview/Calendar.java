// Stand-in for haibin CalendarView's day: year, month (1..12) and day of month.
package com.haibin.calendarview;

public class Calendar {

    private final int year;
    private final int month;
    private final int day;

    /**
     * The constructor is package-private and the fields are final, unlike the library's Calendar,
     * which has a public no-argument constructor and setters.
     */
    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
