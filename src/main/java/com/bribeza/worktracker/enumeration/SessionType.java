/*
 * Lists three kinds of session: Normal, Timer and Requested.
 */
package com.bribeza.worktracker.enumeration;

public enum SessionType {
    Normal,
    Timer,
    Requested
}
