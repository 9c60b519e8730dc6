/*
 * Pairs a list of CircleDto posts with a list of ClassDto records.
 */
package com.alrizo.easyedu.dto;

import java.util.List;

public class FriendsConDto {

    public List<CircleDto> circleList;
    public List<ClassDto> classes;
}
