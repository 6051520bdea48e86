/*
 * Holds one selectable habit row: a title and a checked flag that can be flipped through
 * setChecked.
 */
package com.rendavan.hospital.model.me;

public class HabitRlvListModel {
    private String habitTitle;
    private boolean checked;

    public HabitRlvListModel(String habitTitle, boolean checked) {
        this.habitTitle = habitTitle;
        this.checked = checked;
    }

    /**
     * Leaves habitTitle null, so callers that show the title must set it or handle null.
     */
    public HabitRlvListModel(boolean checked) {
        this.checked = checked;
    }

    public String getHabitTitle() {
        return habitTitle;
    }

    public void setHabitTitle(String habitTitle) {
        this.habitTitle = habitTitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
