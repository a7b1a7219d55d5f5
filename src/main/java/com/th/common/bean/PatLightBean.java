/*
 * Holds one light pattern: title, icon, class codes, colour and white values, mode, speed,
 * direction and a list of DIY colour entries, plus a local isAdd flag. Gson maps it to and from
 * JSON using the keys fixed by @SerializedName, and the nested PatLightDiyColorConverter lets
 * greenDAO keep the DIY list in one JSON string column. equals and hashCode compare the fourteen
 * pattern properties but skip id and isAdd, so the same pattern matches whether or not it has been
 * saved or marked as added.
 */
package com.th.common.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PatLightBean implements Serializable {
    /**
     * Explicit, so Java serialization keeps accepting stored instances as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    /**
     * The annotation fixes the JSON key; it equals the field name now, so renaming the Java field
     * leaves the JSON format unchanged.
     */
    @SerializedName("patLightTitle")
    private String patLightTitle;
    @SerializedName("patLightIcon")
    private String patLightIcon;
    /**
     * patLightClass, patLightIndex, patLightSpeed and patLightDirection are ints, so a JSON object
     * that lacks one of these keys leaves it at 0 rather than null.
     */
    @SerializedName("patLightClass")
    private int patLightClass;
    @SerializedName("patLightColor")
    private String patLightColor;
    @SerializedName("patLightIndex")
    private int patLightIndex;
    @SerializedName("patLightCoolWhite")
    private String patLightCoolWhite;
    @SerializedName("patLightWarmWhite")
    private String patLightWarmWhite;
    @SerializedName("patLightMode")
    private String patLightMode;
    @SerializedName("patLightBigClass")
    private String patLightBigClass;
    @SerializedName("patLightSmallClass")
    private String patLightSmallClass;
    @SerializedName("patLightDiyClass")
    private String patLightDiyClass;
    @SerializedName("patLightSpeed")
    private int patLightSpeed;
    @SerializedName("patLightDirection")
    private int patLightDirection;

    /**
     * Entries are compared one by one in equals, through PatLightDiyColorBean.equals.
     */
    @SerializedName("patLightDiyColorList")
    private List<PatLightDiyColorBean> patLightDiyColorList;

    /**
     * Starts false and is not set by the full constructor; Gson still reads and writes it under
     * the key isAdd because the field is not transient.
     */
    private boolean isAdd = false;

    /**
     * Takes every pattern field in declaration order except isAdd, and keeps the list reference as
     * given.
     */
    public PatLightBean(Long id, String patLightTitle, String patLightIcon, int patLightClass, String patLightColor, int patLightIndex, String patLightCoolWhite, String patLightWarmWhite, String patLightMode, String patLightBigClass, String patLightSmallClass, String patLightDiyClass, int patLightSpeed, int patLightDirection, List<PatLightDiyColorBean> patLightDiyColorList) {
        this.id = id;
        this.patLightTitle = patLightTitle;
        this.patLightIcon = patLightIcon;
        this.patLightClass = patLightClass;
        this.patLightColor = patLightColor;
        this.patLightIndex = patLightIndex;
        this.patLightCoolWhite = patLightCoolWhite;
        this.patLightWarmWhite = patLightWarmWhite;
        this.patLightMode = patLightMode;
        this.patLightBigClass = patLightBigClass;
        this.patLightSmallClass = patLightSmallClass;
        this.patLightDiyClass = patLightDiyClass;
        this.patLightSpeed = patLightSpeed;
        this.patLightDirection = patLightDirection;
        this.patLightDiyColorList = patLightDiyColorList;
    }

    /**
     * Leaves every field at its default: null references, zero ints and isAdd false.
     */
    public PatLightBean() {
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsAdd() {
        return this.isAdd;
    }

    public String getPatLightBigClass() {
        return this.patLightBigClass;
    }

    public int getPatLightClass() {
        return this.patLightClass;
    }

    public String getPatLightColor() {
        return this.patLightColor;
    }

    public String getPatLightCoolWhite() {
        return this.patLightCoolWhite;
    }

    public int getPatLightDirection() {
        return this.patLightDirection;
    }

    public String getPatLightDiyClass() {
        return this.patLightDiyClass;
    }

    public List<PatLightDiyColorBean> getPatLightDiyColorList() {
        return this.patLightDiyColorList;
    }

    public String getPatLightIcon() {
        return this.patLightIcon;
    }

    public int getPatLightIndex() {
        return this.patLightIndex;
    }

    public String getPatLightMode() {
        return this.patLightMode;
    }

    public String getPatLightSmallClass() {
        return this.patLightSmallClass;
    }

    public int getPatLightSpeed() {
        return this.patLightSpeed;
    }

    public String getPatLightTitle() {
        return this.patLightTitle;
    }

    public String getPatLightWarmWhite() {
        return this.patLightWarmWhite;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public void setPatLightBigClass(String patLightBigClass) {
        this.patLightBigClass = patLightBigClass;
    }

    public void setPatLightClass(int patLightClass) {
        this.patLightClass = patLightClass;
    }

    public void setPatLightColor(String patLightColor) {
        this.patLightColor = patLightColor;
    }

    public void setPatLightCoolWhite(String patLightCoolWhite) {
        this.patLightCoolWhite = patLightCoolWhite;
    }

    public void setPatLightDirection(int patLightDirection) {
        this.patLightDirection = patLightDirection;
    }

    public void setPatLightDiyClass(String patLightDiyClass) {
        this.patLightDiyClass = patLightDiyClass;
    }

    public void setPatLightDiyColorList(List<PatLightDiyColorBean> patLightDiyColorList) {
        this.patLightDiyColorList = patLightDiyColorList;
    }

    public void setPatLightIcon(String patLightIcon) {
        this.patLightIcon = patLightIcon;
    }

    public void setPatLightIndex(int patLightIndex) {
        this.patLightIndex = patLightIndex;
    }

    public void setPatLightMode(String patLightMode) {
        this.patLightMode = patLightMode;
    }

    public void setPatLightSmallClass(String patLightSmallClass) {
        this.patLightSmallClass = patLightSmallClass;
    }

    public void setPatLightSpeed(int patLightSpeed) {
        this.patLightSpeed = patLightSpeed;
    }

    public void setPatLightTitle(String patLightTitle) {
        this.patLightTitle = patLightTitle;
    }

    public void setPatLightWarmWhite(String patLightWarmWhite) {
        this.patLightWarmWhite = patLightWarmWhite;
    }

    /**
     * Includes id and isAdd, which equals ignores, so two equal beans can print differently.
     */
    @Override
    public String toString() {
        return "PatLightBean{" +
                "id=" + id +
                ", patLightTitle='" + patLightTitle + '\'' +
                ", patLightIcon='" + patLightIcon + '\'' +
                ", patLightClass=" + patLightClass +
                ", patLightColor='" + patLightColor + '\'' +
                ", patLightIndex=" + patLightIndex +
                ", patLightCoolWhite='" + patLightCoolWhite + '\'' +
                ", patLightWarmWhite='" + patLightWarmWhite + '\'' +
                ", patLightMode='" + patLightMode + '\'' +
                ", patLightBigClass='" + patLightBigClass + '\'' +
                ", patLightSmallClass='" + patLightSmallClass + '\'' +
                ", patLightDiyClass='" + patLightDiyClass + '\'' +
                ", patLightSpeed=" + patLightSpeed +
                ", patLightDirection=" + patLightDirection +
                ", patLightDiyColorList=" + patLightDiyColorList +
                ", isAdd=" + isAdd +
                '}';
    }

    /**
     * Each int property is boxed with Integer.valueOf and compared with the other bean's int,
     * which autoboxes, so the check comes down to plain int equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PatLightBean)) return false;
        PatLightBean that = (PatLightBean) o;
        // Returns true only if all fourteen properties match, with Objects.equals treating two
        // nulls as equal. Example: beans identical except patLightSpeed 5 against 6 are unequal,
        // while beans that differ only in id 1 against 2 are equal.
        return !(!Objects.equals(getPatLightTitle(), that.getPatLightTitle()) || !Objects.equals(getPatLightIcon(), that.getPatLightIcon()) || !Integer.valueOf(getPatLightClass()).equals(that.getPatLightClass()) || !Objects.equals(getPatLightColor(), that.getPatLightColor()) || !Integer.valueOf(getPatLightIndex()).equals(that.getPatLightIndex()) || !Objects.equals(getPatLightCoolWhite(), that.getPatLightCoolWhite()) || !Objects.equals(getPatLightWarmWhite(), that.getPatLightWarmWhite()) || !Objects.equals(getPatLightMode(), that.getPatLightMode()) || !Objects.equals(getPatLightBigClass(), that.getPatLightBigClass()) || !Objects.equals(getPatLightSmallClass(), that.getPatLightSmallClass()) || !Objects.equals(getPatLightDiyClass(), that.getPatLightDiyClass()) || !Integer.valueOf(getPatLightSpeed()).equals(that.getPatLightSpeed()) || !Integer.valueOf(getPatLightDirection()).equals(that.getPatLightDirection()) || !Objects.equals(getPatLightDiyColorList(), that.getPatLightDiyColorList()));
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fourteen properties equals reads, so equal beans share a hash; id and
        // isAdd do not affect it.
        return Objects.hash(getPatLightTitle(), getPatLightIcon(), getPatLightClass(), getPatLightColor(), getPatLightIndex(), getPatLightCoolWhite(), getPatLightWarmWhite(), getPatLightMode(), getPatLightBigClass(), getPatLightSmallClass(), getPatLightDiyClass(), getPatLightSpeed(), getPatLightDirection(), getPatLightDiyColorList());
    }

    /**
     * One DIY colour entry whose two parts are strings that are neither parsed nor range-checked
     * here; Serializable because the outer bean keeps a list of these.
     */
    public static class PatLightDiyColorBean implements Serializable {
        @SerializedName("patLightDiyRadix")
        private String patLightDiyRadix;
        @SerializedName("patLightDiyIndex")
        private String patLightDiyIndex;

        public String getPatLightDiyIndex() {
            return this.patLightDiyIndex;
        }

        public String getPatLightDiyRadix() {
            return this.patLightDiyRadix;
        }

        public void setPatLightDiyIndex(String patLightDiyIndex) {
            this.patLightDiyIndex = patLightDiyIndex;
        }

        public void setPatLightDiyRadix(String patLightDiyRadix) {
            this.patLightDiyRadix = patLightDiyRadix;
        }

        @Override
        public String toString() {
            return "PatLightDiyColorBean{" +
                    "patLightDiyRadix='" + patLightDiyRadix + '\'' +
                    ", patLightDiyIndex='" + patLightDiyIndex + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PatLightDiyColorBean)) return false;
            PatLightDiyColorBean that = (PatLightDiyColorBean) o;
            // Both radix and index must match, and a null matches only a null.
            return Objects.equals(patLightDiyRadix, that.patLightDiyRadix) && Objects.equals(patLightDiyIndex, that.patLightDiyIndex);
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals.
            return Objects.hash(patLightDiyRadix, patLightDiyIndex);
        }
    }

    /**
     * greenDAO converter between the DIY colour list and one JSON string in the database; null
     * maps to null both ways.
     */
    public static class PatLightDiyColorConverter implements PropertyConverter<List<PatLightDiyColorBean>, String> {
        @Override
        public List<PatLightDiyColorBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            } else {
                // An anonymous TypeToken subclass keeps the List<PatLightDiyColorBean> type,
                // because a plain List.class loses the element type to erasure and Gson would then
                // fill the list with maps.
                Type listType = new TypeToken<List<PatLightDiyColorBean>>() {
                }.getType();
                // Malformed JSON makes Gson throw JsonSyntaxException. Example:
                // [{"patLightDiyRadix":"a","patLightDiyIndex":"1"}] becomes a list with one entry.
                return new Gson().fromJson(databaseValue, listType);
            }
        }

        @Override
        public String convertToDatabaseValue(List<PatLightDiyColorBean> entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                // Entries are written under their @SerializedName keys, which are the keys
                // convertToEntityProperty reads back; an empty list is stored as [].
                return new Gson().toJson(entityProperty);
            }
        }
    }
}
