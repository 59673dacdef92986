package cn.dordelio.assistant.ui.callback;

/**
 * Splash screen, driven by WelcomPresenter; the delay is in milliseconds.
 */
public interface SeekView {
    void startWelcomeActivity();
    void startHomePageDelayed(int delay);
}
