/*
 * Holds one DIY entry record with its name, icon, order, number and number minimum, plus a nested
 * set of four direction colour strings. The class itself carries no @Entity annotation. The
 * @Convert on the direction field names the nested DiyDirectionMap converter, which flattens the
 * nested bean to a single JSON string column and rebuilds it on read. Both conversion directions
 * pass null straight through.
 */
package com.th.common.bean;

import com.google.gson.Gson;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.converter.PropertyConverter;

public class DiyListQoListBean {
    private static final long serialVersionUID = 536871008L;

    private Long id;

    private Integer diyId;
    private String diyName;
    private String diyIcon;
    private String diyOrder;
    private Integer diyNumber;
    private Integer diyNumberMin;
    /**
     * The converter turns this whole nested object into one String column. Adding or renaming
     * fields in DiyDirectionMapBean changes the stored JSON text.
     */
    @Convert(converter = DiyDirectionMap.class, columnType = String.class)
    private DiyDirectionMapBean diyDirectionMap;

    public DiyListQoListBean(){

    }
    /**
     * The argument order differs from the field order: diyDirectionMap comes before diyNumberMin.
     * Callers must pass the two Integer counts in their correct positions, because the compiler
     * cannot catch a swap.
     */
    public DiyListQoListBean(Long id, Integer diyId, String diyName, String diyIcon, String diyOrder, Integer diyNumber, DiyDirectionMapBean diyDirectionMap, Integer diyNumberMin) {
        this.id = id;
        this.diyId = diyId;
        this.diyName = diyName;
        this.diyIcon = diyIcon;
        this.diyOrder = diyOrder;
        this.diyNumber = diyNumber;
        this.diyDirectionMap = diyDirectionMap;
        this.diyNumberMin = diyNumberMin;
    }
    public DiyDirectionMapBean getDiyDirectionMap() {
        return this.diyDirectionMap;
    }
    public String getDiyIcon() {
        return this.diyIcon;
    }
    public Integer getDiyId() {
        return this.diyId;
    }
    public String getDiyName() {
        return this.diyName;
    }
    public Integer getDiyNumber() {
        return this.diyNumber;
    }

    public Integer getDiyNumberMin() {
        return this.diyNumberMin;
    }

    public String getDiyOrder() {
        return this.diyOrder;
    }

    public Long getId() {
        return this.id;
    }

    public void setDiyDirectionMap(DiyDirectionMapBean diyDirectionMap) {
        this.diyDirectionMap = diyDirectionMap;
    }

    public void setDiyIcon(String diyIcon) {
        this.diyIcon = diyIcon;
    }

    public void setDiyId(Integer diyId) {
        this.diyId = diyId;
    }

    public void setDiyName(String diyName) {
        this.diyName = diyName;
    }

    public void setDiyNumber(Integer diyNumber) {
        this.diyNumber = diyNumber;
    }

    public void setDiyNumberMin(Integer diyNumberMin) {
        this.diyNumberMin = diyNumberMin;
    }

    public void setDiyOrder(String diyOrder) {
        this.diyOrder = diyOrder;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // diyNumberMin is not part of this text, so log output will not show it.
        return "DiyListQoListBean{" +
                "id='" + id + '\'' +
                "diyId='" + diyId + '\'' +
                "diyName='" + diyName + '\'' +
                "diyIcon='" + diyIcon + '\'' +
                "diyOrder='" + diyOrder + '\'' +
                "diyNumber='" + diyNumber + '\'' +
                "diyDirectionMap='" + diyDirectionMap + '\'' +
                '}';
    }


    public static class DiyDirectionMapBean {

        private String diyIntrovert;//向你方向颜色
        private String diyExtroversion;//远离方向颜色
        private String diyForward;//正向
        private String diyReverse;//反向

        public String getDiyExtroversion() {
            return diyExtroversion;
        }

        public String getDiyForward() {
            return diyForward;
        }

        public String getDiyIntrovert() {
            return diyIntrovert;
        }

        public String getDiyReverse() {
            return diyReverse;
        }

        public void setDiyExtroversion(String diyExtroversion) {
            this.diyExtroversion = diyExtroversion;
        }

        public void setDiyForward(String diyForward) {
            this.diyForward = diyForward;
        }

        public void setDiyIntrovert(String diyIntrovert) {
            this.diyIntrovert = diyIntrovert;
        }

        public void setDiyReverse(String diyReverse) {
            this.diyReverse = diyReverse;
        }
    }
    /**
     * Null maps to null in both directions. A missing direction map is therefore stored as a
     * database null rather than the JSON text "null", and it comes back as null.
     */
    public static class DiyDirectionMap implements PropertyConverter<DiyDirectionMapBean, String> {
        @Override
        public String convertToDatabaseValue(DiyDirectionMapBean entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                // Gson skips null fields by default. A bean with only diyForward set is stored as
                // {"diyForward":"..."}.
                return new Gson().toJson(entityProperty);
            }
        }
        @Override
        public DiyDirectionMapBean convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            } else {
                // Keys missing from the stored JSON leave the matching fields null in the rebuilt
                // bean.
                return new Gson().fromJson(databaseValue, DiyDirectionMapBean.class);
            }
        }
    }

}
