/*
 * Declares no fields or methods, so it carries no data.
 */
package com.alrizo.easyedu.dto;

public class EmptyDto {
}
