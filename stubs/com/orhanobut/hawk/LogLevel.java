// Stands in for Hawk 1.x's LogLevel (com.orhanobut:hawk, not served); the replacement logs nothing.
package com.orhanobut.hawk;

public enum LogLevel {
    FULL
}
