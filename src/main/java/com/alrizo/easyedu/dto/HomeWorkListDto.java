package com.alrizo.easyedu.dto;

import java.io.Serializable;

/**
 * work list dto 作业 dto
 */

public class WorkDto implements Serializable {
}
