package com.zenbetec.battgw.net;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * The TLS context of the HTTP client: the platform default.
 */
public class SslContextFactory {

    public SSLContext getSslSocket() {
        try {
            return SSLContext.getDefault();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception becomes unchecked, so callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
