/*
 * Holds a single token string, exposed only through its getter.
 */
package com.rendavan.hospital.model.me;

/**
 * 访问令牌
 */
public class AccessTokenModel {

    private String token;

    public String getToken() {
        return token;
    }
}
