package cn.dordelio.assistant.presenter.view;

/**
 * Base contract for presenters that follow their activity: onAttach at create, onResume, onPause,
 * onStop, and onDetach at destroy.
 */
public interface BasePresenterView {
    void onStop();
    void onPause();
    void onDetach();

    void onAttach();
    void onResume();
}
