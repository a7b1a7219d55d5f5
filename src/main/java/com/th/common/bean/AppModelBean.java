/*
 * Mutable bean tree for a response with a numeric code, a message and a DataBean payload. DataBean
 * carries a version string, a state value, five lists of nested beans and two PrivacyPolicyBean
 * texts; the nested classes only hold values and have no logic. Every getter returns the stored
 * object itself and every setter stores the given reference, so callers share lists with the bean
 * rather than copies. Fields never set stay null, apart from the one primitive int, modelGif,
 * which stays 0.
 */
package com.th.common.bean;

import java.util.List;

public class AppModelBean {

    /**
     * Boxed, so it is null when never set; comparing it with an int literal, such as getCode() ==
     * 200, unboxes it and throws NullPointerException in that case.
     */
    private Integer code;
    /**
     * Null unless set, so chains such as getData().getDeviceList() need a null check on the
     * payload first.
     */
    private DataBean data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Stores the reference given; later changes to that DataBean show through getData().
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Payload that groups the version and state values with the item lists and the two policy
     * texts; no list is created here, so each starts null rather than empty.
     */
    public static class DataBean {

        /**
         * Kept as text and never parsed here; comparing two values as strings is lexicographic, so
         * "1.10" sorts before "1.9".
         */
        private String versionNumber;
        /**
         * Boxed like code, so it is null when absent and unboxing it without a check throws.
         */
        private Integer modelState;
        /**
         * The five lists below are plain references: getters hand out the stored list and setters
         * keep the caller's list, so adding to a returned list changes this bean.
         */
        private List<DeviceListBean> deviceList;
        private List<PhoneListBean> phoneList;
        private List<MusicListBean> musicList;
        private List<ModelListQoListBean> modelListQoList;

        private List<DiyListQoListBean> diyListQoList;

        /**
         * privacyPolicy and userAgreement share the PrivacyPolicyBean type, so both carry the same
         * pair of en and cn strings.
         */
        private PrivacyPolicyBean privacyPolicy;
        private PrivacyPolicyBean userAgreement;

        public String getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }

        public Integer getModelState() {
            return modelState;
        }

        public void setModelState(Integer modelState) {
            this.modelState = modelState;
        }

        public List<DeviceListBean> getDeviceList() {
            return deviceList;
        }

        /**
         * No defensive copy: the list passed in becomes the bean's list, including null.
         */
        public void setDeviceList(List<DeviceListBean> deviceList) {
            this.deviceList = deviceList;
        }

        public List<PhoneListBean> getPhoneList() {
            return phoneList;
        }

        public void setPhoneList(List<PhoneListBean> phoneList) {
            this.phoneList = phoneList;
        }

        public List<MusicListBean> getMusicList() {
            return musicList;
        }

        public void setMusicList(List<MusicListBean> musicList) {
            this.musicList = musicList;
        }

        /**
         * Returns the stored list of groups; each group holds its own modelQos list, so a single
         * model is reached in two steps, group then entry.
         */
        public List<ModelListQoListBean> getModelListQoList() {
            return modelListQoList;
        }

        public void setModelListQoList(List<ModelListQoListBean> modelListQoList) {
            this.modelListQoList = modelListQoList;
        }

        /**
         * Null when unset; a for-each loop over the returned value fails with NullPointerException
         * in that case.
         */
        public List<DiyListQoListBean> getDiyListQoList() {
            return diyListQoList;
        }

        public void setDiyListQoList(List<DiyListQoListBean> diyListQoList) {
            this.diyListQoList = diyListQoList;
        }

        /**
         * Returns the same PrivacyPolicyBean instance that was set, so editing its en or cn text
         * edits this payload.
         */
        public PrivacyPolicyBean getPrivacyPolicy() {
            return privacyPolicy;
        }

        public void setPrivacyPolicy(PrivacyPolicyBean privacyPolicy) {
            this.privacyPolicy = privacyPolicy;
        }

        public PrivacyPolicyBean getUserAgreement() {
            return userAgreement;
        }

        public void setUserAgreement(PrivacyPolicyBean userAgreement) {
            this.userAgreement = userAgreement;
        }

        /**
         * Two independent strings with no fallback between them: getEn() returns null when only cn
         * was set, and the reverse.
         */
        public static class PrivacyPolicyBean {

            private String en;
            private String cn;

            public String getEn() {
                return en;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public String getCn() {
                return cn;
            }

            public void setCn(String cn) {
                this.cn = cn;
            }
        }

        /**
         * One DIY entry; its diyDirectionMap field holds a DiyDirectionMapBean object, not a
         * java.util.Map.
         */
        public static class DiyListQoListBean {

            /**
             * Order is a String, so sorting by it as text puts "10" before "9".
             */
            private String diyOrder;
            /**
             * diyId and diyNumber are boxed Integers and read as null when unset.
             */
            private Integer diyId;
            private String diyName;
            private String diyIcon;
            private Integer diyNumber;
            private DiyDirectionMapBean diyDirectionMap;

            public String getDiyOrder() {
                return diyOrder;
            }

            public void setDiyOrder(String diyOrder) {
                this.diyOrder = diyOrder;
            }

            public Integer getDiyId() {
                return diyId;
            }

            public void setDiyId(Integer diyId) {
                this.diyId = diyId;
            }

            public String getDiyName() {
                return diyName;
            }

            public void setDiyName(String diyName) {
                this.diyName = diyName;
            }

            public String getDiyIcon() {
                return diyIcon;
            }

            public void setDiyIcon(String diyIcon) {
                this.diyIcon = diyIcon;
            }

            public Integer getDiyNumber() {
                return diyNumber;
            }

            public void setDiyNumber(Integer diyNumber) {
                this.diyNumber = diyNumber;
            }

            /**
             * Returns the stored DiyDirectionMapBean itself or null; there is no empty default
             * object.
             */
            public DiyDirectionMapBean getDiyDirectionMap() {
                return diyDirectionMap;
            }

            public void setDiyDirectionMap(DiyDirectionMapBean diyDirectionMap) {
                this.diyDirectionMap = diyDirectionMap;
            }

            /**
             * Four separate String fields with no shared logic; each stays null until its own
             * setter runs.
             */
            public static class DiyDirectionMapBean {

                private String diyIntrovert;
                private String diyReverse;
                private String diyExtroversion;
                private String diyForward;

                public String getDiyIntrovert() {
                    return diyIntrovert;
                }

                public void setDiyIntrovert(String diyIntrovert) {
                    this.diyIntrovert = diyIntrovert;
                }

                public String getDiyReverse() {
                    return diyReverse;
                }

                public void setDiyReverse(String diyReverse) {
                    this.diyReverse = diyReverse;
                }

                public String getDiyExtroversion() {
                    return diyExtroversion;
                }

                public void setDiyExtroversion(String diyExtroversion) {
                    this.diyExtroversion = diyExtroversion;
                }

                public String getDiyForward() {
                    return diyForward;
                }

                public void setDiyForward(String diyForward) {
                    this.diyForward = diyForward;
                }
            }
        }

        /**
         * One group of ModelQosBean entries, with an id, a name and a time string for the group.
         */
        public static class ModelListQoListBean {

            private Integer modelClassId;
            private String modelClassName;
            /**
             * Stored as raw text; no date parsing or format check happens in this class.
             */
            private String modelClassTime;
            /**
             * Null until set; the group does not create an empty list itself.
             */
            private List<ModelQosBean> modelQos;

            public Integer getModelClassId() {
                return modelClassId;
            }

            public void setModelClassId(Integer modelClassId) {
                this.modelClassId = modelClassId;
            }

            public String getModelClassName() {
                return modelClassName;
            }

            public void setModelClassName(String modelClassName) {
                this.modelClassName = modelClassName;
            }

            public String getModelClassTime() {
                return modelClassTime;
            }

            public void setModelClassTime(String modelClassTime) {
                this.modelClassTime = modelClassTime;
            }

            public List<ModelQosBean> getModelQos() {
                return modelQos;
            }

            public void setModelQos(List<ModelQosBean> modelQos) {
                this.modelQos = modelQos;
            }

            /**
             * A single entry inside a ModelListQoListBean group.
             */
            public static class ModelQosBean {

                private String modelIcon;
                /**
                 * Primitive int, unlike the other numeric fields of this tree, so an unset value
                 * reads as 0 and cannot be told apart from a real 0.
                 */
                private int modelGif;
                /**
                 * modelOrder is a String like the other order fields, so text comparison applies
                 * to it too.
                 */
                private String modelOrder;
                private String modelName;
                /**
                 * Boxed, so getModelId() returns null when the id was never set.
                 */
                private Integer modelId;

                public String getModelIcon() {
                    return modelIcon;
                }

                public void setModelIcon(String modelIcon) {
                    this.modelIcon = modelIcon;
                }

                public int getModelGif() {
                    return modelGif;
                }

                public void setModelGif(int modelGif) {
                    this.modelGif = modelGif;
                }

                public String getModelOrder() {
                    return modelOrder;
                }

                public void setModelOrder(String modelOrder) {
                    this.modelOrder = modelOrder;
                }

                public String getModelName() {
                    return modelName;
                }

                public void setModelName(String modelName) {
                    this.modelName = modelName;
                }

                public Integer getModelId() {
                    return modelId;
                }

                public void setModelId(Integer modelId) {
                    this.modelId = modelId;
                }
            }
        }

        /**
         * Same fields as MusicListBean and DeviceListBean plus rhythmIcon; the three classes share
         * no supertype, so code written for one kind cannot take another.
         */
        public static class PhoneListBean {

            private String rhythmOrder;
            private String rhythmIcon;
            private Integer rhythmId;
            private Integer rhythmType;
            private String rhythmName;
            /**
             * Uses PhoneListBean's own RhythmModelDirectionBean type, which is not assignable to
             * the same-named nested classes of MusicListBean or DeviceListBean.
             */
            private List<RhythmModelDirectionBean> rhythmModelDirection;

            public String getRhythmOrder() {
                return rhythmOrder;
            }

            public void setRhythmOrder(String rhythmOrder) {
                this.rhythmOrder = rhythmOrder;
            }

            public String getRhythmIcon() {
                return rhythmIcon;
            }

            public void setRhythmIcon(String rhythmIcon) {
                this.rhythmIcon = rhythmIcon;
            }

            public Integer getRhythmId() {
                return rhythmId;
            }

            public void setRhythmId(Integer rhythmId) {
                this.rhythmId = rhythmId;
            }

            public Integer getRhythmType() {
                return rhythmType;
            }

            public void setRhythmType(Integer rhythmType) {
                this.rhythmType = rhythmType;
            }

            public String getRhythmName() {
                return rhythmName;
            }

            public void setRhythmName(String rhythmName) {
                this.rhythmName = rhythmName;
            }

            /**
             * Returns the stored list itself, or null until a list is set.
             */
            public List<RhythmModelDirectionBean> getRhythmModelDirection() {
                return rhythmModelDirection;
            }

            public void setRhythmModelDirection(List<RhythmModelDirectionBean> rhythmModelDirection) {
                this.rhythmModelDirection = rhythmModelDirection;
            }

            /**
             * Holds the same four values as its parent minus the icon and the nested list, so the
             * tree ends here.
             */
            public static class RhythmModelDirectionBean {

                private String rhythmOrder;
                private String rhythmName;
                private Integer rhythmId;
                private Integer rhythmType;

                public String getRhythmOrder() {
                    return rhythmOrder;
                }

                public void setRhythmOrder(String rhythmOrder) {
                    this.rhythmOrder = rhythmOrder;
                }

                public String getRhythmName() {
                    return rhythmName;
                }

                public void setRhythmName(String rhythmName) {
                    this.rhythmName = rhythmName;
                }

                public Integer getRhythmId() {
                    return rhythmId;
                }

                public void setRhythmId(Integer rhythmId) {
                    this.rhythmId = rhythmId;
                }

                public Integer getRhythmType() {
                    return rhythmType;
                }

                public void setRhythmType(Integer rhythmType) {
                    this.rhythmType = rhythmType;
                }
            }
        }

        /**
         * Same shape as DeviceListBean; both lack the rhythmIcon field that PhoneListBean has.
         */
        public static class MusicListBean {

            private String rhythmOrder;
            private Integer rhythmId;
            private Integer rhythmType;
            private String rhythmName;
            private List<RhythmModelDirectionBean> rhythmModelDirection;

            public String getRhythmOrder() {
                return rhythmOrder;
            }

            public void setRhythmOrder(String rhythmOrder) {
                this.rhythmOrder = rhythmOrder;
            }

            public Integer getRhythmId() {
                return rhythmId;
            }

            public void setRhythmId(Integer rhythmId) {
                this.rhythmId = rhythmId;
            }

            public Integer getRhythmType() {
                return rhythmType;
            }

            public void setRhythmType(Integer rhythmType) {
                this.rhythmType = rhythmType;
            }

            public String getRhythmName() {
                return rhythmName;
            }

            public void setRhythmName(String rhythmName) {
                this.rhythmName = rhythmName;
            }

            public List<RhythmModelDirectionBean> getRhythmModelDirection() {
                return rhythmModelDirection;
            }

            public void setRhythmModelDirection(List<RhythmModelDirectionBean> rhythmModelDirection) {
                this.rhythmModelDirection = rhythmModelDirection;
            }

            /**
             * A distinct type despite matching fields; moving an entry between list kinds means
             * copying the four values into a new instance.
             */
            public static class RhythmModelDirectionBean {

                private String rhythmOrder;
                private String rhythmName;
                private Integer rhythmId;
                private Integer rhythmType;

                public String getRhythmOrder() {
                    return rhythmOrder;
                }

                public void setRhythmOrder(String rhythmOrder) {
                    this.rhythmOrder = rhythmOrder;
                }

                public String getRhythmName() {
                    return rhythmName;
                }

                public void setRhythmName(String rhythmName) {
                    this.rhythmName = rhythmName;
                }

                public Integer getRhythmId() {
                    return rhythmId;
                }

                public void setRhythmId(Integer rhythmId) {
                    this.rhythmId = rhythmId;
                }

                public Integer getRhythmType() {
                    return rhythmType;
                }

                public void setRhythmType(Integer rhythmType) {
                    this.rhythmType = rhythmType;
                }
            }
        }

        /**
         * Device list entry with order, id, type, name and a list of direction entries, all null
         * until set.
         */
        public static class DeviceListBean {

            private String rhythmOrder;
            private Integer rhythmId;
            private Integer rhythmType;
            private String rhythmName;
            private List<RhythmModelDirectionBean> rhythmModelDirection;

            public String getRhythmOrder() {
                return rhythmOrder;
            }

            public void setRhythmOrder(String rhythmOrder) {
                this.rhythmOrder = rhythmOrder;
            }

            public Integer getRhythmId() {
                return rhythmId;
            }

            public void setRhythmId(Integer rhythmId) {
                this.rhythmId = rhythmId;
            }

            public Integer getRhythmType() {
                return rhythmType;
            }

            public void setRhythmType(Integer rhythmType) {
                this.rhythmType = rhythmType;
            }

            public String getRhythmName() {
                return rhythmName;
            }

            public void setRhythmName(String rhythmName) {
                this.rhythmName = rhythmName;
            }

            public List<RhythmModelDirectionBean> getRhythmModelDirection() {
                return rhythmModelDirection;
            }

            public void setRhythmModelDirection(List<RhythmModelDirectionBean> rhythmModelDirection) {
                this.rhythmModelDirection = rhythmModelDirection;
            }

            /**
             * Nested type of DeviceListBean only; its four fields mirror the parent's and start
             * null.
             */
            public static class RhythmModelDirectionBean {

                private String rhythmOrder;
                private String rhythmName;
                private Integer rhythmId;
                private Integer rhythmType;

                public String getRhythmOrder() {
                    return rhythmOrder;
                }

                public void setRhythmOrder(String rhythmOrder) {
                    this.rhythmOrder = rhythmOrder;
                }

                public String getRhythmName() {
                    return rhythmName;
                }

                public void setRhythmName(String rhythmName) {
                    this.rhythmName = rhythmName;
                }

                public Integer getRhythmId() {
                    return rhythmId;
                }

                public void setRhythmId(Integer rhythmId) {
                    this.rhythmId = rhythmId;
                }

                public Integer getRhythmType() {
                    return rhythmType;
                }

                public void setRhythmType(Integer rhythmType) {
                    this.rhythmType = rhythmType;
                }
            }
        }
    }
}
