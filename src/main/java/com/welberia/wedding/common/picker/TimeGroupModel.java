/*
 * Picker entry pairing a name with a timestamp and a checked flag, where identity depends on the
 * name alone.
 */
package com.welberia.wedding.common.picker;

public class TimeGroupModel implements TimeGetter {
    public String name;
    public long time;
    public boolean checked = false;

    public TimeGroupModel(String name, long time) {
        this.name = name;
        this.time = time;
    }

    @Override
    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Equality ignores time and checked, so two entries with the same name match and collapse
        // in sets; name must be non-null here and in hashCode.
        if (obj == null || TimeGroupModel.class != obj.getClass()) return false;
        return this.name.equals(((TimeGroupModel) obj).name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
