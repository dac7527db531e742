/*
 * Shows the list of payment methods and launches the card-entry screen for the one chosen, passing
 * on pay data, credentials and the styling extras it received. onCreate reads the intent and
 * applies background, logo and row styling. It then either jumps straight to the only visible
 * method or fills the list through CardListAdapter. The card screen's result comes back through
 * onActivityResult. That method finishes with RESULT_OK on success or on certain errors, shows an
 * alert on refused authorization, and closes on cancel only when there was nothing to choose from.
 */
package com.op.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.op.android.card.OPBrand;
import com.op.android.card.OPCardListItem;
import com.op.android.card.OPCardPrototype;
import com.op.android.card.OPCardType;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.net.OPActionStatus;
import com.op.android.net.OPServerResponse;
import com.op.android.utils.CardPaymentRequests;
import com.op.android.utils.OPTextStyle;
import com.op.android.utils.OPUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OPNewOrderActivity extends Activity implements AdapterView.OnItemClickListener {

  private static final String TAG = OPNewOrderActivity.class.getName();

  private ListView listView;
  private ImageView logoView;

  private int selectorColor;
  private int oddRowColor;
  private int evenRowColor;
  private OPTextStyle cellTextStyle;

  private OPPayData payData;
  private OPCredentials credentials;
  /**
   * Holds the full list from the intent or the default list. filterEnabledCards counts the visible
   * items, but the adapter receives this full list.
   */
  private List<OPCardListItem> cards;

  private Context context;
  /**
   * Created in applyIntentExtras as a copy of all the launching extras, then merged into the card
   * screen's intent by startCardScreen.
   */
  private Intent resultIntent;
  private RelativeLayout rootLayout;

  private final int requestCode = 65143735;

  private String getCharset() {
    return getIntent().getStringExtra("key_charset");
  }

  /**
   * Returns a new list of only the visible items, in their original order; the input list is not
   * changed.
   */
  private List<OPCardListItem> filterEnabledCards(List<OPCardListItem> cards) {

    List<OPCardListItem> newCards = new ArrayList<OPCardListItem>();
    for (OPCardListItem card : cards) {
      if (card.isVisible()) {
        newCards.add(card);
      }
    }

    return newCards;
  }

  /**
   * rootLayout and logoView must already be found. For the background, a background_bitmap string
   * takes precedence, and the colour is consulted only when that string is empty or missing. A
   * colour of 0 counts as no colour.
   */
  private void applyIntentExtras(Intent extras) {
    resultIntent = new Intent();

    resultIntent.putExtras(extras);

    if (extras.getExtras() != null) {
      // set a background
      if (!TextUtils.isEmpty(extras.getStringExtra("background_bitmap"))) { // first
        // we
        // check
        // whether
        // there's
        // a
        // bitmap
        Uri uri = Uri.parse(extras.getStringExtra("background_bitmap"));
        InputStream is = null;
        // If the URI cannot be opened, the stream stays null; the bitmap null check below decides
        // whether anything is applied.
        try {
          is = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(is);
        OPUtils.closeStream(is);
        if (bitmap != null) {
          rootLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
          resultIntent.putExtra("background_bitmap", uri.toString());
        }
      } else if (extras.getIntExtra("background_color", 0) != 0) { // then
        // we
        // check
        // for
        // color
        // and
        // apply
        // it
        // if
        // it
        // was
        // provided
        rootLayout.setBackgroundColor(extras.getIntExtra("background_color", 0));
        resultIntent.putExtra("background_color", extras.getIntExtra("background_color", 0));
      }

      // set the label (logo)
      // first we have to set the position for the logo
      // we have 3 options: left, center, right
      selectorColor = extras.getIntExtra("selector_color", 0);
      oddRowColor = extras.getIntExtra("paysel_odd_color", 0);
      evenRowColor = extras.getIntExtra("paysel_even_color", 0);
      // Read from the raw bundle, so this is null when the extra is missing.
      cellTextStyle = (OPTextStyle) extras.getExtras().get("table_cell_text_style");

      RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
      // CENTER centres the logo horizontally and LEFT pins it to the parent's left. RIGHT, a
      // missing value (0) and any other gravity pin it to the right.
      switch (extras.getIntExtra("label_gravity", 0)) {
        case Gravity.CENTER:
          relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
          break;
        case Gravity.LEFT:
          relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
          break;
        case Gravity.RIGHT:
          relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
          break;
        default:
          relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
          break;
      }
      logoView.setLayoutParams(relativeParams);

      if (!TextUtils.isEmpty(extras.getStringExtra("label_bitmap"))) {
        Uri uri = Uri.parse(extras.getStringExtra("label_bitmap"));
        InputStream is = null;
        try {
          is = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(is);
        OPUtils.closeStream(is);
        if (bitmap != null) {
          logoView.setImageBitmap(bitmap);
          resultIntent.putExtra("label_bitmap", uri.toString());

        }

      }

      // The logo is shown unless is_show_label is explicitly false.
      if (extras.getBooleanExtra("is_show_label", true)) {
        logoView.setVisibility(View.VISIBLE);
      } else {
        logoView.setVisibility(View.GONE);
      }
    }

  }

  private void putCharset(Intent intent, String cardCurrency) {
    if (intent != null)
      intent.putExtra("key_charset", cardCurrency);
  }

  private boolean isBlank(String text) {
    return (text == null || text.trim().length() == 0);
  }

  /**
   * CreditCard goes to OPCreditCardActivity, and the three direct-debit types go to
   * OPDirectDebitActivity; any other type throws UnsupportedPaymentMethod. The type, brand and
   * this screen's charset are added so the card screen's getCardType, getBrand and getCharset can
   * read them.
   */
  private Intent createCardIntent(OPCardType paymentType, OPBrand brand) throws UnsupportedPaymentMethod {
    Intent intent;
    switch (paymentType) {
      case CreditCard:
        intent = new Intent(this, OPCreditCardActivity.class);
        break;
      case DebitCardAT:
        intent = new Intent(this, OPDirectDebitActivity.class);
        break;
      case DebitCardDE:
        intent = new Intent(this, OPDirectDebitActivity.class);
        break;
      case DebitCardNL:
        intent = new Intent(this, OPDirectDebitActivity.class);
        break;
      default:
        throw new UnsupportedPaymentMethod();
    }
    OPUtils.putParcelableExtra(intent, CardPaymentRequests.CARD_TYPE, paymentType);
    OPUtils.putParcelableExtra(intent, CardPaymentRequests.BRAND, brand);
    putCharset(intent, getCharset());
    return intent;
  }

  protected void startCardScreen(OPCardType paymentType, OPBrand brand) {
    // A card with a non-blank alias is kept; otherwise a new prototype carrying only the chosen
    // brand replaces it.
    if (payData.getCard() == null || isBlank(payData.getCard().getAlias())) {
      OPCardPrototype card;
      card = new OPCardPrototype();
      card.setBrand(brand);
      payData.setCard(card);
    }
    Bundle bundle = new Bundle();
    bundle.putParcelable("PAY_DATA", payData);
    bundle.putParcelable("CREDENTIALS", credentials);
    Intent intent;
    try {
      intent = createCardIntent(paymentType, brand);
      intent.putExtras(bundle);
      // Merging resultIntent forwards the background, logo and row styling extras to the card
      // screen.
      intent.putExtras(resultIntent);
      startActivityForResult(intent, requestCode);
    } catch (Exception e) {
      Log.e(TAG, "showCreditCardScreen unknown card type. paymentType=" + paymentType + ", brand=" + brand);
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (resultCode) {
      case Activity.RESULT_CANCELED: {
        Log.d(TAG, "requestCode is RESULT_CANCELED");
        // With exactly one visible method the list was skipped, so a cancel leaves nothing to
        // choose and this screen closes too. With several methods the list stays open.
        if (filterEnabledCards(cards).size() == 1)
          finish();
        break;
      }
      case Activity.RESULT_OK: {

        // A missing RESPONSE is only logged, and this screen stays open.
        Parcelable r = data.getExtras().getParcelable("RESPONSE");
        OPServerResponse response = null;
        if (r != null) {
          response = (OPServerResponse) r;
        } else {
          Log.e(TAG, "onActivityResult response is nulled");
          break;
        }

        if (response.getStatus() == OPActionStatus.OK) {
          setResult(Activity.RESULT_OK, data);
          finish();
        } else {
          // A refused authorization shows its message and keeps the list open, so another method
          // can be tried. An unknown or uncertain authorization and a cancelled 3-D Secure step
          // are returned to the caller like success, with the card screen's data.
          switch (response.getErrorAction()) {
            case AUTHORIZATION_REFUSED: {
              String errorMessage = response.getErrorAction().getDescription(context);
              OPUtils.showAlert(errorMessage, context);
              break;
            }
            case AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN: {
              setResult(Activity.RESULT_OK, data);
              finish();
              break;
            }
            case WEB3D_CANCEL: {
              setResult(Activity.RESULT_OK, data);
              finish();
              break;
            }
            default: {
              Log.e(TAG, "unknown ErrorAction=" + response.getErrorAction());
            }
          }
        }
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(OPUtils.getResourceId(this, OPUtils.resTypes.LAYOUT, "layout_payment_list"));
    rootLayout = (RelativeLayout) findViewById(OPUtils.getResourceId(this, OPUtils.resTypes.ID, "root"));
    logoView = (ImageView) findViewById(OPUtils.getResourceId(this, OPUtils.resTypes.ID, "logo"));
    this.context = this;
    Intent intent = getIntent();

    payData = intent.getParcelableExtra("PAY_DATA");
    credentials = intent.getParcelableExtra("CREDENTIALS");

    cards = intent.getParcelableArrayListExtra("CARDS");

    // Empty credential fields are only logged; the flow continues.
    if (credentials.getPassphrase().equals("") || credentials.getPassword().equals("") || credentials.getPspid().equals("") || credentials.getUserId().equals("")) {
      Log.e(TAG, "one of credentials field are empty");
    }

    // this call must stay here!!
    this.applyIntentExtras(intent);

    if (cards == null) {

      cards = OPActivity.getDefaultCardList();
    }

    // Exactly one visible method skips the list and opens its card screen at once; zero or several
    // visible methods show the list.
    if (filterEnabledCards(cards).size() == 1) {
      OPCardListItem item = filterEnabledCards(cards).get(0);
      startCardScreen(item.getType(), item.getBrand());
    } else {
      listView = (ListView) findViewById(OPUtils.getResourceId(this, OPUtils.resTypes.ID, "list_view"));
      CardListAdapter adapter = new CardListAdapter(this, android.R.layout.simple_list_item_1, cards, oddRowColor, evenRowColor, selectorColor, cellTextStyle);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(this);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Assumes every row view produced by CardListAdapter is a CardItemView.
    OPCardListItem item = ((CardItemView) view).getCardListItem();
    startCardScreen(item.getType(), item.getBrand());
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Shows the startup message once, then removes it from the intent so a later onStart does not
    // show it again.
    if (OPUtils.getStringExtra(getIntent(), "STARTUP_MSG") != null) {
      OPUtils.showAlert(OPUtils.getStringExtra(getIntent(), "STARTUP_MSG"), this);
      getIntent().removeExtra("STARTUP_MSG");
    }
  }

}
