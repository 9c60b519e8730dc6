/*
 * One question being built for a new questionnaire, holding its number, its title text and an
 * editable option list. getCheckOption hands out the live list, so callers add, remove and edit
 * options in place rather than through setters.
 */
package com.alrizo.easyedu.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建问卷的一道题
 */
public class QueryDto {
    private int idx;
    private String banner;
    /**
     * Starts with two options and the "add" row, which is always the last entry.
     */
    private List<CheckOption> checkOption = new ArrayList<>();

    /**
     * Three empty entries give two blank options plus the trailing add row; new options belong
     * before the last entry so that the add row stays last.
     */
    public QueryDto() {
        for (int i = 0; i < 3; i++) {
            checkOption.add(new CheckOption());
        }
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<CheckOption> getCheckOption() {
        return checkOption;
    }

    public static class CheckOption {
        /**
         * Stays 0 until it is set; the constructor does not number options.
         */
        private int idx;
        private String description;

        public int getIdx() {
            return idx;
        }

        public void setIdx(int idx) {
            this.idx = idx;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
