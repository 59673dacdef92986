package cn.dordelio.assistant.presenter.view;

/**
 * Base contract for presenter-driven views: loading and error states plus attach and detach hooks.
 */
public interface BasePresenterView {
    void hideLoading();
    void showLoading();
    void showError();

    void onAttach();
    void onDetach();
}
