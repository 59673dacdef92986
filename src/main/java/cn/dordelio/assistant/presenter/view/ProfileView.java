/*
 * Profile presenter contract that reads the nickname back through getNickname and shows a
 * nickname, an avatar, a logout and an int tab index.
 */
package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.callback.TripView;

public interface ProfileView extends BasePresenterView {
    String getNickname();
    void refresh();
    void setListener(TripView listener);
    void setTabIndex(int index);
    void showAvatar();
    void showLogout();
    void showNickname(String nickname);
}
