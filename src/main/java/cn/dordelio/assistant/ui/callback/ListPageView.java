package cn.dordelio.assistant.ui.callback;

/**
 * List page driven by NoDevicePresenter: binding under way, bind success and bind failure.
 */
public interface ListPageView {
    void showBinding();
    void showBindSuccess();
    void showBindFailed();
}
