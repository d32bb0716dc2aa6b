/*
 * Declares what screens rely on from the browser: registering normal and exception screens,
 * switching the active screen, looking screens up by id or domain, and reporting domain, date and
 * time as strings.
 */
package de.garlaro.alvomex.api.gui.browser;

public interface IBrowser {

    void setBrowserExceptionScreen(int exceptionScreenId);

    void setDomain(String domain);

    void setBrowserScreen(BrowserScreen browserScreen);

    void addBrowserScreen(BrowserScreen browserScreen);

    void addExceptionScreen(BrowserScreen exceptionScreen);

    void registerScreens();

    String getDomain();

    String getDefaultDomain();

    String getDate();

    String getTime();

    BrowserScreen getBrowserScreen();

    BrowserScreen getBrowserScreenById(int screenId, boolean isExceptionScreen);

    BrowserScreen getBrowserScreenByDomain(String domain);
}
