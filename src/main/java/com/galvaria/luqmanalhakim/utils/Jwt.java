package com.galvaria.luqmanalhakim.utils;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.crypto.SecretKey;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.Keys;

/**
 * Signs the requests to the school's web service: every call sends its parameters as the claims
 * of an HS256 token.
 */
public class Jwt {
    /** The key shared with the web service (HS256 needs at least 32 bytes). */
    private static final String SECRET = "parents-app-web-service-signing-key";

    public static SecretKey key() {
        return Keys.hmacShaKeyFor(SECRET.getBytes(StandardCharsets.UTF_8));
    }

    /** A ttlMillis of 0 gives a token without expiry. */
    public static String createJWT(String id, Claims claims, long ttlMillis) {
        Date now = new Date();
        JwtBuilder builder = Jwts.builder()
                .setClaims(claims)
                .setId(id)
                .setIssuedAt(now)
                .signWith(key(), SignatureAlgorithm.HS256);
        if (ttlMillis > 0) {
            builder.setExpiration(new Date(now.getTime() + ttlMillis));
        }
        return builder.compact();
    }
}
