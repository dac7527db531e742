/*
 * Resolves a deep link URL to app screens. A DeepLinkMatcher, filled by DeepLinkRoutes for the
 * constructor's locale, turns the URL into a route id and named parameters, and dispatchDeepLink
 * switches on that id. Most routes build intents and start them directly through ActivityLauncher.
 * The collection, look, opinion and daily selection routes first send a request, and their
 * callback classes open the screen later using this mapper's context. Unmatched links, unknown
 * route ids, and login-required routes for a signed-out user go home and report false. The two
 * public handlers differ only in the finish flag they forward to launches.
 */
package com.privalio.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.torrezo.flayr.AmbassadorActivity;
import com.torrezo.flayr.AnnouncementActivity;
import com.torrezo.flayr.BlogActivity;
import com.torrezo.flayr.BoutiqueDetailActivity;
import com.torrezo.flayr.BoutiqueListActivity;
import com.torrezo.flayr.FeedActivity;
import com.torrezo.flayr.InAppBrowserActivity;
import com.torrezo.flayr.MarketplaceCartActivity;
import com.torrezo.flayr.MarketplaceOrdersActivity;
import com.torrezo.flayr.MoreActivity;
import com.torrezo.flayr.NotificationsActivity;
import com.torrezo.flayr.ProductDetailActivity;
import com.torrezo.flayr.ProfileActivity;
import com.torrezo.flayr.ProfileSettingsActivity;
import com.torrezo.flayr.SocialNetworksActivity;
import com.privalio.core.FlayrUser;
import com.privalio.core.ActivityLauncher;
import com.privalio.core.AppPrefs;
import com.privalio.entity.LocaleISO3;
import com.privalio.entity.ProductEntity;
import com.privalio.request.CollectionRequest;
import com.privalio.request.InstaflayrListDetailRequest;
import com.privalio.request.NotificationsSeenRequest;
import com.privalio.request.ProductsSelectionRequest;
import com.privalio.util.AppLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

/**
 * Maps deep link URLs to the matching screens of the app.
 */
public class DeepLinkMapper{
    private LocaleISO3 locale;
    /**
     * Each mapper owns its matcher, so the routes registered in the constructor apply only to this
     * instance.
     */
    private DeepLinkMatcher matcher = new DeepLinkMatcher();
    /**
     * Package-private so the callback classes can launch screens and show toasts with it after
     * their requests complete.
     */
    Context context;

    public DeepLinkMapper(Context context, LocaleISO3 locale){
        this.context = context;
        this.locale = locale;
        // Routes are registered once, at construction, with the given locale; this class offers no
        // way to change the locale or routes afterwards.
        DeepLinkRoutes.registerRoutes(matcher, locale);
    }

    @Nullable
    public static LocaleISO3 localeFromUrl(@NonNull String url){
        LocaleISO3 localeISO3 = null;
        Uri uri = Uri.parse(url);
        // The encoded authority keeps any port or user info, so a URL with an explicit port such
        // as host:8080 matches no case and yields null.
        String authority = uri.getEncodedAuthority();
        // A URL with no authority, such as a bare path, returns null here; a String switch on null
        // would throw NullPointerException.
        if(authority == null){
            return null;
        }
        // Matching is exact and case-sensitive: the first listed host gives XXX, the second gives
        // FRA, and any other host, including an uppercase spelling, leaves the result null.
        switch(authority){
            case "www.flayr.com":
                localeISO3 = LocaleISO3.XXX;
            break;
            case "fr.flayr.com":
                localeISO3 = LocaleISO3.FRA;
            break;
        }
        return localeISO3;
    }

    /**
     * Only sends the product list request; the screen opens later in DailySelectionCallback, which
     * needs the id again to build its intent.
     */
    private void openDailySelection(int dailySelectionId, boolean finishOnOpen){
        ProductsSelectionRequest listRequest = new ProductsSelectionRequest(
                dailySelectionId,
                0,
                new DailySelectionCallback(this, dailySelectionId, finishOnOpen),
                new DailySelectionErrorCallback(this)
        );
        listRequest.deliverCachedThenQueue();
    }

    /**
     * Used for the signed-in user's own collection: no access token is sent, and a good response
     * opens the ask-opinion screen.
     */
    private void openCollectionOpinion(String userSlug, String collectionSlug){
        CollectionRequest request = new CollectionRequest(collectionSlug, userSlug,
                new CollectionOpinionCallback(this),
                new CollectionOpinionErrorCallback(this)
        );

        request.deliverCachedThenQueue();
    }

    /**
     * Used when the linked collection belongs to another user. The link's access token is sent
     * with the request, and the response opens the give-opinion screen.
     */
    private void processUserAskOpinion(String userSlug, String collectionSlug, String accessToken){
        AppLog.debug("DEEPLINK_MAPPER",
                String.format( "processUserAskOpinion : user %s for collection %s", userSlug, collectionSlug));

        CollectionRequest request = new CollectionRequest(collectionSlug, userSlug, accessToken, new OpinionCallback(this), new OpinionErrorCallback(this));
        request.deliverCachedThenQueue();
    }


    /**
     * Shared by three routes that differ only in which tokens they pass; null tokens are handed to
     * CollectionRequest as they are.
     */
    private void processCollectionSlug(String userSlug, String collectionSlug, String accessToken, String contributorToken, boolean finishOnOpen ){
        AppLog.debug("DEEPLINK_MAPPER",
                String.format( "processCollectionSlug : user %s for collection %s", userSlug, collectionSlug));

        // finishOnOpen becomes CollectionSlugCallback's closeAfter, which controls both the
        // success launch and whether a failed response goes home; the error callback goes home
        // regardless.
        CollectionRequest request = new CollectionRequest(collectionSlug, userSlug,
                accessToken,
                contributorToken,
                new CollectionSlugCallback(this, finishOnOpen),
                new CollectionSlugErrorCallback(this));

        request.deliverCachedThenQueue();
    }

    /**
     * A request error goes home silently through the fallback listener, while a response that
     * fails LookSlugCallback's check shows a toast.
     */
    private void processLookSlug(String userSlug, String lookSlug, boolean finishOnOpen){
        InstaflayrListDetailRequest request = new InstaflayrListDetailRequest(lookSlug, userSlug,
                new LookSlugCallback(this, finishOnOpen),
                new DeepLinkFallbackErrorCallback(this));

        request.deliverCachedThenQueue();
    }

    /**
     * Has a side effect: a signed-out user is sent home here, so callers only need to return
     * false.
     */
    private boolean isLoggedIn(){
        boolean loggedIn = FlayrUser.getInstance().isLoggedIn();
        if(!loggedIn){
            ActivityLauncher.goHome(context);
        }
        return loggedIn;
    }

    /**
     * Returns true once a route's action has started, even when that action is only a queued
     * request whose failure a callback handles later. False comes only from no match, a login
     * refusal, or an id with no case.
     */
    private boolean dispatchDeepLink(String url, boolean finishOnOpen){
        DeepLinkMatch match = matcher.match(url);
        boolean result = true;
        // -1 is the matcher's no-match id: the URL is logged as unmatched and the user is sent
        // home.
        if(match.getRouteId() == -1){
            AppLog.warn("DEEPLINK_MAPPER", "No match : " +  url);
            ActivityLauncher.goHome(context);
            result = false;
        }
        else{
            AppLog.debug("DEEPLINK_MAPPER", "match with " + match.getRouteId());
            Map<String,String> params = match.getParams();

            // Masking uses a case-sensitive contains on the key. For example, acces_token and
            // contributor_token print as ***, while user_slug prints its value; a key with capital
            // letters would be printed as is.
            for(Map.Entry<String, String> e : match.getParams().entrySet()){
                // token values are not written to the log
                AppLog.debug("DEEPLINK_MAPPER", "param " + e.getKey() + "->" + (e.getKey() != null && e.getKey().contains("token") ? "***" : e.getValue()));
            }

            // requiresLogin is tested first, so isLoggedIn and its redirect home run only for
            // routes flagged as needing login.
            if(match.requiresLogin() && !isLoggedIn()){
                result = false;
            }
            else {
                Intent intent;
                // Each case returns directly; only the default case breaks out to the final
                // return, with result set to false.
                switch (match.getRouteId()) {
                    case 24:
                        AppLog.debug("DEEPLINK_MAPPER", "USR_AMBSDOR");
                        Intent[] intents = {
                                MoreActivity.newIntent(context),
                                AmbassadorActivity.createIntent(context)
                        };
                        // The more screen comes first in the array, followed by the target screen;
                        // several routes below use the same two-intent pattern.
                        ActivityLauncher.startStackFinishing(context, intents, finishOnOpen);
                    return result;
                    case 20:
                        AppLog.debug("DEEPLINK_MAPPER", "USR_LOOKS");
                        intent = ProfileActivity.newIntent(context, params.get("user_slug"), ProfileActivity.UserProfilePage.LOOKS);
                        ActivityLauncher.startScreenFinishing(context, intent, finishOnOpen);
                    return result;
                    case 15:
                        intent = ProfileActivity.newIntent(context, params.get("user_slug"), ProfileActivity.UserProfilePage.COLLECTIONS);
                        ActivityLauncher.startScreenFinishing(context, intent, finishOnOpen);
                        AppLog.debug("DEEPLINK_MAPPER", "USR_COLLECTIONS");
                    return result;
                    case 14:
                        AppLog.debug("DEEPLINK_MAPPER", "USR_PRODUCTS");
                        intent = ProfileActivity.newIntent(context, params.get("user_slug"), ProfileActivity.UserProfilePage.PRODUCTS);
                        ActivityLauncher.startScreenFinishing(context, intent, finishOnOpen);
                    return result;
                    case 13:
                        AppLog.debug("DEEPLINK_MAPPER", "USER");
                        // Passes no page, unlike the looks, collections and products routes, which
                        // each name one.
                        intent = ProfileActivity.newIntent(context, params.get("user_slug"), null);
                        ActivityLauncher.startScreenFinishing(context, intent, finishOnOpen);
                    return result;
                    case 23:
                        AppLog.debug("DEEPLINK_MAPPER", "USR_NOTIFS");
                        intents = new Intent[]{
                                MoreActivity.newIntent(context),
                                NotificationsActivity.newIntent(context)
                        };
                        ActivityLauncher.startStackFinishing(context, intents, finishOnOpen);

                        //reset notifications nb
                        NotificationsSeenRequest notificationsseenrequest = new NotificationsSeenRequest(null, null);
                        // Both listeners are null, so the outcome of marking notifications seen is
                        // not handled here, and the local count is zeroed at once without waiting
                        // for it.
                        notificationsseenrequest.deliverCachedThenQueue();
                        AppPrefs.setNotificationCount(context, 0);
                    return result;
                    case 22:
                        AppLog.debug("DEEPLINK_MAPPER", "USR_LOOK");
                        // The look screen opens later from LookSlugCallback, and true is returned
                        // before the request completes.
                        processLookSlug(params.get("user_slug"), params.get("look_slug"), finishOnOpen);
                    return result;
                    case 16:
                        AppLog.debug("DEEPLINK_MAPPER", "USR_COLLECTION");
                        // Plain collection link: neither access nor contributor token is passed.
                        processCollectionSlug(params.get("user_slug"), params.get("collection_slug"), null, null, finishOnOpen);
                    return result;
                    case 21:
                        AppLog.debug("DEEPLINK_MAPPER", "USR_ORDRS");
                        intents = new Intent[]{
                                MoreActivity.newIntent(context),
                                MarketplaceOrdersActivity.newIntent(context)
                        };
                        // startStack takes no finish flag, so this route ignores finishOnOpen.
                        ActivityLauncher.startStack(context, intents);
                    return result;
                    case 17:
                        AppLog.debug("DEEPLINK_MAPPER", "USR_COLLECTION");
                        // Same as the plain collection route, but it reads the acces_token
                        // parameter from the link.
                        processCollectionSlug(params.get("user_slug"), params.get("collection_slug"), params.get("acces_token"), null, finishOnOpen);
                    return result;
                    case 19:
                        AppLog.debug("DEEPLINK_MAPPER", "COL_OPNION");
                        String _user_slug = params.get("user_slug");
                        String _collection_slug = params.get("collection_slug");
                        String _access_token = params.get("acces_token");

                        // TextUtils.equals is null-safe and treats two nulls as equal. When the
                        // slug names the signed-in user, the own-collection flow runs without a
                        // token; otherwise the token flow for another user's collection runs.
                        if(TextUtils.equals(_user_slug, FlayrUser.getInstance().getUser().getUsername())){
                            openCollectionOpinion(_user_slug, _collection_slug);
                        }
                        else {
                            processUserAskOpinion(_user_slug, _collection_slug, _access_token);
                        }
                        return result;
                    case 26:
                        AppLog.debug("DEEPLINK_MAPPER", "PARAMS_SOCIAL");
                        intents = new Intent[]{
                            MoreActivity.newIntent(context),
                            SocialNetworksActivity.newIntentForServiceName(context, params.get("param"))
                        };
                        ActivityLauncher.startStackFinishing(context, intents, finishOnOpen);
                    return result;
                    case 25:
                        AppLog.debug("DEEPLINK_MAPPER", "PARAMS");
                        intents = new Intent[]{
                                MoreActivity.newIntent(context),
                                ProfileSettingsActivity.newIntent(context)
                        };
                        ActivityLauncher.startStackFinishing(context, intents, finishOnOpen);
                    return result;
                    case 18:
                        AppLog.debug("DEEPLINK_MAPPER", "COL_INVTE");
                        // The invite route is the only call that passes a contributor token as
                        // well as the access token.
                        processCollectionSlug(params.get("user_slug"), params.get("collection_slug"), params.get("acces_token"), params.get("contributor_token"), finishOnOpen);
                    return result;
                    case 29:
                        AppLog.debug("DEEPLINK_MAPPER", "PRODUCT");
                        String product_slug = params.get("product_slug");
                        ProductEntity entity = ProductEntity.fromSlug(product_slug);
                        intent = ProductDetailActivity.createIntent(context, entity);
                        ActivityLauncher.startScreenFinishing(context, intent, finishOnOpen);
                        return result;
                    case 7:
                        AppLog.debug("DEEPLINK_MAPPER", "SHOP_INSTAGRAM");
                        // Theme routes stay on home and pass the theme name in the theme extra
                        // rather than opening a separate screen.
                        ActivityLauncher.goHomeWithExtra(context, "theme", "shop-instagram");
                    return result;
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                        // All six ids share this body. The theme comes from the URL's last path
                        // segment rather than from a named parameter.
                        String theme = match.getUri().getLastPathSegment();
                        // One slug written without a hyphen is rewritten to its hyphenated form;
                        // every other segment passes through unchanged.
                        if("selectionflayr".equals(theme)){
                            theme = "selection-flayr";
                        }
                        AppLog.debug("DEEPLINK_MAPPER", "HOME_THEME + " + theme);

                        ActivityLauncher.goHomeWithExtra(context, "theme", theme);
                    return result;
                    case 12:
                        AppLog.debug("DEEPLINK_MAPPER", "THEME");
                        String theme_slug = params.get("theme_slug");
                        // Unlike the home theme routes, a theme_slug parameter here opens the feed
                        // screen itself.
                        intent = FeedActivity.newIntent(context, theme_slug);
                        ActivityLauncher.startScreenFinishing(context, intent, finishOnOpen);
                    return result;
                    case 31:
                        AppLog.debug("DEEPLINK_MAPPER", "MAIN");
                        // Ends on home like a failure does, but result stays true.
                        ActivityLauncher.goHome(context);
                    return result;
                    case 27:
                        AppLog.debug("DEEPLINK_MAPPER", "B_FAMILY");
                        String family_slug = params.get("family_slug");
                        intent = BoutiqueListActivity.newIntentByName(context, family_slug);
                        ActivityLauncher.startScreenFinishing(context, intent, finishOnOpen);
                    return result;
                    case 28:
                        AppLog.debug("DEEPLINK_MAPPER", "BOUTIQUE");
                        String bid = params.get("boutique_id");
                        // parseInt throws NumberFormatException for a missing or non-numeric
                        // boutique_id, and the exception propagates out of dispatchDeepLink.
                        intent = BoutiqueDetailActivity.newIntent(context, Integer.parseInt(bid));
                        ActivityLauncher.startScreenFinishing(context, intent, finishOnOpen);
                    return result;
                    case 8:
                        AppLog.debug("DEEPLINK_MAPPER", "PANIER");
                        intents = new Intent[]{
                                MoreActivity.newIntent(context),
                                MarketplaceCartActivity.createIntent(context, null)
                        };
                        // Like the orders route, this uses startStack and ignores finishOnOpen.
                        ActivityLauncher.startStack(context, intents);
                    return result;
                    case 11:
                        AppLog.debug("DEEPLINK_MAPPER", "A_LA_UNE");
                        ActivityLauncher.goHomeWithExtra(context, "theme", "a-la-une");
                    return result;
                    case 6:
                        AppLog.debug("DEEPLINK_MAPPER", "TOP_PRODUITS");
                        String top_slug = params.get("theme_slug");
                        // The captured theme_slug becomes the home theme extra, so this route is a
                        // parameterised form of the fixed-name themes above.
                        ActivityLauncher.goHomeWithExtra(context, "theme", top_slug);
                    return result;
                    case 38:
                        AppLog.debug("DEEPLINK_MAPPER", "BLOG");
                        ActivityLauncher.startScreenFinishing(context, BlogActivity.newIntent(context), finishOnOpen);
                    return result;
                    case 39:
                        AppLog.debug("DEEPLINK_MAPPER", "BLOG");
                        // Passes the whole incoming URL to the blog screen, while the previous
                        // route opens its default page.
                        ActivityLauncher.startScreenFinishing(context, BlogActivity.newIntentForUrl(context, url), finishOnOpen);
                    return result;
                    case 10:
                        AppLog.debug("DEEPLINK_MAPPER", "DAILY_SELECTION");
                        // The ID parameter must be a decimal integer, since parseInt throws
                        // NumberFormatException on a missing or non-numeric value.
                        openDailySelection( Integer.parseInt(params.get("ID")), finishOnOpen);
                    return result;
                    case 9:
                        AppLog.debug("DEEPLINK_MAPPER", "ANNONCE");
                        try {
                            // The url parameter is percent-decoded once; for example, %2F becomes
                            // / and + becomes a space. UTF-8 is always supported in Java, so the
                            // catch only falls back to home.
                            String target_url = URLDecoder.decode(params.get("url"), "UTF-8");

                            Intent targetIntent = AnnouncementActivity.createIntentForUri(context, Uri.parse(target_url), null);
                            // startScreen here takes no finish flag, so finishOnOpen is ignored.
                            ActivityLauncher.startScreen(context, targetIntent);
                        } catch (UnsupportedEncodingException e) {
                            ActivityLauncher.goHome(context);
                        }
                    return true;
                    case 1:
                        AppLog.debug("DEEPLINK_MAPPER", "FLAYR_IT");
                        try {
                            String target_url = URLDecoder.decode(params.get("url"), "UTF-8");
                            // The decoded URL opens in the in-app browser, started over home.
                            ActivityLauncher.startOverHome(context, InAppBrowserActivity.newIntent(context, target_url));
                        } catch (UnsupportedEncodingException e) {
                            ActivityLauncher.goHome(context);
                        }
                    return true;
                    default:
                        // Reached when the matcher returns an id that has no case here; the user
                        // goes home and false is returned.
                        AppLog.error("DEEPLINK_MAPPER", "MISSED DEEPLINK :-/ ");
                        ActivityLauncher.goHome(context);
                        result = false;
                        break;
                }
            }
        }

        return result;
    }

    /**
     * @param url deep link to open
     * @return true if the link has been handled.
     */
    public boolean handleDeepLink(String url){
        // Default entry point: launches that accept a finish flag receive true.
        return dispatchDeepLink(url, true);
    }

    /**
     * Same dispatch with false, so launches that take the flag do not finish, and collection and
     * look response failures only show a toast without going home.
     */
    public boolean handleDeepLinkWithoutFinish(String url){
        return dispatchDeepLink(url, false);
    }
}
