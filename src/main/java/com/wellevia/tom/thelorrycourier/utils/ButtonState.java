/*
 * Holds which of two modes, first mile or last mile, a caller has selected; each new instance
 * starts in LAST_MILE until it is set.
 */
package com.wellevia.tom.thelorrycourier.utils;

public class ButtonState {
    private BUTTONSTATE currentState;

    public ButtonState() {
        currentState = BUTTONSTATE.LAST_MILE;
    }

    public enum BUTTONSTATE {
        FIRST_MILE,
        LAST_MILE
    }

    public void setCurrentState(BUTTONSTATE buttonstate) {
        currentState = buttonstate;
    }

    public BUTTONSTATE getCurrentState() {
        return currentState;
    }

}
