/*
 * Stand-in for AppUpdate's ExceptionHandler: hears what went wrong during a check.
 */
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
