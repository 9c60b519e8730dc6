/*
 * Write-only form of a question, built for sending. Only setters exist, so the caller fills the
 * fields and whatever serializes the object reads them.
 */
package com.alrizo.easyedu.dto;

/**
 * 问卷题目 sent with a new questionnaire; checkOption is the JSON of its options.
 */
public class QueryParamDto {
    private int idx;
    private String banner;
    /**
     * Text that is already serialized, not a list.
     */
    private String checkOption;

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCheckOption(String checkOption) {
        this.checkOption = checkOption;
    }
}
