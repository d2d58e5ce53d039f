package com.velmerex.reminder;

public interface StepController {
    void setStep(Message message);

    Message getStep();

    /**
     * Takes no argument, so the current Message is reachable only through getStep.
     */
    void onStepChanged();
}
