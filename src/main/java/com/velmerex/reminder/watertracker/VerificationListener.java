/*
 * Reports whether the current step's input is valid; AbstractStepperActivity toggles the stepper
 * buttons from it.
 */
package com.velmerex.reminder.watertracker;

public interface VerificationListener {
    void onVerificationChanged(boolean verified);
}
