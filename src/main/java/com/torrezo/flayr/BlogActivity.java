/*
 * Web view screen for the blog section of the site, opened either on its main page or on a single
 * article. shouldOverrideUrl routes each tapped link: pages outside the blog hosts go to
 * InAppBrowserActivity, tag and article pages open a new BlogActivity through newIntentForUrl, list
 * pages load in place, and anything else is offered to DeepLinkMapper. The type extra set by the
 * two intent factories decides whether the menu offers font size cycling, which rewrites the
 * article element's class through JavaScript.
 */
package com.torrezo.flayr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.privalio.deeplink.DeepLinkMapper;
import com.privalio.entity.LocaleISO3;
import com.privalio.util.AppLog;
import com.privalio.util.LocaleUtils;
import com.privalio.util.ShareUtils;

public class BlogActivity extends SimpleWebViewActivity {
	/**
	 * Index 0, the empty class, is the default size; toggleFontSize cycles through the three.
	 */
	private static final String[] fontSizeClasses = new String[]{"", "big", "bigger"};

	/**
	 * The magazine's start page, whose host is the blog's own, and the host of its international
	 * edition; settings read like ApiConfig.BASE_URL, so that they point at this machine.
	 */
	public static String BLOG_URL = System.getProperty("flayr.blog_url", "http://127.0.0.1:8080/mag");
	public static String BLOG_INTL_HOST = System.getProperty("flayr.blog_intl_host", "127.0.0.1");

	private boolean isArticle;
	/**
	 * Once set, every later tag URL loads in place, whatever its last segment.
	 */
	private boolean tagPaginated;
	private int fontSizeIndex = 0;

	private boolean isDeepLink(final String url, LocaleISO3 locale) {
		DeepLinkMapper deepLinkMapper = new DeepLinkMapper(this, locale);
		return deepLinkMapper.handleDeepLinkWithoutFinish(url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void toggleFontSize() {
		AppLog.debug("BLOG_TAG", "toggle font size");
		WebSettings settings = getWebView().getSettings();
		// JavaScript must be on for the javascript: URL below to run.
		settings.setJavaScriptEnabled(true);
		// Cycles 0, 1, 2, 0: from 2 the next index is (2 + 1) % 3 = 0, which adds no extra class.
		fontSizeIndex = (fontSizeIndex + 1) % 3;
		// The script strips the size class names and surrounding spaces from the .article_content
		// element, adds the new class when it is not empty, and ignores any error, so pages
		// without that element are left unchanged.
		getWebView().loadUrl(String.format("javascript:(function() {" +
						"var newClass = '%1$s';" +
						"try { " +
						"var el = document.querySelector('.article_content'); " +
						"if (el) { " +
						"var className = el.className;" +
						"className = className.replace('big', '');" +
						"className = className.replace('bigger', '');" +
						"className = className.replace(/^\\s+|\\s+$/gm,'');" +
						"if (newClass != '') { " +
						"className += ' ' + newClass; " +
						"} " +
						"el.className = className; " +
						"} " +
						"} catch(e) {};" +
						"})()",
				fontSizeClasses[fontSizeIndex]));
	}

	// Intent

	public static Intent newIntent(Context context) {
		return createIntent(context, BlogActivity.class,
				Uri.parse(BLOG_URL).buildUpon().build(),
				context.getString(R.string.menu_blog))
				.putExtra("type", "main");
	}

	public static Intent newIntentForUrl(Context context, String url) {
		// Whatever scheme and host the given URL has, it is rewritten to the scheme and host of
		// BLOG_URL with is_mobile=1 appended.
		Uri blog = Uri.parse(BLOG_URL);
		return createIntent(context, BlogActivity.class, Uri.parse(url).buildUpon().scheme(blog.getScheme()).encodedAuthority(blog.getEncodedAuthority()).appendQueryParameter
				("is_mobile", String.valueOf(1)).build(),
				context.getString(R.string.menu_blog))
				.putExtra("type", "article");
	}

	@Override
	protected boolean shouldOverrideUrl(WebView view, String url) {
		boolean result;
		Uri uri = Uri.parse(url);
		uri.getHost();
		AppLog.debug("BLOG_TAG", "shouldOverrideUrlLoading : " + url);
		// Hosts ending in neither blog host open in InAppBrowserActivity, and returning true
		// stops this web view from loading them.
		if (uri.getHost() == null || (!uri.getHost().endsWith(Uri.parse(BLOG_URL).getHost()) && !uri.getHost().endsWith(BLOG_INTL_HOST))) {
			AppLog.debug("BLOG_TAG", "open external link");
			startActivity(InAppBrowserActivity.createIntentWithSource(this, url, null));
			result = true;
		} else {
			// ss holds the dash-separated pieces of the last path segment; its last piece, or the
			// whole segment, is passed to org.apache.commons.lang3.StringUtils.isNumeric to tell the branches below apart.
			String[] ss = uri.getLastPathSegment().split("-");
			// Branch order matters: a tag URL loads in place once tagPaginated is set or its last
			// piece passes the check, otherwise the next branch opens it as a new screen.
			if (uri.getPath().startsWith("/mag/tag/") && (tagPaginated || (ss.length > 0 && org.apache.commons.lang3.StringUtils.isNumeric(ss[ss.length - 1])))) {
				AppLog.debug("BLOG_TAG", "tag paginated");
				trackScreen(getString(R.string.screen_name_blog_tag));
				tagPaginated = true;
				result = super.shouldOverrideUrl(view, url);
			} else if (uri.getPath().startsWith("/mag/tag/")) {
				AppLog.debug("BLOG_TAG", "tag link");
				trackScreen(getString(R.string.screen_name_blog_tag));
				startActivity(newIntentForUrl(this, url));
				result = true;
			} else if ("/mag".equals(uri.getPath()) || (uri.getPath().startsWith("/mag/") && org.apache.commons.lang3.StringUtils.isNumeric(uri
					.getLastPathSegment()))) {
				AppLog.debug("BLOG_TAG", "home page link");
				trackScreen(getString(R.string.screen_name_blog));
				result = super.shouldOverrideUrl(view, url);
			} else if (uri.getPath().startsWith("/mag/") && ss.length > 0 && !org.apache.commons.lang3.StringUtils.isNumeric(ss[ss.length - 1])) {
				AppLog.debug("BLOG_TAG", "category link");
				trackScreen(getString(R.string.screen_name_blog));
				result = super.shouldOverrideUrl(view, url);
			} else if (uri.getPath().startsWith("/mag/")) {
				AppLog.debug("BLOG_TAG", "detail link");
				trackScreen(getString(R.string.screen_name_blog_article));
				startActivity(newIntentForUrl(this, url));
				result = true;
			} else {
				// isDeepLink runs while this log message is built, so removing the log line would
				// stop deep link handling; the result is true either way, so the web view never
				// loads such URLs itself.
				AppLog.debug("BLOG_TAG", "try to catch a deep link, is deeplink : " + isDeepLink(url, LocaleUtils.getCurrentLocale(this)));
				result = true;
			}
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = savedInstanceState != null && savedInstanceState.containsKey("type") ? savedInstanceState : getIntent().getExtras();
		// A missing bundle or type means main; only exactly "article" turns on the article menu.
		String type = bundle != null ? bundle.getString("type", "main") : "main";
		isArticle = "article".equals(type);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.share_menu, menu);
		inflater.inflate(R.menu.open_in_browser_menu, menu);
		if (isArticle) {
			inflater.inflate(R.menu.font_size_menu, menu);
			menu.findItem(R.id.openInBrowser).setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled cases return true; unknown items go to the superclass.
		boolean result = true;
		switch (item.getItemId()) {
			default:
				result = super.onOptionsItemSelected(item);
				break;

			case android.R.id.home:
				onBackPressed();
				break;

			case R.id.fontSize:
				toggleFontSize();
				break;

			case R.id.share:
				ShareUtils.shareLink(this, getString(R.string.shareLink), getWebView().getUrl());
				break;

			case R.id.openInBrowser:
				ShareUtils.openInBrowser(this, getWebView().getUrl());
				break;
		}
		return result;
	}
}
