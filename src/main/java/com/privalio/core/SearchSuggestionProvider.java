/*
 * Serves search suggestions through SuggestionProviderBase. Each query builds a new cursor: first,
 * rows that offer to search the typed text as a product, a brand (French locale only) or a user;
 * then up to five history entries from the base class; then a row that deletes the history. The
 * fixed rows are built from string resources on the first query and reused. Static helpers save
 * queries, clear the history directly, or ask for confirmation first; they use the same authority
 * and mode that the constructor registers.
 */
package com.privalio.core;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.torrezo.flayr.R;
import com.privalio.entity.LocaleISO3;
import com.privalio.ui.Dialogs;
import com.privalio.util.LocaleUtils;

import java.util.Locale;

public class SearchSuggestionProvider extends SuggestionProviderBase {
  public static final  String EXTRA_SEARCH_USER      = "EXTRA_SEARCH_USER";
  public static final  String EXTRA_SEARCH_PRODUCT   = "EXTRA_SEARCH_PRODUCT";
  public static final  String EXTRA_SEARCH_BRAND     = "EXTRA_SEARCH_BRAND";
  public static final  String EXTRA_HISTORY_DELETE   = "EXTRA_HISTORY_DELETE";
  /**
   * These codes fill the _id cell of the fixed rows; "-5" plays the same role for the delete row.
   */
  private static final String CODE_USER_SEARCH       = "-3";
  private static final String CODE_PRODUCT_BRAND     = "-2";
  private static final String CODE_PRODUCT_RECHERCHE = "-1";

  private static final String AUTHORITY = "com.privalio.SearchSuggestionProvider";
  /**
   * Passed both to setAuthority and to every SearchHistoryStore created here.
   */
  private static final int    MODE = SuggestionProviderBase.DATABASE_MODE_QUERIES | SuggestionProviderBase.DATABASE_MODE_2LINES;
  /**
   * Column order sets the row indexes used in query: 0 is id, 1 text, 2 icon, 3 query, 4 subtitle,
   * 5 second icon and 6 the extra naming the search kind.
   */
  private static final String[] columns = {
          "_id",
          SearchManager.SUGGEST_COLUMN_TEXT_1,
          SearchManager.SUGGEST_COLUMN_ICON_1,
          SearchManager.SUGGEST_COLUMN_QUERY,
          SearchManager.SUGGEST_COLUMN_TEXT_2,
          SearchManager.SUGGEST_COLUMN_ICON_2,
          SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA
  };

  /**
   * Null until the first query with a context; built once by buildSuggestionRows and then only
   * read.
   */
  private Object[][] suggestionRows;


  public SearchSuggestionProvider() {
    setAuthority(AUTHORITY, MODE);
  }

  public static String getSearchLabel(final Context context, final String intentExtra) {
    String result;
    // An empty or unknown extra falls back to the products label; only brand and user extras
    // change it.
    if (TextUtils.isEmpty(intentExtra))
      result = context.getString(R.string.search_products);
    else {
      switch (intentExtra) {
        case EXTRA_SEARCH_BRAND:
          result = context.getString(R.string.search_brands);
          break;
        case EXTRA_SEARCH_PRODUCT:
          result = context.getString(R.string.search_products);
          break;
        case EXTRA_SEARCH_USER:
          result = context.getString(R.string.search_users);
          break;
        default:
          result = context.getString(R.string.search_products);
          break;
      }
    }
    return result;
  }

  public static String capitalize(String str) {
    // Uppercases only the first char, using the default locale. "brands" becomes "Brands", ""
    // stays "" and null stays null.
    if (str == null) {
      return null;
    } else {
      final int count = str.length();
      if (count == 1) {
        return str.toUpperCase(Locale.getDefault());
      } else if (count > 1) {
        return str.substring(0, 1).toUpperCase(Locale.getDefault()) + str.substring(1);
      } else {
        return "";
      }
    }
  }

  private void buildSuggestionRows() {
    // Runs during a query rather than in the constructor, because getContext is checked for null
    // only in query.
    final String suffixe = getContext().getString(R.string.ellipsis);
    final String recherche_produit = capitalize(getContext().getString(R.string.search_products)) + suffixe;
    final String recherche_marque = capitalize(getContext().getString(R.string.search_brands)) + suffixe;
    final String recherche_user = capitalize(getContext().getString(R.string.search_users)) + suffixe;
    final String supprimer = capitalize(getContext().getString(R.string.delete)) + suffixe;

    // Built once and reused; query copies rows 0 to 2 on each call and fills the query and label
    // cells of the copies.
    suggestionRows = new Object[][]{
            {
                    CODE_PRODUCT_RECHERCHE,
                    recherche_produit,
                    String.valueOf(R.drawable.empty_flayr),
                    null,
                    null,
                    "0",
                    EXTRA_SEARCH_PRODUCT
            },
            {
                    CODE_PRODUCT_BRAND,
                    recherche_marque,
                    String.valueOf(R.drawable.empty_boutique),
                    null,
                    null,
                    "0",
                    EXTRA_SEARCH_BRAND
            },
            {
                    CODE_USER_SEARCH,
                    recherche_user,
                    String.valueOf(R.drawable.empty_contact),
                    null,
                    null,
                    "0",
                    EXTRA_SEARCH_USER
            },
            {
                    "-5",
                    supprimer,
                    String.valueOf(R.drawable.ic_search_black),
                    null,
                    getContext().getString(R.string.search_forget_all),
                    String.valueOf(R.drawable.ic_clear_24dp),
                    EXTRA_HISTORY_DELETE
            }
    };
  }

  public static void clearSearchHistory(final Context context) {
    // Clears the whole history right away, with no prompt.
    new SearchHistoryStore(context, AUTHORITY, MODE).clear();
  }

  public static void saveRecentQuery(final Context context, final String query, final String extraData) {
    // An empty or null query is not stored.
    if (!TextUtils.isEmpty(query))
      new SearchHistoryStore(context, AUTHORITY, MODE).save(query, extraData);
  }

  public static void confirmClearHistory(final Context context, final boolean confirm) {
    // With confirm false the history is cleared at once. Otherwise only a yes/no dialog is shown,
    // and any clearing is left to ClearHistoryListener.
    if (!confirm)
      clearSearchHistory(context);
    else {
      Dialogs.showYesNoDialog(context, R.string.search_forget_dialog, new ClearHistoryListener(context), null).show();
    }
  }

  @Override
  public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
    Cursor newCursor = null;
    final Cursor superCursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
    // Without a context no resources can be read, so the base cursor is returned untouched.
    if (getContext() != null) {
      final int columnCount = (superCursor != null) ? superCursor.getColumnCount() : 0;
      // The size is only an initial capacity; MatrixCursor grows as rows are added.
      final MatrixCursor cursor = new MatrixCursor(columns, columnCount + 3);
      if (suggestionRows == null)
        buildSuggestionRows();

      // Text made only of whitespace has trimmed length 0, so "  " adds no fixed rows.
      // selectionArgs must have at least one element.
      if ((!TextUtils.isEmpty(selectionArgs[0]) && TextUtils.getTrimmedLength(selectionArgs[0]) >= 1)) {
        // Copies are filled instead of the cached rows, so typed text from one query never appears
        // in the next.
        final Object[][] rows = {suggestionRows[0].clone(), suggestionRows[1].clone(), suggestionRows[2].clone()};
        rows[0][3] = selectionArgs[0];
        rows[1][3] = selectionArgs[0];
        rows[2][3] = selectionArgs[0];
        rows[0][4] = getContext().getString(R.string.search_for, selectionArgs[0], getContext().getString(R.string.search_products));
        rows[1][4] = getContext().getString(R.string.search_for, selectionArgs[0], getContext().getString(R.string.search_brands));
        rows[2][4] = getContext().getString(R.string.search_for, selectionArgs[0], getContext().getString(R.string.search_users));

        cursor.addRow(rows[0]);
        // The brand row appears only under the French locale; product and user rows always appear
        // when text was typed.
        if (LocaleUtils.getCurrentLocale() == LocaleISO3.FRA)
          cursor.addRow(rows[1]);
        cursor.addRow(rows[2]);
      }
      int historyCount = 0;
      int cpt = 0;
      // Append at most 5 history entries; brand entries stop the list outside the French locale
      if (superCursor != null && superCursor.moveToFirst()) {
        // This holds the full history size, not the number of rows added. With a non-French locale
        // and history made of one brand entry, no history row is added, yet the delete row still
        // follows.
        historyCount = superCursor.getCount();
        do {
          Object[] row = {
                  superCursor.getString(superCursor.getColumnIndex("_id")),
                  superCursor.getString(superCursor.getColumnIndex("suggest_text_1")),
                  String.valueOf(R.drawable.ic_access_time_24dp),
                  superCursor.getString(superCursor.getColumnIndex("suggest_intent_query")),
                  getSearchLabel(getContext(), superCursor.getString(superCursor.getColumnIndex("suggest_text_2"))),
                  "",
                  superCursor.getString(superCursor.getColumnIndex("suggest_text_2")),

          };
          // Outside France the first brand entry ends the loop, so later product or user entries
          // are skipped too.
          if (LocaleUtils.getCurrentLocale() == LocaleISO3.FRA || !EXTRA_SEARCH_BRAND.equals(row[6]))
            cursor.addRow(row);
          else
            break;
          cpt++;
        } while (superCursor.moveToNext() && cpt < 5);
      }

      // Closed once its values are copied, since the returned MatrixCursor no longer needs it.
      if (null != superCursor)
        superCursor.close();

      if (historyCount > 0)
        cursor.addRow(suggestionRows[3]);

      newCursor = cursor;

    } else {
      newCursor = superCursor;
    }
    return newCursor;
  }
}
