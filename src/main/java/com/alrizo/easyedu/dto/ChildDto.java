/*
 * Public-field Serializable record for one student; sex is an int with no range check here.
 */
package com.alrizo.easyedu.dto;

import java.io.Serializable;

public class ChildDto implements Serializable {
    public int stuId;
    public String stuName;
    public String school;
    public String gradeClass;
    public int sex;
    public String avatar;
}
