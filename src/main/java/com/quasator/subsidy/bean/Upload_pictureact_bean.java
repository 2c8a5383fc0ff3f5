/*
 * Declares an empty public class with no fields or methods.
 */
package com.quasator.subsidy.bean;

public class Upload_pictureact_bean {
}
