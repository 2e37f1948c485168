/*
 * Mutable record that can be filled field by field through its setters, as well as by
 * deserialisation. Before any set, the fields hold 0 for category and score, 0.0 for avg_value and
 * null for the strings.
 */
package com.zenvetia.diibear.http.healthtest;

/**
 * One sport test result of a child: its category, value, score (6 when there is no result) and
 * the average value (-1 when there is none).
 */
public class StudentSportResult {
    private int category;
    private String category__name;
    /**
     * The value is kept as text, not a number, so it passes through exactly as given.
     */
    private String value;
    /**
     * An unset score reads as 0, not the 6 that marks no result.
     */
    private int score;
    /**
     * An unset avg_value reads 0.0, not the -1 that marks no average.
     */
    private double avg_value;

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCategory__name(String category__name) {
        this.category__name = category__name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public double getAvg_value() {
        return avg_value;
    }

    public void setAvg_value(double avg_value) {
        this.avg_value = avg_value;
    }
}
