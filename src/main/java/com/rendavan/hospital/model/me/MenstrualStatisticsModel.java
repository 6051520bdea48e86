/*
 * Pairs a title with an int image value and a position, and nests MenstrualServerData, a container
 * for six separately typed groups of statistics. The outer class and the nested one are not linked
 * at run time. The nested class is static, holds no reference to a MenstrualStatisticsModel, and
 * nothing here copies values between them. Inside MenstrualServerData, the custom and symptom
 * groups each pair a total count with a list of name, code and times entries.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

public class MenstrualStatisticsModel {
    private String title;

    /**
     * Not set by the constructor, so it stays 0 until setPosition is called.
     */
    private int position;

    /**
     * Any int is accepted; nothing here checks what it refers to.
     */
    private int imgRes;

    /**
     * Sets only title and imgRes. Declaring this constructor removes the implicit no-argument one,
     * so every instance must be created with both values.
     */
    public MenstrualStatisticsModel(String title, int imgRes) {
        this.title = title;
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    /**
     * Static nested class with the implicit no-argument constructor, so it can be created on its
     * own. All six group fields are null until their setters run, so a reader must null-check each
     * group separately.
     */
    public static class MenstrualServerData {

        private MdataBean mdata;
        private LovedataBean lovedata;
        private AnimadataBean animadata;
        private WeightdataBean weightdata;
        private CustomdataBean customdata;
        private SymptomdataBean symptomdata;

        public MdataBean getMdata() {
            return mdata;
        }

        public void setMdata(MdataBean mdata) {
            this.mdata = mdata;
        }

        public LovedataBean getLovedata() {
            return lovedata;
        }

        public void setLovedata(LovedataBean lovedata) {
            this.lovedata = lovedata;
        }

        public AnimadataBean getAnimadata() {
            return animadata;
        }

        public void setAnimadata(AnimadataBean animadata) {
            this.animadata = animadata;
        }

        public WeightdataBean getWeightdata() {
            return weightdata;
        }

        public void setWeightdata(WeightdataBean weightdata) {
            this.weightdata = weightdata;
        }

        public CustomdataBean getCustomdata() {
            return customdata;
        }

        public void setCustomdata(CustomdataBean customdata) {
            this.customdata = customdata;
        }

        public SymptomdataBean getSymptomdata() {
            return symptomdata;
        }

        public void setSymptomdata(SymptomdataBean symptomdata) {
            this.symptomdata = symptomdata;
        }

        /**
         * Four independent strings. next_pMsg and next_mMsg are stored apart from pMsg and mMsg,
         * and nothing here derives one pair from the other.
         */
        public static class MdataBean {

            private String pMsg;
            private String mMsg;
            private String next_pMsg;
            private String next_mMsg;

            public String getPMsg() {
                return pMsg;
            }

            public void setPMsg(String pMsg) {
                this.pMsg = pMsg;
            }

            public String getMMsg() {
                return mMsg;
            }

            public void setMMsg(String mMsg) {
                this.mMsg = mMsg;
            }

            public String getNext_pMsg() {
                return next_pMsg;
            }

            public void setNext_pMsg(String next_pMsg) {
                this.next_pMsg = next_pMsg;
            }

            public String getNext_mMsg() {
                return next_mMsg;
            }

            public void setNext_mMsg(String next_mMsg) {
                this.next_mMsg = next_mMsg;
            }
        }

        /**
         * Four separate counters. Nothing here checks that nomeasurelove plus measurelove equals
         * lovetimes, so any totals are the caller's job.
         */
        public static class LovedataBean {

            private int lovetimes;
            private int nomeasurelove;
            private int measurelove;
            private int easypregnant;

            public int getLovetimes() {
                return lovetimes;
            }

            public void setLovetimes(int lovetimes) {
                this.lovetimes = lovetimes;
            }

            public int getNomeasurelove() {
                return nomeasurelove;
            }

            public void setNomeasurelove(int nomeasurelove) {
                this.nomeasurelove = nomeasurelove;
            }

            public int getMeasurelove() {
                return measurelove;
            }

            public void setMeasurelove(int measurelove) {
                this.measurelove = measurelove;
            }

            public int getEasypregnant() {
                return easypregnant;
            }

            public void setEasypregnant(int easypregnant) {
                this.easypregnant = easypregnant;
            }
        }

        /**
         * The two field names are spelled differently (h_animaldata, l_animadata), and each
         * accessor follows its own field's spelling. A search for one spelling will miss the
         * other.
         */
        public static class AnimadataBean {

            private int h_animaldata;
            private int l_animadata;

            public int getH_animaldata() {
                return h_animaldata;
            }

            public void setH_animaldata(int h_animaldata) {
                this.h_animaldata = h_animaldata;
            }

            public int getL_animadata() {
                return l_animadata;
            }

            public void setL_animadata(int l_animadata) {
                this.l_animadata = l_animadata;
            }
        }

        public static class WeightdataBean {

            /**
             * A double here, while DayItemsBean in MenstrualInfoData keeps Weight as a String, so
             * moving a value between the two needs parsing or formatting.
             */
            private double weight;

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }
        }

        public static class CustomdataBean {

            /**
             * Stored apart from customelist. Nothing here keeps it equal to the list size or to
             * the sum of the entries' times: a list of two entries with times 3 and 4 may still
             * carry any custom_times value.
             */
            private int custom_times;
            private List<CustomelistBean> customelist;

            public int getCustom_times() {
                return custom_times;
            }

            public void setCustom_times(int custom_times) {
                this.custom_times = custom_times;
            }

            public List<CustomelistBean> getCustomelist() {
                return customelist;
            }

            public void setCustomelist(List<CustomelistBean> customelist) {
                this.customelist = customelist;
            }

            /**
             * Has the same fields as SymptomBean but is a separate type, so a
             * List<CustomelistBean> cannot be passed where a List<SymptomBean> is expected.
             */
            public static class CustomelistBean {

                private String name;
                private String code;
                private int times;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public int getTimes() {
                    return times;
                }

                public void setTimes(int times) {
                    this.times = times;
                }
            }
        }

        public static class SymptomdataBean {

            /**
             * Like custom_times, this count is independent of the symptom list; neither is
             * computed from the other.
             */
            private int symptom_times;
            private List<SymptomBean> symptom;

            public int getSymptom_times() {
                return symptom_times;
            }

            public void setSymptom_times(int symptom_times) {
                this.symptom_times = symptom_times;
            }

            public List<SymptomBean> getSymptom() {
                return symptom;
            }

            public void setSymptom(List<SymptomBean> symptom) {
                this.symptom = symptom;
            }

            public static class SymptomBean {

                private String name;
                private String code;
                private int times;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public int getTimes() {
                    return times;
                }

                public void setTimes(int times) {
                    this.times = times;
                }
            }
        }
    }
}
