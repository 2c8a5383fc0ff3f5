/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.quasator.Progress.bean;

public class json_bean {
}
