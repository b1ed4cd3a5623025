package ru.aldera.hivetaxidriverapp.ui.registration;

import ru.aldera.hivetaxidriverapp.RegistrationData;

/**
 * Progress of one registration, saved as JSON by ActivityRegistration so that an unfinished
 * registration resumes at its step.
 */
final class RegistrationState {
    int step;
    RegistrationData registrationData = new RegistrationData();
    /**
     * Digits-only phone with its country code, as sent to the server.
     */
    String phone;
    /**
     * Registration session returned by initRegDriverInfo; the code of step 4 confirms it.
     */
    String sessionId;
    PlateMask plateMask;

    /**
     * The chosen plate format: maskId is the ISO numeric country code, format the display mask.
     */
    static final class PlateMask {
        int maskId;
        String format;

        PlateMask(int maskId, String format) {
            this.maskId = maskId;
            this.format = format;
        }
    }
}
