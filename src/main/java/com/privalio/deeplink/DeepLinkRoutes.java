package com.privalio.deeplink;

import com.privalio.entity.LocaleISO3;

/**
 * The site's deep link paths under the route numbers DeepLinkMapper switches on. Placeholder names
 * are the parameter names the mapper reads. Paths are the same on every locale's host except the
 * words the French site translates (product pages, the new products tab). Pages of the user's own
 * account need a signed-in user.
 */
final class DeepLinkRoutes {

    private DeepLinkRoutes() {
    }

    static void registerRoutes(DeepLinkMatcher matcher, LocaleISO3 locale) {
        boolean french = locale == LocaleISO3.FRA;

        matcher.addRoute(31, "/", false);
        matcher.addRoute(1, "/flayr-it/{url}", false);
        matcher.addRoute(9, "/annonce/{url}", false);
        matcher.addRoute(38, "/mag", false);
        matcher.addRoute(39, "/mag/{article_slug}", false);

        // home tabs
        matcher.addRoute(11, "/a-la-une", false);
        matcher.addRoute(7, "/shop-instagram", false);
        matcher.addRoute(32, "/selectionflayr", false);
        matcher.addRoute(33, french ? "/nouveautes" : "/new-products", false);
        matcher.addRoute(34, "/edito", false);
        matcher.addRoute(35, "/top-products", false);
        matcher.addRoute(6, "/top-produits/{theme_slug}", false);

        // catalogue
        matcher.addRoute(12, "/theme/{theme_slug}", false);
        matcher.addRoute(10, "/daily-selection/{ID}", false);
        matcher.addRoute(27, "/boutiques/family/{family_slug}", false);
        matcher.addRoute(28, "/boutiques/{boutique_slug}-{boutique_id}", false);
        matcher.addRoute(29, (french ? "/produit-" : "/product-") + "{product_slug}", false);

        // own account
        matcher.addRoute(8, "/panier", true);
        matcher.addRoute(21, "/account/orders", true);
        matcher.addRoute(23, "/account/notifications", true);
        matcher.addRoute(24, "/account/ambassador", true);
        matcher.addRoute(25, "/account/settings", true);
        matcher.addRoute(26, "/account/social-networks/{param}", true);

        // user pages, as UserEntity, CollectionEntity and InstaFlayrListEntity build them
        matcher.addRoute(13, "/user/{user_slug}", false);
        matcher.addRoute(14, "/user/{user_slug}/products", false);
        matcher.addRoute(15, "/user/{user_slug}/collections", false);
        matcher.addRoute(20, "/user/{user_slug}/looks", false);
        matcher.addRoute(16, "/user/{user_slug}/collections/{collection_slug}", false);
        matcher.addRoute(22, "/user/{user_slug}/looks/{look_slug}", false);
        matcher.addRoute(22, "/looks/{look_slug}", false);
        matcher.addRoute(17, "/user/{user_slug}/collections/{collection_slug}/{acces_token}", false);
        matcher.addRoute(19, "/user/{user_slug}/collections/{collection_slug}/opinion/{acces_token}", false);
        matcher.addRoute(18, "/user/{user_slug}/collections/{collection_slug}/invite/{acces_token}/{contributor_token}", false);
    }
}
