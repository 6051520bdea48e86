/*
 * Declares two custom permission name strings under the app's package, grouped in a nested
 * permission class.
 */
package com.rendavan.hospital;

public final class Manifest {

    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.rendavan.hospital.permission.MIPUSH_RECEIVE";
        
        public static final String RECEIVE_MSG = "com.rendavan.hospital.permission.RECEIVE_MSG";
    }
}
