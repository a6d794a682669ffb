package com.bribeza.worktracker.backend.models.timer_session;

/**
 * A running activity of a timer session, as the start/stop listeners name it.
 */
public class TActiveActivity {
}
