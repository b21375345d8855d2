/* Stand-in for xUtils 2 (com.lidroid.xutils), which is not served by Maven Central: only what the app's callers use. */
package com.lidroid.xutils.exception;

/** Any failure of a DbUtils call. */
public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
