package com.velmerex.reminder;

public interface StepController {
    void onError(Message message);

    Message verifyStep();

    /**
     * Takes no argument, so the current Message is reachable only through verifyStep.
     */
    void onStepChanged();
}
