/*
 * Keeps a registry of browser pages, plus a second set of exception pages, and tracks the current
 * page and domain. registerScreens() adds the four built-in pages. When a page reports
 * isDefault(), it becomes current only if no page is current yet. Setting a page also sets the
 * domain from that page, so setDomain's check applies and a null or empty domain throws
 * BrowserException(404). Pages are looked up by id in the chosen set, or by domain, compared
 * case-insensitively, among browserScreens.
 */
package de.garlaro.alvomex.api.gui.browser;

import de.garlaro.alvomex.api.gui.browser.exception.BrowserException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Browser implements IBrowser {
	private final String DEFAULT_DOMAIN = "https://www.portal.example/";
	private String domain;
	private BrowserScreen browserScreen;

	private Set<BrowserScreen> browserScreens = new HashSet<BrowserScreen>();
	private Set<BrowserScreen> exceptionScreens = new HashSet<BrowserScreen>();

	@Override
	public void setBrowserExceptionScreen(int exception) {
		// A negative number throws IllegalArgumentException. A non-negative id with no match
		// returns null, which setBrowserScreen turns into BrowserException(404).
		if(exception >= 0) setBrowserScreen(getBrowserScreenById(exception, true));
		else throw new IllegalArgumentException("PacketHandler ExceptionScreen with the number "+ exception + " was not found");
	}

	@Override
	public void setDomain(String domain) {
		if (domain == null || domain.isEmpty()) throw new BrowserException(404);
		this.domain = domain;
	}

	@Override
	public void setBrowserScreen(BrowserScreen browserScreen) {
		if(browserScreen == null) throw new BrowserException(404);
		this.browserScreen = browserScreen;
		setDomain(this.browserScreen.getDomain());
	}

	@Override
	public void addBrowserScreen(BrowserScreen browserScreen) {
		if(browserScreen == null) throw new NullPointerException("BrowserScreen cannot be null");
		this.browserScreens.add(browserScreen);
		if(browserScreen.isDefault()){
			// Only the first default page added becomes current; later defaults are just
			// registered.
			if(this.browserScreen == null) setBrowserScreen(browserScreen);
		}
	}

	@Override
	public void addExceptionScreen(BrowserScreen exceptionScreen) {
		if(exceptionScreen == null) throw new NullPointerException("ExceptionScreen cannot be null");
		this.exceptionScreens.add(exceptionScreen);
		// Exception pages are placed in both sets, so id lookups without the exception flag and
		// domain lookups find them too.
		addBrowserScreen(exceptionScreen);
	}

	@Override
	public void registerScreens() {
		addBrowserScreen(new BrowserHome());
		addBrowserScreen(new BrowserClan());
		addBrowserScreen(new BrowserParty());
		addBrowserScreen(new BrowserGlobalChat());
	}

	@Override
	public String getDomain() {
		// Falls back to DEFAULT_DOMAIN until a domain has been set.
		return this.domain != null ? this.domain : DEFAULT_DOMAIN;
	}

	@Override
	public String getDefaultDomain() {
		return DEFAULT_DOMAIN;
	}

	@Override
	public String getDate() {
		return new SimpleDateFormat("dd.MM.yyyy").format(new Date());
	}

	@Override
	public String getTime() {
		return new SimpleDateFormat("HH:mm").format(new Date());
	}

	@Override
	public BrowserScreen getBrowserScreen(){
		// With no current page, looks up id 0 among browserScreens, which returns null if no page
		// has that id.
		return this.browserScreen == null ? getBrowserScreenById(0, false) : this.browserScreen;
	}

	@Override
	public BrowserScreen getBrowserScreenById(int id, boolean exception) {
		// Negative ids throw BrowserException(404). HashSet iteration order is unspecified, so
		// when two pages share an id, which one is returned is not fixed.
		if(id >= 0){
			if(exception){
				for(BrowserScreen screen : exceptionScreens){
					if(screen.getScreenId() == id) return screen;
				}
			} else {
				for(BrowserScreen screen : browserScreens){
					if(screen.getScreenId() == id) return screen;
				}
			}
		} else throw new BrowserException(404);
		return null;
	}

	@Override
	public BrowserScreen getBrowserScreenByDomain(String domain) {
		for(BrowserScreen screen : browserScreens){
			if(screen.getDomain().equalsIgnoreCase(domain)) return screen;
		}
		return null;
	}

}
