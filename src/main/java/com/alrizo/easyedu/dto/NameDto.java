/*
 * Serializable pair of a long id and a name.
 */
package com.alrizo.easyedu.dto;

import java.io.Serializable;

public class NameDto implements Serializable {
    public long id;
    public String name;
}
