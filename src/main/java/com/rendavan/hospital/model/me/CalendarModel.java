/*
 * Describes one calendar day: its year, month and day, a scheme string with a flag, and the day's
 * recorded entries. The four-argument constructor fills only the date and scheme. Every other
 * field keeps its default (0, 0f, false or null) until its setter runs, and the no-argument
 * constructor leaves even the date at zero.
 */
package com.rendavan.hospital.model.me;

public class CalendarModel {

    private int year;
    private int month;
    private int day;
    private String scheme;
    private boolean is_scheme;

    private int flow;//经血颜色
    private int pain;//经痛程度
    private int love;//性爱程度
    private float temperature;//今日体温
    private float weight;//今日体重
    /**
     * Height is a String while temperature and weight are floats, so callers must convert it
     * themselves; it is null until set.
     */
    private String height;//今日身高
    private String diary;//我的心情
    private String symptom;//身体症状
    private String habit;//生活习惯
    private String belt;//带下
    private String pregnancy;//孕期症状


    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
    /**
     * is_scheme is not touched here, so it stays false even when scheme is non-null; callers that
     * rely on the flag must call setIs_scheme separately.
     */
    public CalendarModel(int year, int month, int day, String scheme) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.scheme = scheme;
    }
    public CalendarModel() {
    }
    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * No range check: the value is stored as given, so whether months count from 0 or 1 is up to
     * the code that builds the object.
     */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean isIs_scheme() {
        return is_scheme;
    }

    public void setIs_scheme(boolean is_scheme) {
        this.is_scheme = is_scheme;
    }

    /**
     * flow, pain and love are ints with no bounds enforced; an unset field reads as 0.
     */
    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public int getPain() {
        return pain;
    }

    public void setPain(int pain) {
        this.pain = pain;
    }

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getDiary() {
        return diary;
    }

    public void setDiary(String diary) {
        this.diary = diary;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getHabit() {
        return habit;
    }

    public void setHabit(String habit) {
        this.habit = habit;
    }

    public String getBelt() {
        return belt;
    }

    public void setBelt(String belt) {
        this.belt = belt;
    }

    public String getPregnancy() {
        return pregnancy;
    }

    public void setPregnancy(String pregnancy) {
        this.pregnancy = pregnancy;
    }
}
