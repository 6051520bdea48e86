/*
 * Mirrors a nested report document: ClinicalDocument, then StructuredBody, then a list of outer
 * sections, each holding a list of inner sections. Each inner SectionBean is one result row, with
 * its item name, result, unit and reference value each wrapped in its own small bean. Reaching a
 * value takes the whole chain, for example
 * getClinicalDocument().getStructuredBody().getSection().get(0).getSection().get(0).getE03().getContent().
 * Any object or list field that was never assigned is null, so every link needs a check.
 */
package com.rendavan.hospital.model.me.report.dateil;

import java.util.List;

/**
 * 检查报告详情（CDA 文档由 XML 转成的 JSON）
 */
public class ReportsDetail {

    private ClinicalDocumentBean ClinicalDocument;

    public ClinicalDocumentBean getClinicalDocument() {
        return ClinicalDocument;
    }

    public static class ClinicalDocumentBean {

        private StructuredBodyBean StructuredBody;

        public StructuredBodyBean getStructuredBody() {
            return StructuredBody;
        }

        public static class StructuredBodyBean {

            /**
             * Outer sections; each one holds the inner list, so the result rows sit two list
             * levels deep.
             */
            private List<SectionBeanX> section;

            public List<SectionBeanX> getSection() {
                return section;
            }

            public static class SectionBeanX {

                private List<SectionBean> section;

                public List<SectionBean> getSection() {
                    return section;
                }

                public static class SectionBean {

                    private E02Bean E02; //项目名称
                    private E03Bean E03; //结果
                    private E04Bean E04; //单位
                    private E06Bean E06; //参考值

                    public E02Bean getE02() {
                        return E02;
                    }

                    public E03Bean getE03() {
                        return E03;
                    }

                    public E04Bean getE04() {
                        return E04;
                    }

                    public E06Bean getE06() {
                        return E06;
                    }

                    public static class E02Bean {

                        private String content;

                        public String getContent() {
                            return content;
                        }
                    }

                    public static class E03Bean {

                        private String content;

                        public String getContent() {
                            return content;
                        }
                    }

                    public static class E04Bean {

                        /**
                         * Unlike the other three beans, which read content, the unit bean reads
                         * desc, so the unit text comes from a different key.
                         */
                        private String desc;

                        public String getDesc() {
                            return desc;
                        }
                    }

                    public static class E06Bean {

                        private String content;

                        public String getContent() {
                            return content;
                        }
                    }
                }
            }
        }
    }
}
