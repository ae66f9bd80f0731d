package com.jaltevik.view.commontablayout;

/**
 * One tab of a CommonTabLayout: its title and its icons (0 for none).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
