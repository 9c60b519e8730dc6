/*
 * Declares no members; the user type lives on com.library.utils.AppConstants.
 */
package com.alrizo.easyedu.base;

public class AppConstants {
}
