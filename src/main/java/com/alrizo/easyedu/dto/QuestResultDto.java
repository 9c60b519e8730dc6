/*
 * Result of a survey: the survey record, then one ResultBean per question with its options and
 * vote counts. Data from the reply comes through getters only. The selected flags and surveyBean
 * also have setters, so they can be changed on an existing object. A list built from result can
 * start with a ResultBean that holds just the survey and acts as the header row.
 */
package com.alrizo.easyedu.dto;

import java.util.List;

/**
 * 问卷结果 dto: the survey and its questions with the votes of each option.
 */
public class QuestResultDto {
    private SurveyBean survey;
    private List<ResultBean> result;

    public SurveyBean getSurvey() {
        return survey;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * The survey itself, as in the survey list.
     */
    public static class SurveyBean extends QuestListDto {
    }

    /**
     * 一道题. The list's header row is a ResultBean that carries only the surveyBean.
     */
    public static class ResultBean {
        /**
         * Set only on the header row, which is built with setSurveyBean; question rows leave it
         * null.
         */
        private SurveyBean surveyBean;
        private int idx;
        private String banner;
        private List<OptionsBean> options;
        /**
         * View-side state with a setter; it is not part of the question's data.
         */
        private boolean selected;

        public SurveyBean getSurveyBean() {
            return surveyBean;
        }

        public void setSurveyBean(SurveyBean surveyBean) {
            this.surveyBean = surveyBean;
        }

        public int getIdx() {
            return idx;
        }

        public String getBanner() {
            return banner;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public static class OptionsBean {
            private int idx;
            private String optionName;
            /**
             * Number of votes for this option, as sent.
             */
            private int voteTotal;
            /**
             * True for the option the user voted for.
             */
            private boolean checked;
            /**
             * Separate from checked: checked comes with the data, while selected is changed
             * through its setter.
             */
            private boolean selected;

            public int getIdx() {
                return idx;
            }

            public String getOptionName() {
                return optionName;
            }

            public int getVoteTotal() {
                return voteTotal;
            }

            public boolean isChecked() {
                return checked;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
