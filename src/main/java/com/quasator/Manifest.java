/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.quasator;

@SuppressWarnings("unused")
public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.quasator.permission.JPUSH_MESSAGE";
    }
}
